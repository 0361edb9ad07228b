/*
 * Result of a record submission; every field defaults to an empty string.
 */
package com.example.recordevent.activity

data class RecordResponseEntity(
    val brainEventId: String = "",
    val fusionEventId: String = "",
    val eventType: String = "",
    val message: String = "",
)
