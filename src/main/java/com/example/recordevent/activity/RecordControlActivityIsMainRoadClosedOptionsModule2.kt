/*
 * Always preselects index 0, the "1" (是) entry in the activity's list.
 */
package com.example.recordevent.activity

internal val RecordControlActivity.isMainRoadClosedOptionsModule2: (p: List<DictEntity>) -> Int
    get() = { 0 }
