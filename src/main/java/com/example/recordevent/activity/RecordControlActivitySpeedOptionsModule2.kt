package com.example.recordevent.activity

/**
 * Returns the response's data list as the speed options.
 */
private val RecordControlActivity.speedOptionsModule2: (p: ResponseDictEntity) -> List<DictEntity>
    get() = {
        it.data
    }
