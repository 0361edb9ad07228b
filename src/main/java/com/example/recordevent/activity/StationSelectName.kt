/*
 * Labels each single-select station entry with its fullName.
 */
package com.example.recordevent.activity

object StationSelectName : (StationEntity) -> String by go@{
    return@go it.fullName
}
