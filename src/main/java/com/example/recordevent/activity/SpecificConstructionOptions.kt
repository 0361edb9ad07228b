/*
 * Requests the dictionary of type specialConstruction through RecordBaseApi; the
 * ResponseDictEntity in the reply is the input type that SpecificConstructionDataMapper takes.
 */
package com.example.recordevent.activity

import com.example.recordevent.model.ServerModel
import com.example.recordevent.network.NetworkClient

suspend fun fetchSpecificConstructionOptions(): ServerModel<ResponseDictEntity> =
    NetworkClient.get(RecordBaseApi::class.java).fetchDict(RequestDictEntity("specialConstruction"))
