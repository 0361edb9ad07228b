/*
 * Removes a deselected station's id from activity.info._stationIds and ignores str.
 */
package com.example.recordevent.activity

internal class StationMultiSelectRemover(private val options: List<StationEntity>?, private val activity: RecordBaseActivity) : (String, String?) -> Unit {
    override fun invoke(str: String, key: String?) {
        // first throws if no option's stationId equals key, and null options lead to removing
        // null.
        val removedStationId = options?.first { it.stationId == key }?.stationId
        (activity.info._stationIds as MutableCollection<String?>).remove(removedStationId)
    }
}
