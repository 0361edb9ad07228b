/*
 * Maps any list of dictionary entries to 0, whatever its size or contents.
 */
package com.example.recordevent.activity

object ConstructionTypeToCount : (List<DictEntity>) -> Int {

    override fun invoke(it: List<DictEntity>): Int {
        return 0
    }

}
