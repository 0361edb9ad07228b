package com.example.recordevent.fragment

/**
 * 警情列表请求参数
 */
data class RequestEventListEntity(
    var deptId: String?,  //部门ID

    val warningStatus: String = "", //警情状态
    val startDate: String = "",  //开始时间
    val startDateEnd: String = "",  //结束时间
    var eventType: String = "",  //事件类别
    var roadId :String=""  //道路ID
)
