/*
 * Takes a (text, key) callback, finds the ramp option whose key equals key, and removes that
 * entity from activity.info._ramps. The text argument is ignored.
 */
package com.example.recordevent.activity

class RecordBaseActivityInitRampMultiSelect4_1(
    private val options: List<RampDetailEntity>?,
    private val activity: RecordBaseActivity,
) : (String, String?) -> Unit {
    override fun invoke(text: String, key: String?) {
        // first throws if no option has this key; a null options list gives null instead.
        val removedName = options?.first { it.key == key }
        activity.info._ramps.remove(removedName)
    }
}
