/*
 * Labels each main-road-closure option by its dictName, such as 是 or 否.
 */
package com.example.recordevent.activity

internal val RecordControlActivity.isMainRoadClosedOptionsModule1: (p: DictEntity) -> String
    get() = {
        it.dictName
    }
