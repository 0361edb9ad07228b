package com.example.recordevent.activity

/**
 * Base URL over plain HTTP, ending in a slash for relative paths.
 */
const val RECORD_CONTROL_BASE_URL = "http://203.0.113.10:18088/emergency/app/Input/"
