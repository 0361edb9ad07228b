/*
 * Shows one drop-down list at a time, hung under an anchor view and as wide as it. The event-type
 * and road openers prepare the record-event API, show loading, fetch their list and put an ALL
 * entry first; quickMsg sends the event id with a token header and lists each returned
 * messageContent. All three end in the private show, which closes any open popup first, so the
 * shared instance's popupWindow holds only the newest window. Callers get back the picked entity
 * or text, never a row index.
 */
package com.example.recordevent.ui

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow
import com.example.recordevent.activity.DictEntity
import com.example.recordevent.activity.RECORD_EVENT_BASE_URL
import com.example.recordevent.activity.RecordBaseApi
import com.example.recordevent.activity.RecordBaseNetworkSupport
import com.example.recordevent.activity.RequestDictEntity
import com.example.recordevent.activity.RequestRoadInfoEntity
import com.example.recordevent.activity.RoadInfoEntity
import com.example.recordevent.base.BaseActivity
import com.example.recordevent.common.util.ToastUtils
import com.example.recordevent.network.NetworkClient
import com.example.woodenfish.qutils.utils.YLSFUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.Response
import com.tortetix.lp.core.http.OkGoUtils
import com.utils.NewUserInfoManager
import org.json.JSONObject

/**
 * The drop-down lists of the event screens, one at a time: the event-type and road filters of the event
 * list (each fetches its own list and puts "选择全部" first) and the quick messages of the scheduling
 * screens.
 */
class ListPopWindow private constructor() {

    companion object {
        /**
         * Label of the leading row; its entity has only the name filled in, every other field
         * keeps its constructor default.
         */
        const val ALL = "选择全部"

        /** the dictionary of the event types (the codes the event list filters on) */
        private const val DICT_EVENT_TYPE = "eventType"

        private val shared by lazy { ListPopWindow() }

        @JvmStatic
        fun getInstance(): ListPopWindow = shared
    }

    private var popupWindow: PopupWindow? = null

    fun openMessageType(activity: BaseActivity, anchor: View, onSelected: (DictEntity) -> Unit) {
        NetworkClient.prepareApi(RECORD_EVENT_BASE_URL, RecordBaseApi::class.java)
        activity.showLoading()
        // Row 0 is the ALL entry, so a picked row indexes items directly: row 2 yields
        // response.data[1].
        RecordBaseNetworkSupport(activity).callApi(
            action = { NetworkClient.get(RecordBaseApi::class.java).fetchDict(RequestDictEntity(DICT_EVENT_TYPE)) },
            onSuccess = { response ->
                val items = listOf(DictEntity(dictName = ALL)) + response.data
                show(activity, anchor, items.map { it.dictName }) { onSelected(items[it]) }
            })
    }

    fun openQueryRoadInFomaster(activity: BaseActivity, anchor: View, onSelected: (RoadInfoEntity) -> Unit) {
        NetworkClient.prepareApi(RECORD_EVENT_BASE_URL, RecordBaseApi::class.java)
        activity.showLoading()
        // The road call's result is the list itself, not a wrapper with data, and ALL again takes
        // row 0.
        RecordBaseNetworkSupport(activity).callApi(
            action = { NetworkClient.get(RecordBaseApi::class.java).fetchRoadInfo(RequestRoadInfoEntity()) },
            onSuccess = { roads ->
                val items = listOf(RoadInfoEntity(roadName = ALL)) + roads
                show(activity, anchor, items.map { it.roadName }) { onSelected(items[it]) }
            })
    }

    /**
     * The common messages of the event at [url] (POST {"eventId"}), sent with the 一路三方 token when
     * [isYLSF], else with the user's; the picked text goes to [onSelected].
     */
    fun quickMsg(url: String, eventId: String, isYLSF: Boolean, activity: Activity, anchor: View, onSelected: (String) -> Unit) {
        val headers = HttpHeaders()
        // Headers differ by side: "token" when isYLSF, else a Bearer "Authorization" header with
        // the user's token.
        if (isYLSF) {
            headers.put("token", YLSFUtils.getYLSFToken(activity))
        } else {
            headers.put("Authorization", "Bearer " + NewUserInfoManager.getUserToken(activity))
        }
        // The body is {"eventId": eventId}; the callback below reads the raw response text.
        OkGoUtils.getInstance().getHttp(url, JSONObject().put("eventId", eventId), headers, activity,
            object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    val json = JSONObject(response.body())
                    // Any code but 0, or no code at all (read as -1), toasts the server's msg and
                    // opens no list.
                    if (json.optInt("code", -1) != 0) {
                        ToastUtils.toastShort(json.optString("msg"))
                        return
                    }
                    val data = json.optJSONArray("data")
                    // No data array gives an empty list and an empty popup; an entry without
                    // messageContent becomes empty text.
                    val messages = (0 until (data?.length() ?: 0)).map { data!!.getJSONObject(it).optString("messageContent") }
                    show(activity, anchor, messages) { onSelected(messages[it]) }
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                    ToastUtils.toastShort("常用语获取失败")
                }
            })
    }

    private fun show(activity: Activity, anchor: View, labels: List<String>, onPick: (Int) -> Unit) {
        // No window is shown on a screen that is already finishing.
        if (activity.isFinishing) return
        PopWindowDestroy()
        val listView = ListView(activity)
        listView.adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1, labels)
        // Width equals the anchor's; the window is focusable, so it takes the touches and the back
        // key.
        val window = PopupWindow(listView, anchor.width, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        window.isOutsideTouchable = true
        listView.setOnItemClickListener { _, _, position, _ ->
            window.dismiss()
            onPick(position)
        }
        window.setOnDismissListener {
            // Clears the field only if it still points at this window, so a newer popup shown
            // after it stays tracked.
            if (popupWindow === window) popupWindow = null
        }
        popupWindow = window
        window.showAsDropDown(anchor)
    }

    /**
     * Closes and forgets the open list; with none open it does nothing.
     */
    fun PopWindowDestroy() {
        popupWindow?.dismiss()
        popupWindow = null
    }
}
