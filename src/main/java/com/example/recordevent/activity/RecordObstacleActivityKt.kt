/*
 * Holds the base URL that RecordObstacleActivity.initNetwork prepares.
 */
@file:JvmName("RecordObstacleActivityKt")

package com.example.recordevent.activity

const val RECORD_OBSTACLE_BASE_URL = "http://203.0.113.10:18088/emergency/app/Input/"
