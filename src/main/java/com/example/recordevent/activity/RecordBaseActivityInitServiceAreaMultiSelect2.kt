/*
 * Passes the service-area list through unchanged and returns the same instance it received.
 */
package com.example.recordevent.activity

object RecordBaseActivityInitServiceAreaMultiSelect2 : (List<ServiceAreaEntity>) -> List<ServiceAreaEntity> {
    override operator fun invoke(it: List<ServiceAreaEntity>): List<ServiceAreaEntity> {
        return it
    }
}
