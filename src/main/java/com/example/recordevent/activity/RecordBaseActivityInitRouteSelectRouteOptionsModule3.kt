/*
 * Reduces a RoadInfoEntity to a single string by returning its roadName field.
 */
package com.example.recordevent.activity

import com.google.gson.Gson

object RecordBaseActivityInitRouteSelectRouteOptionsModule3 : (RoadInfoEntity) -> String {
    override operator fun invoke(it: RoadInfoEntity): String {
        val data = Gson().toJson(it)
        return it.roadName
    }
}
