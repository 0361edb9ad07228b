/*
 * Preselects the first measure option: always returns index 0.
 */
package com.example.recordevent.activity

internal val RecordControlActivity.initMeasureSelect4: (p: List<DictEntity>) -> Int
    get() = { 0 }
