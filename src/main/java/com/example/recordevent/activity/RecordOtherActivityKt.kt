/*
 * Base URL that RecordOtherActivity registers for RecordOtherApi.
 */
@file:JvmName("RecordOtherActivityKt")

package com.example.recordevent.activity

const val RECORD_OTHER_BASE_URL = "http://203.0.113.10:18088/emergency/app/Input/"
