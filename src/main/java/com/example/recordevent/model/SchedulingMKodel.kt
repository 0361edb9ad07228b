/*
 * Bundles nullable attachment, other, schedule and finsh fields into one record.
 */
package com.example.recordevent.model

data class SchedulingMKodel(
    var Attach: List<FileBean>? = null,
    val Other:OtherBean?=null,
    val Schedule:List<ScheduleBean>? =null,
    val finsh:String?=null,
)
