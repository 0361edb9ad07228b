/*
 * Reduces a RampDetailEntity to a single string by returning its ramp_name field.
 */
package com.example.recordevent.activity

object RecordBaseActivityInitRoadAndDirectionMultiSelectRoadAndDirectionOptionsModule3 : (RampDetailEntity) -> String {
    override operator fun invoke(it: RampDetailEntity): String {
        return it.ramp_name
    }
}
