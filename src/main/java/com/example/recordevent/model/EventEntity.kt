package com.example.recordevent.model

/**
 * 事件实体类
 */
data class EventEntity (
    val commonId: String? = null,       //融合指挥系统ID
    val eventTypeCode: String = "18",   //事件类别
    val deptId: String,                 //路段公司ID
    val roadId: String,                 //路段ID
    val eventid: String,
    val eventstyle: String,             //事件类型
    val eventStyleName: String,
    val eventtitle: String,             //播报文本
    val longitude: String,              //经度
    val latitude: String,               //纬度
    val startdate: String,              //开始时间
    val startdateend: String,           //结束时间
    val eventtype: String,
    val warningstatus: String,          //1(实时) 2(刚结束) 3(已结束) 4(结束时间太久)
    val warninglevel: String,
    val direction: String?,             //方向
    val startpileno: String?,           //开始桩号
    val endpileno: String?,             //结束桩号
    val departmentname: String,         //单位名称
    val expresswayname: String?,        //高速名称
    val realityfinishtime: String?,
    val blocklength: String,
    val cartype: String,
    val deadman: String,
    val weather: String,
    val eventFlag: String,
    var index: Int = 0
)
