/*
 * Collects an abnormal-weather event record and submits it. The weather-type picker, a dependent
 * detail picker, a pile range input and two time pickers all write into the shared `info` object.
 * On submit, `info` is merged with base-class fields into a fresh WeatherInfo, which is validated
 * and then posted through RecordWeatherApi. The detail picker is rebuilt whenever the selected
 * type changes, because its options are fetched using that type's code.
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
import com.example.recordevent.ui.CustomOptionLayout
import com.example.recordevent.ui.CustomPileInputLayout
import com.example.recordevent.ui.CustomSelectLayout
import java.util.Date

class RecordWeatherActivity : RecordBaseActivity() {

    override val title_2 = "异常天气信息录入"

    override val pageHorizontalMarginPx: Int = R.dimen.common_panel_horizontal_edge_margin.dimenPx

    override val labelWidthPx = R.dimen._65dp.dimenPx

    override val layoutResId: Int = R.layout.activity_record_weather

    override val info = WeatherInfo()

    /**
     * Loads the "abnormalWeatherType" dictionary into a four-column grid and preselects index 0.
     * The RecyclerView lookup is passed as a lambda because a field initializer runs before the
     * activity's layout exists.
     */
    private val weatherTypeOptionsModule = ServerListOptionsModule<IBaseView, DictEntity, ResponseDictEntity>(
        { findViewById<CustomSelectLayout>(R.id.layoutWeatherTypeSelect).rv },
        spanCount = 4,
        fetchOptions = { NetworkClient.get(RecordBaseApi::class.java).fetchDict(RequestDictEntity("abnormalWeatherType")) },
        parseOptions = { it.data },
        option2String = { it.dictName },
        getInitialSelectedIndex = { 0 },
    )

    /**
     * Stays null until the type module first reports a selection; it is then replaced each time
     * the type changes.
     */
    private var weatherDetailOptionsModule: ServerListOptionsModule<IBaseView, DictEntity, ResponseDictEntity>? = null

    /**
     * Each init step wires listeners and, where it has one, writes a default value into `info`, so
     * `info` is filled before the user acts.
     */
    override fun attachModules() {
        super.attachModules()
        initWeatherTypeSelect()
        initPileRangeInput()
        initCongestionStartTimeSelect()
        initCongestionEndTimeSelect()
    }

    /**
     * Registers RecordWeatherApi at RECORD_WEATHER_BASE_URL; onSubmit later obtains that API
     * through NetworkClient.get.
     */
    override fun initNetwork() {
        super.initNetwork()
        NetworkClient.prepareApi(RECORD_WEATHER_BASE_URL, RecordWeatherApi::class.java)
    }

    private fun initWeatherTypeSelect() {
        // Receives the full option list. dictId goes to `code`, and the option's own `code` goes
        // to `exceptioncode`, which is the dictionary key the detail picker fetches with.
        weatherTypeOptionsModule.onOptionUpdated = {
            val weatherType = it.first { option -> option.selected }.option
            val lastWeatherType = info.code
            info.code = weatherType.dictId
            info.exceptioncode = weatherType.code
            // Detail options depend on the selected weather type, so rebuild them when it changes
            if (lastWeatherType != weatherType.dictId) {
                // Detaches the previous detail module, if there is one, before a new one is
                // created for the new type.
                with(weatherDetailOptionsModule) {
                    this?.onDetach()
                }
                initWeatherDetailSelect()
            }
        }
        weatherTypeOptionsModule.onAttach(this)
    }

    private fun initWeatherDetailSelect() {
        // The fetch lambda reads info.exceptioncode when it runs, so it uses the type code just
        // stored by the type callback.
        weatherDetailOptionsModule = ServerListOptionsModule<IBaseView, DictEntity, ResponseDictEntity>(
            { findViewById<CustomSelectLayout>(R.id.layoutWeatherDetailSelect).rv },
            spanCount = 4,
            fetchOptions = { NetworkClient.get(RecordBaseApi::class.java).fetchDict(RequestDictEntity(info.exceptioncode)) },
            parseOptions = { it.data },
            option2String = { it.dictName },
            getInitialSelectedIndex = { 0 },
        ).apply {
            // If the list is empty or nothing is selected, weatherCase and weatherCasecode become
            // empty strings. The detail layout is hidden only when the list itself is empty.
            onOptionUpdated = {
                val weatherDetail = it.firstOrNull { option -> option.selected }?.option
                info.weatherCase = weatherDetail?.dictId ?: ""
                info.weatherCasecode = weatherDetail?.code ?: ""
                findViewById<CustomSelectLayout>(R.id.layoutWeatherDetailSelect).setVisible(it.isNotEmpty())
            }
        }
        weatherDetailOptionsModule?.onAttach(this)
    }

    private fun initPileRangeInput() {
        // Switches the pile input to range mode, which collects a start pile and an end pile.
        findViewById<CustomPileInputLayout>(R.id.layoutPileRangeInput)?.isRange = true
    }

    /**
     * The stored startTime keeps seconds (yyyyMMdd_HHmmss), while the label shows minutes only.
     * Both default to the current time until the dialog submits a value.
     */
    private fun initCongestionStartTimeSelect() {
        val dateTimeLayout = findViewById<CustomOptionLayout>(R.id.layoutCongestionStartTimeSelect)
        dateTimeLayout.setOnClickListener {
            val dateTimeDialog = DateTimeBottomSheetDialog(this)
            dateTimeDialog.onDateTimeSubmitted = {
                info.startTime = FORMAT_yyyyMMdd_HHmmss.format(it)
                dateTimeLayout.set(FORMAT_yyyyMMdd_HHmm.format(it))
            }
            dateTimeDialog.show()
        }
        val defaultDate = Date()
        info.startTime = FORMAT_yyyyMMdd_HHmmss.format(defaultDate)
        dateTimeLayout.set(FORMAT_yyyyMMdd_HHmm.format(defaultDate))
    }

    private fun initCongestionEndTimeSelect() {
        // Mirrors the start-time setup, but writes to endTime.
        val dateTimeLayout = findViewById<CustomOptionLayout>(R.id.layoutControlEndTimeSelect)
        dateTimeLayout.setOnClickListener {
            val dateTimeDialog = DateTimeBottomSheetDialog(this)
            dateTimeDialog.onDateTimeSubmitted = {
                info.endTime = FORMAT_yyyyMMdd_HHmmss.format(it)
                dateTimeLayout.set(FORMAT_yyyyMMdd_HHmm.format(it))
            }
            dateTimeDialog.show()
        }
        val defaultDate = Date()
        info.endTime = FORMAT_yyyyMMdd_HHmmss.format(defaultDate)
        dateTimeLayout.set(FORMAT_yyyyMMdd_HHmm.format(defaultDate))
    }

    /**
     * Builds a new object instead of sending `info` itself. copy(info) runs first so that the
     * base-class fields set afterwards take precedence. Start and end coordinates both receive the
     * single _longitude/_latitude pair. clearUnusedFields runs last, so it sees the final values.
     */
    private fun assemblyData() = WeatherInfo().apply {
        copy(info)
        roadId = _roadId
        roadCode = _roadCode
        directionId = get_directionCode()
        eventSource = _eventSource.dictId
        otherSourceRemarks = _eventSourceDesc
        eventDescribe = _desc
        startPile = _startPile
        endPile = _endPile
        startLongitude = _longitude
        startLatitude = _latitude
        endLongitude = _longitude
        endLatitude = _latitude
        isTunnel = _isTunnel
        clearUnusedFields()
    }

    /**
     * Checks run in order; the first one that fails shows a toast and returns false. A description
     * is required only when the source's dictName is exactly "其他".
     */
    private fun checkData(info: WeatherInfo): Boolean {
        if (info._eventSource.dictName == "其他" && info._eventSourceDesc.isEmpty()) {
            ToastUtils.toastShort("请输入其他来源的描述")
            return false
        }
        if (info.check_pileRange_empty()) {
            ToastUtils.toastShort("请输入桩号")
            return false
        }
        if (info.check_pileRange_illegal()) {
            ToastUtils.toastShort("桩号不符合实际范围")
            return false
        }
        return true
    }

    /**
     * Validation happens before any network call. On success, the activity returns RESULT_OK along
     * with the event id and type from the response, the "patrolid" entry parameter and the
     * coordinates, and then finishes.
     */
    override fun onSubmit() {
        val info = assemblyData()
        if (!checkData(info)) {
            return
        }
        networkSupport.callApi(
            action = { NetworkClient.get(RecordWeatherApi::class.java).submit(WrappedRecordInfo(info)) },
            onSuccess = {
                ToastUtils.toastShort("提交成功")
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("evtId", it.brainEventId)
                    putExtra("evtType", it.eventType)
                    putExtra("patrolid", getStringEntryParam("patrolid"))
                    // These are the same values assemblyData put into the start coordinates.
                    putExtra("lon", info._longitude)
                    putExtra("lat", info._latitude)
                })
                finish()
            },
        )
    }
}
