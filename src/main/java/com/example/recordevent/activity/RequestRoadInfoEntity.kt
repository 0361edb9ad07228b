/*
 * Wraps a single nullable roadCode that defaults to null when not supplied.
 */
package com.example.recordevent.activity

data class RequestRoadInfoEntity(
    val roadCode: String? = null
)
