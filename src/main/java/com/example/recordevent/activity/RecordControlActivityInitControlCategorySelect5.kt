/*
 * Initial-index picker for the management-type list: always returns 0, the first entry.
 */
package com.example.recordevent.activity

internal val RecordControlActivity.initControlCategorySelect5: (p: List<DictEntity>) -> Int
    get() = { 0 }
