/*
 * Labels each station in the multi-select by its fullName field.
 */
package com.example.recordevent.activity

object StationMultiSelectName : (StationEntity) -> String by go@{
    return@go it.fullName
}
