/*
 * Holds the base URL that initNetwork registers for RecordIllegalApi.
 */
@file:JvmName("RecordIllegalActivityKt")

package com.example.recordevent.activity

const val RECORD_ILLEGAL_BASE_URL = "http://203.0.113.10:18088/emergency/app/Input/"
