/*
 * Holds one optional interchange_id string, which defaults to null when omitted.
 */
package com.example.recordevent.activity

data class RequestIntersectionEntity(
    val interchange_id: String? = null
)
