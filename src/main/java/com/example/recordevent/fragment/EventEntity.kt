/*
 * Holds one event record as strings and derives display text from it: a direction label and pile
 * numbers padded to three digits on each side of the plus sign. Both padded getters use the shared
 * private padder when a pile number is present and return an empty string otherwise.
 */
package com.example.recordevent.fragment

/**
 * Only commonId and eventTypeCode have defaults (null and "18"); every other field must be
 * supplied.
 */
data class EventEntity(val commonId:String?=null,
                         val eventTypeCode: String ="18",
                         val deptId: String,
                        val roadId:String,
                         val eventid: String,
                         val eventstyle: String,
                         val eventStyleName: String,
                         val eventtitle: String?,
                         val longitude: String,
                         val latitude: String,
                         val startdate: String,
                         val startdateend: String,
                         val eventtype: String,
                         val warningstatus: String,
                         val warninglevel: String,
                         val direction: String?,
                         val startpileno: String?,
                         val endpileno: String?,
                         val departmentname: String,
                         val expresswayname: String?,
                         val realityfinishtime: String?,
                         val blocklength: String,
                         val cartype: String,
                         val deadman: String,
                         val weather: String,
                         val eventFlag: String,
                         val isHistoricalData: String
){
    /**
     * Without an expressway name, a null or empty direction shows as "无".
     */
    val roadAndDirectionStr: String get() = if(expresswayname.isNullOrEmpty()) "方向："+(if(direction.isNullOrEmpty()) "无" else direction ) else "方向："+expresswayname+direction

    val startPilenoPadded: String get() {
        return if (startpileno.isNullOrEmpty()){
            ""
        }else{
            padPileNo(startpileno)
        }
    }

    val endPilenoPadded: String get() {
        if (endpileno.isNullOrEmpty()){
            return ""
        }else{
            return padPileNo(endpileno)
        }
    }

    // Pads both parts of a pile number like "K12+5" to three digits: "K012+005"
    private fun padPileNo(pileNo: String): String{
        var pre = ""
        var last=""
        if (pileNo.split("+").isNotEmpty()){
            // substringAfter keeps the whole text when there is no "K", and padStart never
            // truncates: "K1234+7" gives "1234".
            pre = pileNo.split("+")[0].substringAfter("K").padStart(3,'0')
        }
        if(pileNo.split("+").size>1){
            // Without a "+", last stays empty, so "K12" becomes "K012+".
            last = pileNo.split("+")[1].padStart(3,'0')
        }
        return "K${pre}+$last"
    }

}
