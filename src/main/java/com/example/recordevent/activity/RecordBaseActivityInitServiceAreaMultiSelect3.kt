/*
 * Reduces a ServiceAreaEntity to a single string: its serviceName field.
 */
package com.example.recordevent.activity

object RecordBaseActivityInitServiceAreaMultiSelect3 : (ServiceAreaEntity) -> String {
    override operator fun invoke(it: ServiceAreaEntity): String {
        return it.serviceName
    }
}
