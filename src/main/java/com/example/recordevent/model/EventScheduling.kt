/*
 * Holds one event-scheduling message as a value: event, message, sender, media and status fields.
 * Every field has a default, so an instance can be built with no arguments, and fields left unset
 * read as empty strings or null.
 */
package com.example.recordevent.model

/**
 * Only position, state and deptType are var. Data-class equals and hashCode cover every property,
 * so changing these changes equality and hash. positionName is Any?, so it accepts a value of any
 * type.
 */
data class EventScheduling (
    val eventId:String = "",
    val messageId:String = "",
    val messageTitle:String = "",
    val messageContent:String? = "",
    val addTime:String = "",
    val userId: String? = null,
    val userName: String? = null,
    val realName: String? = null,
    val departmentName: String? = null,
    val positionName: Any? = null,
    var position: String = "",
    val messageType:String? = "",
    val messageTypeName:String = "",
    val mediaUrl:String = "",
    val thumbnailUrl: String? = "",
    val mediaName:String = "",
    val speechTranslation:String? = "",
    val imageUrl:String? = "",
    val eventType:String = "",
    val eventStatus:String = "",
    val nodeStatus:String? = "",
    val nodeStatusCn:String? = "",
    var state:Boolean = false,
    var deptType: String = "",
)
