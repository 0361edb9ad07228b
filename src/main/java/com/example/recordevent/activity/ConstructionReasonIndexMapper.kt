/*
 * Returns index 0 for every list, including an empty one.
 */
package com.example.recordevent.activity

object ConstructionReasonIndexMapper:(List<DictEntity>)-> Int{
    override fun invoke(it: List<DictEntity>): Int {
        return 0
    }
}
