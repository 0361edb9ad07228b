/*
 * Pairs a required File with eventId and userId, which default to empty.
 */
package com.example.recordevent.model

import java.io.File

data class RequestUploadFileEntity(
    val loadfile : File,
    val eventId:String = "",
    val userId:String = ""
)
