/*
 * Shows each weather-reason option by its dictName, also the label.
 */
package com.example.recordevent.activity

internal val RecordControlActivity.weatherReasonOptionsModule3: (p: DictEntity) -> String
    get() = {
        it.dictName
    }
