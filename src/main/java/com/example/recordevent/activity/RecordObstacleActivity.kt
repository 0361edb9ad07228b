/*
 * Records an obstacle-clearing event. attachModules wires an obstacle-type picker fed by the
 * server, a description input and two time pickers, and each of them writes into the shared info
 * object. On submit, a copy of info is built, checked and sent through RecordObstacleApi. On
 * success, the event id, type, patrol id and coordinates go back to the caller as an OK result,
 * and the screen closes.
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

class RecordObstacleActivity : RecordBaseActivity() {

    override val title_2: String = "路障清除信息录入"

    override val pageHorizontalMarginPx: Int = R.dimen.common_panel_horizontal_between_margin.dimenPx

    override val labelWidthPx: Int = R.dimen._75dp.dimenPx

    override val layoutResId: Int = R.layout.activity_record_obstacle

    /**
     * This is the live form state: every input callback writes here, and onSubmit reads a copy of
     * it.
     */
    override val info = ObstacleInfo()

    // 路障类型选择
    private val obstacleTypeOptionsModule = ServerListOptionsModule<IBaseView, DictEntity, ResponseDictEntity>(
        rvFinder = { findViewById<CustomSelectLayout>(R.id.layoutObstacleTypeSelect).rv },
        spanCount = 4,
        fetchOptions = { NetworkClient.get(RecordBaseApi::class.java).fetchDict(RequestDictEntity("roadClearType")) },
        parseOptions = { it.data },
        option2String = { it.dictName },
        getInitialSelectedIndex = { 0 }
    )

    /**
     * Base modules attach first. The two time pickers also set info to the current time here, so
     * startTime and endTime have a value even if the user never touches them.
     */
    override fun attachModules() {
        super.attachModules()

        initObstacleTypeSelect()
        initExtraDescInput()
        initCongestionStartTimeSelect()
        initCongestionEndTimeSelect()
    }

    /**
     * Prepares RecordObstacleApi against the obstacle base URL; onSubmit later gets this same
     * class from NetworkClient.
     */
    override fun initNetwork() {
        super.initNetwork()

        NetworkClient.prepareApi(RECORD_OBSTACLE_BASE_URL, RecordObstacleApi::class.java)
    }

    private fun initObstacleTypeSelect() {
        // The handler is set before onAttach so it is ready when the module attaches. It takes the
        // first selected option (first throws if none is selected) and stores its dictId. It shows
        // the description input only when the option's dictName is "其他".
        obstacleTypeOptionsModule.onOptionUpdated = {
            val obstacleType = it.first { it.selected }.option
            info.barrierType = obstacleType.dictId

            // 补充说明交由用户输入
            findViewById<CustomDescInputLayout>(R.id.layoutExtraDescInput).setVisible(obstacleType.dictName == "其他")
        }
        obstacleTypeOptionsModule.onAttach(this)
    }

    private fun initExtraDescInput() {
        // Each edit overwrites eventTitle with the current text; checkData needs it non-empty for
        // one barrier type.
        findViewById<CustomDescInputLayout>(R.id.layoutExtraDescInput).onEdtInput = {
            info.eventTitle = it
        }
    }

    private fun initCongestionStartTimeSelect() {
        // The submitted time is stored with seconds for the request but shown only to the minute.
        findViewById<CustomOptionLayout>(R.id.layoutCongestionStartTimeSelect).setOnClickListener {
            DateTimeBottomSheetDialog(this).apply {
                onDateTimeSubmitted = {
                    info.startTime = FORMAT_yyyyMMdd_HHmmss.format(it)
                    this@RecordObstacleActivity.findViewById<CustomOptionLayout>(R.id.layoutCongestionStartTimeSelect).set(FORMAT_yyyyMMdd_HHmm.format(it))
                }
            }.show()
        }
        val date = Date()
        info.startTime = FORMAT_yyyyMMdd_HHmmss.format(date)
        findViewById<CustomOptionLayout>(R.id.layoutCongestionStartTimeSelect).set(FORMAT_yyyyMMdd_HHmm.format(date))
    }

    private fun initCongestionEndTimeSelect() {
        findViewById<CustomOptionLayout>(R.id.layoutControlEndTimeSelect).setOnClickListener {
            DateTimeBottomSheetDialog(this).apply {
                onDateTimeSubmitted = {
                    info.endTime = FORMAT_yyyyMMdd_HHmmss.format(it)
                    this@RecordObstacleActivity.findViewById<CustomOptionLayout>(R.id.layoutControlEndTimeSelect).set(FORMAT_yyyyMMdd_HHmm.format(it))
                }
            }.show()
        }

        // The end time also defaults to now, so before any edit it nearly matches the start time.
        val date = Date()
        info.endTime = FORMAT_yyyyMMdd_HHmmss.format(date)
        findViewById<CustomOptionLayout>(R.id.layoutControlEndTimeSelect).set(FORMAT_yyyyMMdd_HHmm.format(date))
    }

    override fun onSubmit() {
        // This local info hides the field, so the check, the request and the returned coordinates
        // all use the assembled copy.
        val info = assemblyData()

        if (!checkData(info)) return

        networkSupport.callApi(
            action = { NetworkClient.get(RecordObstacleApi::class.java).submit(WrappedRecordInfo(info)) },
            onSuccess = {
                ToastUtils.toastShort("提交成功")
                Intent().apply {
                    putExtra("evtId", it.brainEventId)
                    putExtra("evtType", it.eventType)
                    putExtra("patrolid", getStringEntryParam("patrolid"))
                    putExtra("lon", info._longitude)
                    putExtra("lat", info._latitude)
                }.also {
                    setResult(Activity.RESULT_OK, it)
                    finish()
                }
            }
        )
    }

    /**
     * Starts from a new object, copies the form state in, then maps the underscore-prefixed fields
     * onto the names sent in the request. clearUnusedFields runs after all of them are set.
     */
    private fun assemblyData() = ObstacleInfo().also {
        it.copy(info)

        it.roadId = it._roadId
        it.eventSource = it._eventSource.dictId
        it.otherSourceRemarks = it._eventSourceDesc
        it.eventDescribe = it._desc
        it.roadCode = it._roadCode
        it.directionId = it.get_directionCode()
        it.posLongitude = it._longitude
        it.posLatitude = it._latitude
        it.startPile = it._pile
        it.isTunnel = it._isTunnel

        it.clearUnusedFields()
    }

    /**
     * Checks stop at the first failure and show one toast. The order is: other-source description,
     * description when barrierType is "25705", empty pile, then pile out of range.
     */
    private fun checkData(info: ObstacleInfo): Boolean {
        if (info._eventSource.dictName == "其他" && info._eventSourceDesc.isEmpty()) {
            ToastUtils.toastShort("请输入其他来源的描述")
            return false
        } else if (info.barrierType == "25705" && info.eventTitle.isEmpty()) {
            ToastUtils.toastShort("请输入补充说明")
            return false
        } else if (info.check_pile_empty()) {
            ToastUtils.toastShort("请输入桩号")
            return false
        } else if (info.check_pile_illegal()) {
            ToastUtils.toastShort("桩号不符合实际范围")
            return false
        } else {
            return true
        }
    }
}
