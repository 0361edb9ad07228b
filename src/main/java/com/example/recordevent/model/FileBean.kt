/*
 * Holds one file's fields, each with a default so an instance can be built empty and filled in
 * later; only translateText is fixed at construction.
 */
package com.example.recordevent.model

data class FileBean(
    var currenttime: Long = 0,
    var id: String = "",
    var name: String = "",
    var position: Int = 0,
    var realName: String = "",
    var state: Boolean = false,
    var thumbnailUrl: String= "",
    var time: Int = 0,
    var translateState: Boolean = false,
    val translateText: String = "",
    var type: Int = 0,
    var url: String = ""
)
