/*
 * Shows each speed option by its dictName, also stored as label.
 */
package com.example.recordevent.activity

internal val RecordControlActivity.speedOptionsModule3: (p: DictEntity) -> String
    get() = {
        it.dictName
    }
