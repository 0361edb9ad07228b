/*
 * Shows the event list for one warning status by wiring a PagedListModule to
 * RecordEventListAdapter; the status is held in type, which onCreate reads from the fragment
 * arguments. The module receives a request builder, a response-to-list step, a step that toggles
 * the no-data layout and returns the page size, the adapter, a provider of the rv list view and an
 * item click handler. Requests take their other filters from RecordEventListActivity's fields at
 * call time, and update reruns them on demand. The fragment lifecycle runs onCreate, which sets
 * type, before onViewCreated attaches the module; clicks open one of two scheduling activities
 * with the item's details.
 */
package com.example.recordevent.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.example.recordevent.R
import com.example.recordevent.activity.RECORD_EVENT_LIST_BASE_URL
import com.example.recordevent.activity.RecordEventListActivity
import com.example.recordevent.activity.RecordEventListApi
import com.example.recordevent.activity.RecordEventSchedulingActivity
import com.example.recordevent.activity.YLSFRecordEventSchedulingActivity
import com.example.recordevent.base.BaseFragment
import com.example.recordevent.base.PagedListModule
import com.tortetix.lp.module.lpcase.newact.util.QUtils
import com.example.recordevent.network.NetworkClient
import com.example.woodenfish.qutils.utils.YLSFUtils
import com.google.gson.Gson
import com.fenvarex.pulltorefresh.PullToRefreshRecyclerView

class RecordEventListFragment : BaseFragment() {


    private val listAdapter: RecordEventListAdapter by lazy {
        RecordEventListAdapter()
    }

    override val layoutResId: Int = R.layout.fragment_record_event_list

    override fun initViews() {

    }

    /** 封装了分页加载数据的逻辑模块  */
    val pagedListModule: PagedListModule<RecordEventListFragment, List<EventEntity>, EventEntity> by lazy {
        // The request lambda reads the filters from RecordEventListActivity's fields on every
        // call, so a refresh after those fields change sends the new values. The type set in
        // onCreate becomes warningStatus.
        PagedListModule(
            1000,
            { start, page ->
                val requestParam: RequestEventListEntity = RequestEventListEntity(
                    deptId = RecordEventListActivity.deptId,
                    warningStatus = type,
                    startDate = RecordEventListActivity.startTime,
                    startDateEnd = RecordEventListActivity.endTime,
                    eventType = RecordEventListActivity.eventType,
                    roadId = RecordEventListActivity.roadId
                )
                if (YLSFUtils.isYLSFType(activity) == "2") {
                }
                QUtils.out("事件列表参数" + requestParam + RECORD_EVENT_LIST_BASE_URL + NetworkClient.commonRequestHeaders.toString())
                NetworkClient.get(RecordEventListApi::class.java)
                    .fetchEventList(requestParam)
            },
            {
                val json = Gson().toJson(it)
                QUtils.out("事件列表数据${json}")
                // Turns the response into the mutable list the module pages over; a null response
                // stays null.
                it?.toMutableList()
            },
            {
                val json = Gson().toJson(it)
                QUtils.out("事件列表数据${json}")
                // Shows the no-data layout for a null or empty page and hides it otherwise; this
                // is skipped if the view has no such layout. The returned size, 0 for null, is the
                // item count of the page.
                if (view!!.findViewById<RelativeLayout>(R.id.layout_no_data) != null)
                    if (it.isNullOrEmpty()) {
                        view!!.findViewById<RelativeLayout>(R.id.layout_no_data)
                            .setVisibility(View.VISIBLE)
                    } else {
                        view!!.findViewById<RelativeLayout>(R.id.layout_no_data)
                            .setVisibility(View.GONE)
                    }
                it?.size ?: 0
            },
            listAdapter,
            {
                // Supplies the pull-to-refresh list view, found by id rv under root, that the
                // module drives.
                root.findViewById<PullToRefreshRecyclerView>(R.id.rv)
            }
        ) { position: Int, datum: EventEntity? ->
            val item = datum ?: return@PagedListModule
            if (type == "0") {
                return@PagedListModule
            }
            if (QUtils.isButton()) {
                // Items matching this check open YLSFRecordEventSchedulingActivity, and all others
                // open RecordEventSchedulingActivity. Both intents carry the same extras: the id,
                // title, padded piles and codes come from the item, eventState comes from this
                // tab's type, and source is fixed at 1.
                if (YLSFUtils.isYLSF && item.deptId == "6258" && (item.eventTypeCode == "17" || item.eventTypeCode == "18")) {
                    val intent =
                        Intent(context, YLSFRecordEventSchedulingActivity::class.java)
                    intent.putExtra("eventId", item.eventid)
                    intent.putExtra("eventTitle", item.eventtitle)
                    intent.putExtra("startDate", item.startdate)
                    intent.putExtra("startPileno", item.startPilenoPadded)
                    intent.putExtra("endPileno", item.endPilenoPadded)
                    intent.putExtra("eventType", item.eventTypeCode)
                    intent.putExtra("eventStyle", item.eventstyle)
                    intent.putExtra("eventState", type)
                    intent.putExtra("roadAndDirection", item.roadAndDirectionStr)
                    intent.putExtra("isHistoricalData", item.isHistoricalData)
                    intent.putExtra("source", 1)
                    // The string only mirrors the extras for the log line and is not sent with the
                    // intent.
                    var str: String = ""
                    str += "S.eventId=${item.eventid};"
                    str += "S.eventTitle=${item.eventtitle};"
                    str += "S.startDate=${item.startdate};"
                    str += "S.startPileno=${item.startPilenoPadded};"
                    str += "S.endPileno=${item.endPilenoPadded};"
                    str += "S.eventType=${item.eventTypeCode};"
                    str += "S.eventStyle=${item.eventstyle};"
                    str += "S.eventState=${type};"
                    str += "S.roadAndDirection=${item.roadAndDirectionStr};"
                    str += "S.isHistoricalData=${item.isHistoricalData};"
                    QUtils.out("跳转参数是:$str")
                    context?.startActivity(intent)
                } else {
                    val intent =
                        Intent(context, RecordEventSchedulingActivity::class.java)
                    intent.putExtra("eventId", item.eventid)
                    intent.putExtra(
                        "eventTitle",
                        item.eventtitle
                    )
                    intent.putExtra(
                        "startDate",
                        item.startdate
                    )
                    intent.putExtra(
                        "startPileno",
                        item.startPilenoPadded
                    )
                    intent.putExtra(
                        "endPileno",
                        item.endPilenoPadded
                    )
                    intent.putExtra(
                        "eventType",
                        item.eventTypeCode
                    )
                    intent.putExtra(
                        "eventStyle",
                        item.eventstyle
                    )
                    intent.putExtra("eventState", type)
                    intent.putExtra(
                        "roadAndDirection",
                        item.roadAndDirectionStr
                    )
                    intent.putExtra(
                        "isHistoricalData",
                        item.isHistoricalData
                    )
                    intent.putExtra("source", 1)
                    var str: String = ""
                    str += "S.eventId=${item.eventid};"
                    str += "S.eventTitle=${item.eventtitle};"
                    str += "S.startDate=${item.startdate};"
                    str += "S.startPileno=${item.startPilenoPadded};"
                    str += "S.endPileno=${item.endPilenoPadded};"
                    str += "S.eventType=${item.eventTypeCode};"
                    str += "S.eventStyle=${item.eventstyle};"
                    str += "S.eventState=${type};"
                    str += "S.roadAndDirection=${item.roadAndDirectionStr};"
                    str += "S.isHistoricalData=${item.isHistoricalData};"
                    QUtils.out("跳转参数是:$str")
                    context?.startActivity(intent)
                }
            }
        }
    }


    /**
     * Warning status of this tab. It stays empty until onCreate, and a missing "type" argument
     * becomes the text "null" because toString is called on the nullable result.
     */
    var type: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching here, once the view exists, lets the module's lambdas find rv and the no-data
        // layout; type is already set because onCreate runs first.
        pagedListModule.onAttach(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments!! throws if the fragment was created without arguments.
        type = arguments!!.getString("type").toString()
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
    }

    fun update() {
        // Forces a refresh with the loading indicator shown, so the request lambda runs again with
        // the activity's current filters.
        pagedListModule.updatePagedListUI(
            isRefresh = true,
            isShowLoading = true,
            isPosition = true
        )
    }

    override fun onStart() {
        super.onStart()
    }
}
