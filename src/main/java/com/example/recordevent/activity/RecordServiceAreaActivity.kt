/*
 * Drives the form for recording an abnormal event at a service area. attachModules wires up an
 * event-type single select, a multi-select of stopped facilities loaded from a server dictionary,
 * and start and estimated-end time pickers, and each of them writes straight into the shared info
 * object. On submit, assemblyData builds a fresh copy of info and overlays the underscore-prefixed
 * values. checkData then stops at the first failing rule with a toast, and only valid data is
 * sent. A successful response is handed back to the caller through setResult before the screen
 * finishes.
 */
package com.example.recordevent.activity

import android.content.Intent
import com.example.recordevent.R
import com.example.recordevent.base.DateTimeBottomSheetDialog
import com.example.recordevent.base.IBaseView
import com.example.recordevent.base.LocalListOptionsModule
import com.example.recordevent.base.ServerOptionsModule
import com.example.recordevent.common.setVisible
import com.example.recordevent.common.util.FORMAT_yyyyMMdd_HHmm
import com.example.recordevent.common.util.FORMAT_yyyyMMdd_HHmmss
import com.example.recordevent.common.util.ResUtils
import com.example.recordevent.common.util.ResUtils.dimenPx
import com.example.recordevent.common.util.ToastUtils
import com.example.recordevent.network.NetworkClient
import com.example.recordevent.ui.CustomOptionLayout
import com.example.recordevent.ui.CustomSelectLayout

class RecordServiceAreaActivity : RecordBaseActivity() {
    override val title_2: String
        get() = "服务区异常信息录入"

    override val pageHorizontalMarginPx: Int = R.dimen.common_panel_horizontal_between_margin.dimenPx

    override val labelWidthPx: Int = R.dimen._75dp.dimenPx

    override val layoutResId: Int
        get() = R.layout.activity_record_service_area

    /**
     * Shared state that every selector mutates as the user picks; onSubmit never sends it directly
     * but goes through assemblyData.
     */
    override val info: ServiceAreaInfo = ServiceAreaInfo()

    /**
     * The init helpers look up views with findViewById, so the content layout must already be in
     * place when this runs after super.
     */
    override fun attachModules() {
        super.attachModules()
        initAbnormalTypeSelect()
        initDisabledFacilityMultiSelect()
        initStartTimeSelect()
        initEndTimeSelect()
    }

    override fun initNetwork() {
        super.initNetwork()
        // onSubmit later fetches this same interface with NetworkClient.get.
        NetworkClient.prepareApi(RECORD_SERVICE_AREA_BASE_URL, RecordServiceAreaApi::class.java)
    }

    // region 事件类型选择
    private val abnormalTypeOptionsModule =
        LocalListOptionsModule<IBaseView, DictEntity>(
            rvFinder = { (findViewById<CustomSelectLayout>(R.id.layoutAbnormalTypeSelect)).rv },
            spanCount = 3,
            options = listOf(
                DictEntity("10001", "封闭、暂停营业"),
                DictEntity("10002", "重要设施停用"),
                DictEntity("10003", "其他异常"),
            ),
            option2String = { it.dictName },
            getInitialSelectedIndex = { _ -> 0 },
        )

    private fun initAbnormalTypeSelect() {
        // first() throws if no item is marked selected. Choosing the entry named 重要设施停用 (id 10002)
        // shows the stopped-facility row, and any other type hides it.
        abnormalTypeOptionsModule.onOptionUpdated = {
            val eventType = it.first { item -> item.selected }.option
            info.eventType = eventType.dictId
            val layoutDisabledFacility = findViewById<CustomOptionLayout>(R.id.layoutDisabledFacility)
            layoutDisabledFacility.setVisible(eventType.dictName == "重要设施停用")
        }
        // The callback is assigned before onAttach, so an update fired during attach already
        // reaches it.
        abnormalTypeOptionsModule.onAttach(this as IBaseView)
    }
    // endregion

    // region 停用设施
    private val disabledFacilityOptionsModule =
        ServerOptionsModule<IBaseView, DictEntity, ResponseDictEntity>(
            fetchOptions = {
                NetworkClient.get(RecordBaseApi::class.java).fetchDict(
                    RequestDictEntity("serviceAbnormal_stopEquipment")
                )
            },
            parseOptions = { it.data },
            option2String = { it.dictName },
            getInitialSelectedIndex = { _ -> 0 },
        )

    private fun initDisabledFacilityMultiSelect() {
        // If the layout has no stopped-facility row, the whole multi-select is skipped.
        val layoutDisabledFacility = findViewById<CustomOptionLayout>(R.id.layoutDisabledFacility) ?: return
        // Clearing the view and the id list together starts both empty and in step.
        layoutDisabledFacility.clear()
        info.stopFacilities.clear()
        // A null option is ignored. Each confirmed option is appended both to info.stopFacilities
        // and to the row, keyed by its dictId, so the two stay paired.
        disabledFacilityOptionsModule.onOptionConfirmed = onOptionConfirmed@{ index, option, options ->
            if (option == null) return@onOptionConfirmed
            info.stopFacilities.add(option.dictId)
            layoutDisabledFacility.add(option.dictName, option.dictId)
            // Reassigned on every confirm so it captures the latest options list. A removed row
            // key is matched back to its dictId and dropped from stopFacilities.
            layoutDisabledFacility.onOptionRemoved = { _, key ->
                val facilityId = options?.first { it.dictId == key }?.dictId
                info.stopFacilities.remove(facilityId)
            }
        }
        layoutDisabledFacility.setOnClickListener {
            disabledFacilityOptionsModule.showOptionsDialog()
        }
        disabledFacilityOptionsModule.onAttach(this as IBaseView)
    }
    // endregion

    // region 开始时间选择
    private fun initStartTimeSelect() {
        val layoutStartTimeSelect = findViewById<CustomOptionLayout>(R.id.layoutStartTimeSelect)
        layoutStartTimeSelect.setOnClickListener {
            // A new dialog is built per click. info keeps the seconds format, which checkData
            // parses later, while the row only shows minutes.
            val dialog = DateTimeBottomSheetDialog(this)
            dialog.onDateTimeSubmitted = { date ->
                info.eventStartTime = FORMAT_yyyyMMdd_HHmmss.format(date)
                layoutStartTimeSelect.set(FORMAT_yyyyMMdd_HHmm.format(date))
            }
            dialog.show()
        }
        //默认为当前时间
        val date = java.util.Date()
        // Setting the default here means a start time always exists even if the picker is never
        // opened.
        info.eventStartTime = FORMAT_yyyyMMdd_HHmmss.format(date)
        layoutStartTimeSelect.set(FORMAT_yyyyMMdd_HHmm.format(date))
    }
    // endregion

    // region 预计结束时间选择
    private fun initEndTimeSelect() {
        val layoutEndTimeSelect = findViewById<CustomOptionLayout>(R.id.layoutEndTimeSelect)
        layoutEndTimeSelect.setOnClickListener {
            val dialog = DateTimeBottomSheetDialog(this)
            dialog.onDateTimeSubmitted = { date ->
                info.eventEstimateTime = FORMAT_yyyyMMdd_HHmmss.format(date)
                layoutEndTimeSelect.set(FORMAT_yyyyMMdd_HHmm.format(date))
            }
            dialog.show()
        }
        //默认为当前时间+3小时
        val date = java.util.Date(java.util.Date().time + 3 * 60 * 60 * 1000)
        info.eventEstimateTime = FORMAT_yyyyMMdd_HHmmss.format(date)
        layoutEndTimeSelect.set(FORMAT_yyyyMMdd_HHmm.format(date))
    }
    // endregion

    // region 在提交前组装数据，并且移除当前不需要的数据
    private fun assemblyData(): ServiceAreaInfo {
        // A new object is built so that trimming fields never alters the live form state in info.
        return ServiceAreaInfo().apply {
            // The qualified this names the activity's info rather than anything on the apply
            // receiver.
            copy(this@RecordServiceAreaActivity.info)
            roadId = _roadId
            roadCode = _roadCode
            directionId = get_directionCode()
            serviceAreaIdList = _serviceIds
            serviceAreaDoorway = _enterExit
            remake = _desc
            eventSource = _eventSource.dictId
            otherSourceRemarks = _eventSourceDesc

            // Runs last, so it acts on the fully overlaid values.
            clearUnusedFields()
        }
    }
    // endregion

    // region 对提交的数据进行校验
    private fun checkData(info: ServiceAreaInfo): Boolean {
        // Checks run in this order, and only the first failure is toasted.
        if (info._eventSource.dictName == "其他" && info._eventSourceDesc.isEmpty()) {
            ToastUtils.toastShort("请输入其他来源的描述")
            return false
        }
        // The entrance or exit requirement is waived for type 10002, the facility-stopped case.
        if (info.check_enterExit_empty() && info.eventType != "10002") {
            ToastUtils.toastShort("请选择至少一个入口或出口")
            return false
        }
        if (info.check_direction_empty()) {
            ToastUtils.toastShort("请选择至少一个方向")
            return false
        }
        if (info.check_serviceIds_empty()) {
            ToastUtils.toastShort("请选择至少一个服务区")
            return false
        }
        if (info.eventType == "10002" && info.stopFacilities.isEmpty()) {
            ToastUtils.toastShort("请选择至少一个停用设施")
            return false
        }
        // Both strings come from the same seconds format that the pickers write. Equal times pass;
        // the defaults of now and now+3h pass.
        val startTime = FORMAT_yyyyMMdd_HHmmss.parse(info.eventStartTime).time
        val endTime = FORMAT_yyyyMMdd_HHmmss.parse(info.eventEstimateTime).time
        if (startTime > endTime) {
            ToastUtils.toastShort("开始时间必须早于结束时间")
            return false
        }
        return true
    }
    // endregion

    override fun onSubmit() {
        // Validation runs on the exact object that is submitted.
        val data = assemblyData()
        if (!checkData(data)) return
        // On success, the event id and type from the response go back to the caller. patrolid is
        // passed through from the entry parameters, and the coordinates are taken from the
        // submitted data.
        networkSupport.callApi(
            action = {
                NetworkClient.get(RecordServiceAreaApi::class.java).submit(data)
            },
            onSuccess = {
                ToastUtils.toastShort("提交成功")
                val intent = Intent()
                intent.putExtra("evtId", it.brainEventId)
                intent.putExtra("evtType", it.eventType)
                intent.putExtra("patrolid", getStringEntryParam("patrolid"))
                intent.putExtra("lon", data._longitude)
                intent.putExtra("lat", data._latitude)
                setResult(RESULT_OK, intent)
                finish()
            }
        )
    }
}
