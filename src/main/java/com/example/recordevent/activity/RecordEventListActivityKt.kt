/*
 * Holds the mutable base URL for the event-list API. initNetwork reassigns it before preparing the
 * API.
 */
@file:JvmName("RecordEventListActivityKt")

package com.example.recordevent.activity

var RECORD_EVENT_LIST_BASE_URL = "http://203.0.113.10:18088/emergency/public/timeAxis/"
