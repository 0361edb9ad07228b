/*
 * Base URL for service-area submissions, the same value as the other-event URL.
 */
@file:JvmName("RecordServiceAreaActivityKt")

package com.example.recordevent.activity

const val RECORD_SERVICE_AREA_BASE_URL = "http://203.0.113.10:18088/emergency/app/Input/"
