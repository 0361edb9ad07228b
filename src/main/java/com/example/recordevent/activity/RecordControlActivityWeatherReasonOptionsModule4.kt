/*
 * Preselects the first weather-reason option: always returns index 0.
 */
package com.example.recordevent.activity

internal val RecordControlActivity.weatherReasonOptionsModule4: (p: List<DictEntity>) -> Int
    get() = { 0 }
