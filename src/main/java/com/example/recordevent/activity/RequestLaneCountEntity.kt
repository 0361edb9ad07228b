/*
 * Pairs a required roadId with a required stakeNumber, both kept as plain strings.
 */
package com.example.recordevent.activity

data class RequestLaneCountEntity(
    val roadId: String,
    val stakeNumber: String
)
