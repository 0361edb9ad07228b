/*
 * Defines three HTTP base URL constants, each ending in a trailing slash.
 */
package com.example.recordevent

const val BASE_URL_ONLINE = "http://203.0.113.20:18092/"
const val BASE_URL = "http://203.0.113.10:18088/"
const val BASE_URL_TEST = "http://203.0.113.20:18090/"
