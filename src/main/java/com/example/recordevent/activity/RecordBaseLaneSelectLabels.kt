/*
 * Builds lane labels as one numbered entry per counted lane, starting at 1, followed by one fixed
 * closing entry; laneCount 3 yields four labels, and zero yields just the closing one.
 */
package com.example.recordevent.activity

object RecordBaseLaneSelectLabels : (ResponseLaneCountEntity) -> List<String> {
    override fun invoke(it: ResponseLaneCountEntity): List<String> {
        val laneStrs = arrayListOf<String>()
        for (index in 0 until it.laneCount)
            laneStrs.add("行${index + 1}")
        laneStrs.add("应急")
        return laneStrs
    }
}
