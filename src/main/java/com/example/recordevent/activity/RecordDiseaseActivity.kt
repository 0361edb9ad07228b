/*
 * Records one facility-equipment hazard entry and submits it to the server. The UI callbacks set
 * up by attachModules write the hazard type, extra description and start/end times into the shared
 * info object. The base activity supplies the common fields. When the user submits, assemblyData
 * builds a fresh DiseaseInfo from info, and checkData rejects it on the first failing rule. The
 * record is then posted through RecordDiseaseApi, and the new event's ids and position are
 * returned to the caller. initNetwork must register RecordDiseaseApi before onSubmit can look it
 * up.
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
import com.tortetix.lp.module.lpcase.newact.util.QUtils
import com.example.recordevent.common.util.ResUtils
import com.example.recordevent.common.util.ResUtils.dimenPx
import com.example.recordevent.common.util.ToastUtils
import com.example.recordevent.network.NetworkClient
import com.example.recordevent.ui.CustomDescInputLayout
import com.example.recordevent.ui.CustomOptionLayout
import com.example.recordevent.ui.CustomSelectLayout
import com.google.gson.Gson
import java.util.Date

class RecordDiseaseActivity : RecordBaseActivity() {

    override val title_2: String = "设施设备隐患信息录入"
    override val pageHorizontalMarginPx: Int = R.dimen.common_panel_horizontal_edge_margin.dimenPx
    override val labelWidthPx: Int = R.dimen._70dp.dimenPx
    override val layoutResId: Int = R.layout.activity_record_disease
    /**
     * Working record that the UI callbacks change as the user edits. onSubmit sends a separate
     * instance built from it, not this object.
     */
    override val info = DiseaseInfo()

    override fun attachModules() {
        super.attachModules()
        initDiseaseTypeSelect()
        initExtraDescInput()
        initCongestionStartTimeSelect()
        initCongestionEndTimeSelect()
    }

    override fun initNetwork() {
        super.initNetwork()
        // Registers RecordDiseaseApi under RECORD_DISEASE_BASE_URL, so the
        // NetworkClient.get(RecordDiseaseApi::class.java) call in onSubmit can resolve it.
        NetworkClient.prepareApi(RECORD_DISEASE_BASE_URL, RecordDiseaseApi::class.java)
    }

    /**
     * Loads the "equipment_type" dictionary through RecordBaseApi, labels each entry by dictName
     * in a four-column grid and starts with index 0 selected.
     */
    private val diseaseTypeOptionsModule = ServerListOptionsModule<
            IBaseView,
            DictEntity,
            ResponseDictEntity>(
        rvFinder = {
            findViewById<CustomSelectLayout>(R.id.layoutDiseaseTypeSelect).rv
        },
        spanCount = 4,
        fetchOptions = {
            NetworkClient.get(RecordBaseApi::class.java).fetchDict(RequestDictEntity("equipment_type"))
        },
        parseOptions = {
            it.data
        },
        option2String = {
            it.dictName
        },
        getInitialSelectedIndex = {
            0
        }
    )

    /**病害类型*/
    private fun initDiseaseTypeSelect() {
        // On each update, the first selected option sets info.eventType and shows the extra
        // description input only when its dictName is "其他". first throws if no option is marked
        // selected.
        diseaseTypeOptionsModule.onOptionUpdated = {
            val option = it.first { option -> option.selected }.option
            val diseaseType = option as DictEntity
            findViewById<CustomDescInputLayout>(R.id.layoutExtraDescInput).let {
                it.setVisible(diseaseType.dictName == "其他")
            }
            info.eventType = diseaseType.dictId
        }
        diseaseTypeOptionsModule.let {
            it.onAttach(this)
        }
    }

    /**补充说明*/
    private fun initExtraDescInput() {
        // Every edit overwrites equipmentExplain with the whole current text of the input.
        findViewById<CustomDescInputLayout>(R.id.layoutExtraDescInput).onEdtInput = {
            info.equipmentExplain = it
        }
    }

    /**开始时间*/
    private fun initCongestionStartTimeSelect() {
        findViewById<CustomOptionLayout>(R.id.layoutCongestionStartTimeSelect).let {
            it.setOnClickListener {
                // A new dialog is built on every click. The picked time is stored with seconds for
                // the request and shown without seconds.
                val pickerDialog = DateTimeBottomSheetDialog(this)
                pickerDialog.onDateTimeSubmitted = {
                    info.startTime = FORMAT_yyyyMMdd_HHmmss.format(it)
                    findViewById<CustomOptionLayout>(R.id.layoutCongestionStartTimeSelect).set(
                        FORMAT_yyyyMMdd_HHmm.format(it)
                    )
                }
                pickerDialog.show()
            }
        }

        // Defaults to the current time, so startTime holds a value even if the picker is never
        // opened.
        val defaultTime = Date()
        info.startTime = FORMAT_yyyyMMdd_HHmmss.format(defaultTime)
        findViewById<CustomOptionLayout>(R.id.layoutCongestionStartTimeSelect).set(
            FORMAT_yyyyMMdd_HHmm.format(defaultTime)
        )
    }

    /**结束时间*/
    private fun initCongestionEndTimeSelect() {
        findViewById<CustomOptionLayout>(R.id.layoutControlEndTimeSelect).let {
            it.setOnClickListener {
                val pickerDialog = DateTimeBottomSheetDialog(this)
                pickerDialog.onDateTimeSubmitted = {
                    info.endTime = FORMAT_yyyyMMdd_HHmmss.format(it)
                    findViewById<CustomOptionLayout>(R.id.layoutControlEndTimeSelect).set(
                        FORMAT_yyyyMMdd_HHmm.format(it)
                    )
                }
                pickerDialog.show()
            }
        }

        val defaultTime = Date()
        // Set from its own Date() call, so endTime can land a second after the default startTime.
        info.endTime = FORMAT_yyyyMMdd_HHmmss.format(defaultTime)
        findViewById<CustomOptionLayout>(R.id.layoutControlEndTimeSelect).set(
            FORMAT_yyyyMMdd_HHmm.format(defaultTime)
        )
    }

    private fun assemblyData(): DiseaseInfo {
        val info = DiseaseInfo()
        // Starts from a new DiseaseInfo that takes this.info's values. Inside with, unqualified
        // names resolve to info's members before the activity's.
        info.copy(this.info)
        with(info) {
            eventSource = _eventSource.dictId
            otherSourceRemarks = _eventSourceDesc
            roadId = _roadId
            roadCode = _roadCode
            directionId = get_directionCode()
            pile = _pile
            longitude = _longitude
            latitude = _latitude
            problemDescribe = _desc
            isTunnel = _isTunnel
        }
        // Runs last, after every request field has been set.
        info.clearUnusedFields()
        return info
    }

    /**
     * Rules run in order and stop at the first failure, so only one toast appears. For example,
     * source "其他" with an empty source description returns false before the pile checks run.
     */
    private fun checkData(info: DiseaseInfo): Boolean {
        if (info._eventSource.dictName == "其他" && info._eventSourceDesc.isEmpty()) {
            ToastUtils.toastShort("请输入其他来源的描述")
            return false
        }
        // Extra description is required only for event type "25406".
        if (info.eventType == "25406" && info.equipmentExplain.isEmpty()) {
            ToastUtils.toastShort("请输入补充说明")
            return false
        }
        if (info.check_pile_empty()) {
            ToastUtils.toastShort("请输入桩号")
            return false
        }
        if (info.check_pile_illegal()) {
            ToastUtils.toastShort("桩号不符合实际范围")
            return false
        }
        return true
    }

    override fun onSubmit() {
        val info = assemblyData()
        if (!checkData(info)) return
        QUtils.out("提交参数${Gson().toJson(info)}")
        // On success, returns RESULT_OK with the server's brainEventId and eventType, the entry's
        // patrolid and the submitted coordinates, then closes the screen.
        networkSupport.callApi(action = {
            NetworkClient.get(RecordDiseaseApi::class.java)
                .submit(info)
        }, onSuccess = { response ->
            ToastUtils.toastShort("提交成功")
            setResult(Activity.RESULT_OK, Intent().also {
                it.putExtra("evtId", response.brainEventId)
                it.putExtra("evtType", response.eventType)
                it.putExtra("patrolid", getStringEntryParam("patrolid"))
                it.putExtra("lon", info._longitude)
                it.putExtra("lat", info._latitude)
            })
            finish()
        })
    }

}
