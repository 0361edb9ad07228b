/*
 * Parses a speed dictionary response by returning its data list unchanged.
 */
package com.example.recordevent.activity

internal val RecordControlActivity.speedOptionsModule2: (p: ResponseDictEntity) -> List<DictEntity>
    get() = {
        it.data
    }
