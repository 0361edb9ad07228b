/*
 * Holds one nullable roadId that is null by default, so it can be built with no arguments.
 */
package com.example.recordevent.activity

data class RequestServiceAreaEntity(
    val roadId: String? = null
)
