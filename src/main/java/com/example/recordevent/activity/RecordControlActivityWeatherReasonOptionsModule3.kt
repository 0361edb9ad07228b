package com.example.recordevent.activity

/**
 * Each weather reason option is labelled by its dictName.
 */
private val RecordControlActivity.weatherReasonOptionsModule3: (p: DictEntity) -> String
    get() = {
        it.dictName
    }
