/*
 * Shows each measure option by its dictName, also used for the label.
 */
package com.example.recordevent.activity

internal val RecordControlActivity.initMeasureSelect3: (p: DictEntity) -> String
    get() = {
        it.dictName
    }
