/*
 * Collects an other-event record from form inputs and posts it to the server. attachModules wires
 * the event-detail input and the two time pickers into the shared info object, and both times
 * default to the current moment. initNetwork registers the API with NetworkClient under its base
 * URL. On submit, a new OtherInfo is built from info and its form fields are mapped to the fields
 * the server receives. It is then validated and sent through networkSupport. On success the
 * activity returns the new event's ids and coordinates to its caller and finishes.
 */
package com.example.recordevent.activity

import android.app.Activity
import android.content.Intent
import com.example.recordevent.R
import com.example.recordevent.base.DateTimeBottomSheetDialog
import com.example.recordevent.common.util.FORMAT_yyyyMMdd_HHmm
import com.example.recordevent.common.util.FORMAT_yyyyMMdd_HHmmss
import com.example.recordevent.common.util.ResUtils
import com.example.recordevent.common.util.ResUtils.dimenPx
import com.example.recordevent.common.util.ToastUtils
import com.example.recordevent.network.NetworkClient
import com.example.recordevent.ui.CustomDescInputLayout
import com.example.recordevent.ui.CustomOptionLayout
import java.util.Date

/**
 * 其他异常
 */
class RecordOtherActivity : RecordBaseActivity() {

    override val title_2: String = "其他事件信息录入"

    override val pageHorizontalMarginPx: Int = R.dimen.common_panel_horizontal_edge_margin.dimenPx

    override val labelWidthPx: Int = R.dimen._60dp.dimenPx

    override val layoutResId: Int = R.layout.activity_record_other

    /**
     * Shared by the input callbacks and the time pickers; onSubmit does not send it as is but
     * works on a new OtherInfo that assemblyData builds from it.
     */
    override val info: OtherInfo = OtherInfo()

    override fun attachModules() {
        super.attachModules()
        initEventDetailInput()
        initCongestionStartTimeSelect()
        initCongestionEndTimeSelect()
    }

    override fun initNetwork() {
        super.initNetwork()
        // onSubmit later fetches this same API class through NetworkClient.get.
        NetworkClient.prepareApi(RECORD_OTHER_BASE_URL, RecordOtherApi::class.java)
    }

    private fun initEventDetailInput() {
        // Each edit overwrites eventTitle, which checkData requires to be non-empty.
        findViewById<CustomDescInputLayout>(R.id.layoutEventDetail).onEdtInput = {
            info.eventTitle = it
        }
    }

    private fun initCongestionStartTimeSelect() {
        findViewById<CustomOptionLayout>(R.id.layoutCongestionStartTimeSelect).setOnClickListener {
            DateTimeBottomSheetDialog(this).apply {
                // The picked time is stored with seconds for the server, but the option row shows
                // it without seconds.
                onDateTimeSubmitted = {
                    info.startTime = FORMAT_yyyyMMdd_HHmmss.format(it)
                    this@RecordOtherActivity.findViewById<CustomOptionLayout>(R.id.layoutCongestionStartTimeSelect).set(FORMAT_yyyyMMdd_HHmm.format(it))
                }
            }.show()
        }
        // Defaults the start time to now, so the field holds a value even if the picker is never
        // opened.
        Date().also {
            info.startTime = FORMAT_yyyyMMdd_HHmmss.format(it)
            findViewById<CustomOptionLayout>(R.id.layoutCongestionStartTimeSelect).set(FORMAT_yyyyMMdd_HHmm.format(it))
        }
    }

    private fun initCongestionEndTimeSelect() {
        // The end time uses the layoutControlEndTimeSelect row; the picker behaves like the
        // start-time one.
        findViewById<CustomOptionLayout>(R.id.layoutControlEndTimeSelect).setOnClickListener {
            DateTimeBottomSheetDialog(this).apply {
                onDateTimeSubmitted = {
                    info.endTime = FORMAT_yyyyMMdd_HHmmss.format(it)
                    this@RecordOtherActivity.findViewById<CustomOptionLayout>(R.id.layoutControlEndTimeSelect).set(FORMAT_yyyyMMdd_HHmm.format(it))
                }
            }.show()
        }
        // Also defaults to now, so start and end hold the same moment until one of them is picked.
        Date().also {
            info.endTime = FORMAT_yyyyMMdd_HHmmss.format(it)
            findViewById<CustomOptionLayout>(R.id.layoutControlEndTimeSelect).set(FORMAT_yyyyMMdd_HHmm.format(it))
        }
    }

    /**
     * 组装数据
     */
    private fun assemblyData(): OtherInfo {
        // The payload is a new object filled from info, so the mappings below write to it and not
        // to the shared info. Each underscored form field feeds a submission field; for example,
        // _eventSource.dictId becomes eventSource.
        val assemblied = OtherInfo()
        assemblied.copy(info)
        assemblied.roadId = assemblied._roadId
        assemblied.roadCode = assemblied._roadCode
        assemblied.directionId = assemblied.get_directionCode()
        assemblied.pile = assemblied._pile
        assemblied.longitude = assemblied._longitude
        assemblied.latitude = assemblied._latitude
        assemblied.eventDescribe = assemblied._desc
        assemblied.eventSource = assemblied._eventSource.dictId
        assemblied.otherSourceRemarks = assemblied._eventSourceDesc
        assemblied.isTunnel = assemblied._isTunnel
        // Runs after every mapping above has been applied.
        assemblied.clearUnusedFields()
        return assemblied
    }

    /**
     * 检查提交数据
     */
    private fun checkData(info: OtherInfo): Boolean {
        // The source description is required only when the chosen source's dictName is 其他; any
        // other source passes with an empty description.
        if (info._eventSource.dictName == "其他" && info._eventSourceDesc.isEmpty()) {
            ToastUtils.toastShort("请输入其他来源的描述")
            return false
        }
        if (info.eventTitle.isEmpty()) {
            ToastUtils.toastShort("请输入事件说明")
            return false
        }
        // The empty-pile check comes before the range check, so a blank pile gets its own message.
        // Validation stops at the first failure and shows one toast.
        if (info.check_pile_empty()) {
            ToastUtils.toastShort("请输入桩号")
            return false
        }
        if (info.check_pile_illegal()) {
            ToastUtils.toastShort("桩号不符合实际范围")
            return false
        }
        if (info.check_desc_empty()) {
            ToastUtils.toastShort("请输入问题描述")
            return false
        }
        return true
    }

    override fun onSubmit() {
        // Validation runs on the assembled object, so the checks see the values that will be
        // submitted.
        val info = assemblyData()
        if (!checkData(info)) return
        // The first block fetches the registered API and submits the assembled info; the second
        // block reads the event fields from its argument.
        networkSupport.callApi({
            val api = NetworkClient.get(RecordOtherApi::class.java)
            api.submit(info)
        }, {
            ToastUtils.toastShort("提交成功")
            // Returns the new event's brainEventId and eventType, the patrolid entry parameter,
            // and the assembled coordinates to the caller.
            Intent().apply {
                putExtra("evtId", it.brainEventId)
                putExtra("evtType", it.eventType)
                putExtra("patrolid", getStringEntryParam("patrolid"))
                putExtra("lon", info._longitude)
                putExtra("lat", info._latitude)
            }.also {
                // The result is set before finish so that the calling activity receives it.
                setResult(Activity.RESULT_OK, it)
                finish()
            }
        })
    }

}
