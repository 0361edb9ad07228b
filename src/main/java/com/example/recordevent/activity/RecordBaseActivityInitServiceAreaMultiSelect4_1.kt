/*
 * Takes a (text, key) callback, finds the service area whose serviceId equals key, and removes
 * that id from activity.info._serviceIds. The text argument is ignored.
 */
package com.example.recordevent.activity

class RecordBaseActivityInitServiceAreaMultiSelect4_1(
    private val options: List<ServiceAreaEntity>?,
    private val activity: RecordBaseActivity,
) : (String, String?) -> Unit {
    override fun invoke(text: String, key: String?) {
        // first throws if no serviceId matches; a null options list makes removedId null.
        val removedId = options?.first { it.serviceId == key }?.serviceId
        activity.info._serviceIds.remove(removedId)
    }
}
