/*
 * Runs the entry form for illegal road use. Type options come from a dictionary request, and the
 * chosen type, extra description and start and end times are written into the shared info object.
 * On submit, info is mapped into a fresh IllegalInfo, the source and pile are validated, and the
 * result is posted through RecordIllegalApi. attachModules wires each input to info, and
 * initNetwork registers the API base URL. A successful submit returns the new event ids to the
 * caller as an activity result.
 */
package com.example.recordevent.activity

import android.app.Activity
import android.content.Intent
import com.example.recordevent.R
import com.example.recordevent.base.DateTimeBottomSheetDialog
import com.example.recordevent.base.IBaseView
import com.example.recordevent.base.ServerListOptionsModule
import com.example.recordevent.common.setVisible
import com.example.recordevent.common.util.FORMAT_yyyyMMdd_HHmm
import com.example.recordevent.common.util.FORMAT_yyyyMMdd_HHmmss
import com.example.recordevent.common.util.ResUtils
import com.example.recordevent.common.util.ResUtils.dimenPx
import com.example.recordevent.common.util.ToastUtils
import com.example.recordevent.network.NetworkClient
import com.example.recordevent.ui.CustomDescInputLayout
import com.example.recordevent.ui.CustomOptionLayout
import com.example.recordevent.ui.CustomSelectLayout
import java.util.Date

class RecordIllegalActivity : RecordBaseActivity() {

    override val layoutResId: Int = R.layout.activity_record_illegal

    override val title_2: String = "非法上路信息录入"

    override val pageHorizontalMarginPx: Int = R.dimen.common_panel_horizontal_between_margin.dimenPx

    override val labelWidthPx: Int = R.dimen._75dp.dimenPx

    override val info = IllegalInfo()

    private val layoutTypeSelect by lazy { findViewById<CustomSelectLayout>(R.id.layoutTypeSelect) }
    private val layoutExtraDescInput by lazy { findViewById<CustomDescInputLayout>(R.id.layoutExtraDescInput) }
    private val layoutCongestionStartTimeSelect by lazy { findViewById<CustomOptionLayout>(R.id.layoutCongestionStartTimeSelect) }
    private val layoutControlEndTimeSelect by lazy { findViewById<CustomOptionLayout>(R.id.layoutControlEndTimeSelect) }

    /**
     * Fetches the IllegallyRoadType dictionary and shows each entry by its dictName in a
     * four-column grid. The first entry starts out selected.
     */
    private val typeOptionsModule = ServerListOptionsModule<IBaseView, DictEntity, ResponseDictEntity>(
        { layoutTypeSelect.rv },
        spanCount = 4,
        fetchOptions = { NetworkClient.get(RecordBaseApi::class.java).fetchDict(RequestDictEntity("IllegallyRoadType")) },
        parseOptions = { it.data },
        option2String = { it.dictName },
        getInitialSelectedIndex = { 0 }
    )

    override fun attachModules() {
        super.attachModules()
        initTypeSelect()

        initExtraDescInput()

        initCongestionStartTimeSelect()
        initCongestionEndTimeSelect()
    }

    override fun initNetwork() {
        super.initNetwork()
        // Registers RecordIllegalApi under RECORD_ILLEGAL_BASE_URL, so the later NetworkClient.get
        // call in onSubmit can build it.
        NetworkClient.prepareApi(RECORD_ILLEGAL_BASE_URL, RecordIllegalApi::class.java)
    }

    private fun initTypeSelect() {

        // first throws if no entry is marked selected. The picked entry's dictId becomes
        // eventType, and the extra description field is shown only for the entry named 其他.
        typeOptionsModule.onOptionUpdated = { list ->

            val selectedOptionDatum = list.first { it.selected }

            @Suppress("UNCHECKED_CAST")
            val selectedValue = selectedOptionDatum.option as DictEntity

            info.eventType = selectedValue.dictId

            layoutExtraDescInput.setVisible(selectedValue.dictName == "其他")
        }
        typeOptionsModule.onAttach(this)
    }

    private fun initExtraDescInput(){
        // Each edit overwrites eventTitle with the current text.
        layoutExtraDescInput.onEdtInput = {
            info.eventTitle = it
        }
    }

    private fun initCongestionStartTimeSelect() {
        layoutCongestionStartTimeSelect.setOnClickListener {
            val dialog = DateTimeBottomSheetDialog(this)
            // info keeps the FORMAT_yyyyMMdd_HHmmss text for the request, while the label gets the
            // shorter FORMAT_yyyyMMdd_HHmm text.
            dialog.onDateTimeSubmitted = { date ->
                info.startTime = FORMAT_yyyyMMdd_HHmmss.format(date)
                layoutCongestionStartTimeSelect.set(FORMAT_yyyyMMdd_HHmm.format(date))
            }
            dialog.show()
        }

        // 默认使用当前时间
        val now = Date()
        // Without a pick, startTime still holds the time the page was set up.
        info.startTime = FORMAT_yyyyMMdd_HHmmss.format(now)
        layoutCongestionStartTimeSelect.set(FORMAT_yyyyMMdd_HHmm.format(now))
    }

    /**
     * Follows the same pattern as the start time but writes endTime. Both default to nearly the
     * same moment, so end matches start until one is changed.
     */
    private fun initCongestionEndTimeSelect() {
        layoutControlEndTimeSelect.setOnClickListener {
            val dialog = DateTimeBottomSheetDialog(this)
            dialog.onDateTimeSubmitted = { date ->
                info.endTime = FORMAT_yyyyMMdd_HHmmss.format(date)
                layoutControlEndTimeSelect.set(FORMAT_yyyyMMdd_HHmm.format(date))
            }
            dialog.show()
        }

        // 默认使用当前时间
        val now = Date()
        info.endTime = FORMAT_yyyyMMdd_HHmmss.format(now)
        layoutControlEndTimeSelect.set(FORMAT_yyyyMMdd_HHmm.format(now))
    }

    /**
     * After copy(info), moves the underscore-prefixed page values into the request fields. For
     * example, _eventSource contributes only its dictId, and get_directionCode() supplies
     * directionId. clearUnusedFields() runs last, so it sees the mapped values.
     */
    private fun assemblyData(): IllegalInfo {
        return IllegalInfo().apply {
            copy(info)
            startTime = this.startTime
            endTime = this.endTime
            roadId = this._roadId
            eventSource = this._eventSource.dictId
            otherSourceRemarks = this._eventSourceDesc
            eventDescribe = this._desc
            roadCode = this._roadCode
            directionId = this.get_directionCode()
            posLongitude = this._longitude
            posLatitude = this._latitude
            startPile = this._pile
            isTunnel = this._isTunnel
            clearUnusedFields()
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast. A 其他 source needs a
     * description, and the empty-pile check comes before the range check.
     */
    private fun checkData(info: IllegalInfo): Boolean {
        if (info._eventSource.dictName == "其他" && info._eventSourceDesc.isEmpty()) {
            ToastUtils.toastShort("请输入其他来源的描述")
            return false
        }
        if (info.check_pile_empty()) {
            ToastUtils.toastShort("请输入桩号")
            return false
        }
        if(info.check_pile_illegal()){
            ToastUtils.toastShort("桩号不符合实际范围")
            return false
        }
        return true
    }

    override fun onSubmit() {

        // This local info shadows the field, so validation and the request both use the assembled
        // object.
        val info = assemblyData()

        if (checkData(info).not())
            return

        // On success, brainEventId, eventType, the patrolid entry parameter and the submitted
        // coordinates go back with RESULT_OK, and the page closes.
        networkSupport.callApi(
            action = { NetworkClient.get(RecordIllegalApi::class.java).submit(WrappedRecordInfo(info)) },
            onSuccess = { responseData ->
                ToastUtils.toastShort("提交成功")
                val intent = Intent()
                intent.putExtra("evtId", responseData.brainEventId)
                intent.putExtra("evtType", responseData.eventType)
                intent.putExtra("patrolid",this.getStringEntryParam("patrolid"))
                intent.putExtra("lon",info._longitude)
                intent.putExtra("lat",info._latitude)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        )
    }
}
