/*
 * Carries lon and lat as required strings, with no numeric parsing or range check.
 */
package com.example.recordevent.activity

data class RequestPileNoFromLatLonEntity(
    val lon : String,
    val lat : String,
)
