package com.example.recordevent.activity

import com.example.recordevent.R
import com.example.recordevent.model.EventEntity
import com.example.recordevent.model.EventScheduling
import com.example.recordevent.model.RequestSchedulingEntity
import com.example.recordevent.model.ServerModel
import com.example.recordevent.network.NetworkClient
import com.fenvarex.pulltorefresh.PullToRefreshRecyclerView
import com.tortetix.lp.module.lpcase.newact.util.QUtils

/*
 * The steps of RecordEventSchedulingActivity's two PagedListModules, in the module's parameter order:
 * fetch, rows of the response, row count, list view, then the update and failure hooks. The first list
 * is the event's timeline (text, photo, voice and video messages), the second its master/slave events.
 * YLSFRecordEventSchedulingActivity holds the same steps inline.
 */

/**
 * The timeline of the screen's event (RecordEventSchedulingListApi must be prepared).
 */
internal class RecordEventSchedulingLoader(private val activity: RecordEventSchedulingActivity) :
    suspend (Int, Int) -> ServerModel<List<EventScheduling>> {
    /**
     * page and pageSize are not sent, so every call asks for the event's whole timeline. eventId
     * and eventType are read at call time, so they must be set before the first fetch.
     */
    override suspend fun invoke(page: Int, pageSize: Int): ServerModel<List<EventScheduling>> =
        NetworkClient.get(RecordEventSchedulingListApi::class.java)
            .getTimeAxisInformation(RequestSchedulingEntity(activity.eventId, eventType = activity.eventType))
}

/**
 * The timeline rows; the screen's files are the same list, as the voice player marks the playing row in it.
 */
internal class RecordEventSchedulingRefresher(private val activity: RecordEventSchedulingActivity) :
    (List<EventScheduling>?) -> MutableList<EventScheduling>? {
    /**
     * The returned list is also stored as files, so both names refer to one list. A null response
     * clears files and returns null.
     */
    override fun invoke(response: List<EventScheduling>?): MutableList<EventScheduling>? =
        response?.toMutableList().also { activity.files = it.orEmpty() }
}

internal object RecordEventSchedulingKeyMapper : (List<EventScheduling>?) -> Int {
    /**
     * A null response counts as zero rows.
     */
    override fun invoke(response: List<EventScheduling>?): Int = response?.size ?: 0
}

internal class RecordEventSchedulingEmptyAction(private val activity: RecordEventSchedulingActivity) :
    () -> PullToRefreshRecyclerView {
    /**
     * R.id.rv must be in the activity's layout. If the view is missing, this call fails on null.
     */
    override fun invoke(): PullToRefreshRecyclerView = activity.findViewById(R.id.rv)
}

/**
 * Before the timeline shows the new rows: the loading of an upload ends.
 */
internal class RecordEventSchedulingClickHandler(private val activity: RecordEventSchedulingActivity) :
    (List<EventScheduling>?) -> Unit {
    /**
     * This runs whatever the data is, so the loading also ends on an empty or null response.
     */
    override fun invoke(data: List<EventScheduling>?) {
        activity.hideLoading()
    }
}

internal class RecordEventSchedulingItemHandler(private val activity: RecordEventSchedulingActivity) :
    (Boolean, Boolean) -> Unit {
    override fun invoke(isRefresh: Boolean, isShowLoading: Boolean) {
        // The whole adapter is redrawn, for refresh and load-more alike. activity.adapter must be
        // set before the first update.
        activity.adapter.notifyDataSetChanged()
    }
}

/**
 * A failed timeline fetch is only logged: the timeline refreshes on every live message.
 */
internal object RecordEventSchedulingSameHandler : (Int, String) -> Unit {
    override fun invoke(code: Int, msg: String) {
        QUtils.out("时间轴获取失败$code$msg")
    }
}

/**
 * The master/slave events of the screen's event.
 */
internal class RecordEventSchedulingLoader2(private val activity: RecordEventSchedulingActivity) :
    suspend (Int, Int) -> ServerModel<List<EventEntity>> {
    /**
     * Like the timeline fetch, this does no paging, and the ids are read at call time.
     */
    override suspend fun invoke(page: Int, pageSize: Int): ServerModel<List<EventEntity>> =
        NetworkClient.get(RecordEventSchedulingListApi::class.java)
            .getMasterSlaveEventByPhone(RequestSchedulingEntity(activity.eventId, eventType = activity.eventType))
}

internal class RecordEventSchedulingRefresher2(private val activity: RecordEventSchedulingActivity) :
    (List<EventEntity>?) -> MutableList<EventEntity>? {
    override fun invoke(response: List<EventEntity>?): MutableList<EventEntity>? {
        // A null response is logged as zero events.
        QUtils.out("事件${activity.eventId}的关联事件${response?.size ?: 0}条")
        return response?.toMutableList()
    }
}

internal object RecordEventSchedulingKeyMapper2 : (List<EventEntity>?) -> Int {
    override fun invoke(response: List<EventEntity>?): Int = response?.size ?: 0
}

internal class RecordEventSchedulingEmptyAction2(private val activity: RecordEventSchedulingActivity) :
    () -> PullToRefreshRecyclerView {
    /**
     * R.id.recy must be in the layout, as R.id.rv is for the timeline.
     */
    override fun invoke(): PullToRefreshRecyclerView = activity.findViewById(R.id.recy)
}

internal object RecordEventSchedulingSelectionHandler : (Boolean, Boolean) -> Unit {
    override fun invoke(isRefresh: Boolean, isShowLoading: Boolean) {
        QUtils.out("关联事件" + if (isRefresh) "刷新" else "加载更多")
    }
}

internal object RecordEventSchedulingItemSame2 : (Int, String) -> Unit {
    override fun invoke(code: Int, msg: String) {
        QUtils.out("关联事件获取失败$code$msg")
    }
}

/**
 * A tapped master/slave event becomes the highlighted one (index 1).
 */
internal class RecordEventSchedulingItemHandler2(private val activity: RecordEventSchedulingActivity) :
    (Int, EventEntity?) -> Unit {
    override fun invoke(position: Int, datum: EventEntity?) {
        // Every row is rewritten. Exactly one row holds index 1 when position is in range, and
        // none does when it is not. datum is not read.
        activity.adapterPagedListModule.data.forEachIndexed { i, event -> event.index = if (i == position) 1 else 0 }
        // Every row's index may have changed, hence the full redraw.
        activity.adapterPagedListModule.notifyDataSetChanged()
    }
}
