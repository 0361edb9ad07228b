package com.example.recordevent.activity

import com.example.recordevent.model.ServerModel
import com.example.recordevent.network.NetworkClient

/**
 * Wraps this ConstructionInfo in WrappedRecordInfo and posts it through the RecordConstructionApi
 * instance that NetworkClient returns; as a suspend function it must be called from a coroutine.
 */
suspend fun ConstructionInfo.submitRecordConstruction(): ServerModel<RecordResponseEntity> =
    NetworkClient.get(RecordConstructionApi::class.java).submit(WrappedRecordInfo(this))
