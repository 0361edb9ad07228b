/*
 * Parses a weather-reason response by returning its data list unchanged.
 */
package com.example.recordevent.activity

internal val RecordControlActivity.weatherReasonOptionsModule2: (p: ResponseDictEntity) -> List<DictEntity>
    get() = {
        it.data
    }
