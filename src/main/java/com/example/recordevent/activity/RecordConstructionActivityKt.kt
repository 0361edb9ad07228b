/*
 * Holds the base URL constant for construction-record requests.
 */
package com.example.recordevent.activity

const val RECORD_CONSTRUCTION_BASE_URL = "http://203.0.113.10:18088/emergency/app/Input/"
