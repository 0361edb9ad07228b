/*
 * Preselects the first speed option: always returns index 0.
 */
package com.example.recordevent.activity

internal val RecordControlActivity.speedOptionsModule4: (p: List<DictEntity>) -> Int
    get() = { 0 }
