/*
 * One service area: id, name, and nullable stake number and coordinates.
 */
package com.example.recordevent.activity

data class ServiceAreaEntity(
    val serviceId: String = "",
    val serviceName: String = "",
    val stakeNum: String? = null,
    val lat: String? = null,
    val lng: String? = null
)
