package com.example.recordevent.model

/**
 * Holds one record's fields, with the integers defaulting to 0 and the texts to empty; only
 * ADDTIME can change.
 */
data class ScheduleBean(
    var ADDTIME: String = "",
    val DISPOSAL_PROCESS: String = "",
    val EVENT_ID: Int = 0,
    val ID: Int = 0,
    val SUBMITTER: String = ""
)
