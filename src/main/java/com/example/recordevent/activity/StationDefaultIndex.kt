package com.example.recordevent.activity

/**
 * Default selection for station dictionary lists; it returns index 0 whatever the list holds.
 */
private object StationDefaultIndex : (List<DictEntity>) -> Int{
    override fun invoke(p1: List<DictEntity>): Int = 0
}
