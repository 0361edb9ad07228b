/*
 * Carries a required eventId, with sort and eventType defaulting to empty.
 */
package com.example.recordevent.model

data class RequestSchedulingEntity(
    val eventId: String,
    var sort: String = "",
    val eventType: String = ""
)
