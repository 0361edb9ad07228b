package com.example.recordevent.activity

/**
 * Default selection for specific-construction options; it returns index 0 whatever the list holds.
 */
internal object SpecificConstructionDefaultIndex : ((List<DictEntity>) -> Int) {
    override fun invoke(p1: List<DictEntity>): Int = 0
}
