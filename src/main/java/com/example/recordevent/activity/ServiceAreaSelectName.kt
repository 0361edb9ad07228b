/*
 * Labels each service-area entry with its serviceName, returned unchanged.
 */
package com.example.recordevent.activity

object ServiceAreaSelectName : (ServiceAreaEntity) -> String by go@{
    return@go it.serviceName
}
