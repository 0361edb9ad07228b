/*
 * Builds the congestion entry screen on RecordBaseActivity, adding pickers for congestion type,
 * reason, detailed reason and pattern plus mileage and start and end time inputs. The type and
 * pattern choices decide which base location sections are visible. The detailed reason list is
 * fetched by the reason's code and is rebuilt whenever the reason changes. A complete pile range
 * fills the mileage box with its length, which also caps the mileage at submit. onSubmit assembles
 * a CongestionInfo, validates it and posts it wrapped in WrappedRecordInfo.
 */
package com.example.recordevent.activity

import android.app.Activity
import android.content.Intent
import com.example.recordevent.R
import com.example.recordevent.base.DateTimeBottomSheetDialog
import com.example.recordevent.base.IBaseView
import com.example.recordevent.base.LocalListOptionsModule
import com.example.recordevent.base.ServerListOptionsModule
import com.example.recordevent.common.setVisible
import com.example.recordevent.common.util.FORMAT_yyyyMMdd_HHmm
import com.example.recordevent.common.util.FORMAT_yyyyMMdd_HHmmss
import com.example.recordevent.common.util.ResUtils
import com.example.recordevent.common.util.ResUtils.dimenPx
import com.example.recordevent.common.util.ToastUtils
import com.example.recordevent.network.NetworkClient
import com.example.recordevent.ui.CustomInputLayout
import com.example.recordevent.ui.CustomOptionLayout
import com.example.recordevent.ui.CustomPileInputLayout
import com.example.recordevent.ui.CustomSelectLayout
import com.google.gson.Gson
import java.util.Date

/**
 * Base address for RecordCongestionApi, registered in initNetwork.
 */
const val RECORD_CONGESTION_BASE_URL = "http://203.0.113.10:18088/emergency/app/Input/"

/**
 * 交通拥堵信息录入
 */
class RecordCongestionActivity : RecordBaseActivity() {
    override val title_2: String = "交通拥堵信息录入"

    override val pageHorizontalMarginPx: Int = R.dimen.common_panel_horizontal_edge_margin.dimenPx

    override val labelWidthPx: Int = R.dimen._85dp.dimenPx

    override val layoutResId: Int = R.layout.activity_record_congestion

    /**
     * Directions are laid out three per row here instead of the base four.
     */
    override val directionSelectSpanCount: Int = 3

    /**
     * Typed as CongestionInfo so the congestion fields can be set directly.
     */
    override val info: CongestionInfo = CongestionInfo()

    /**
     * Built at construction, but the fetch and view lookup are lambdas that run later, after
     * initNetwork has registered RecordBaseApi. The first option starts selected.
     */
    private val congestionTypeOptionsModule = ServerListOptionsModule<IBaseView, DictEntity, ResponseDictEntity>(
        fetchOptions = {
            (NetworkClient.cachedAPIs[RecordBaseApi::class.java] as? RecordBaseApi
                ?: throw IllegalStateException("api ${RecordBaseApi::class.java.name} must be prepared before get !"))
                .fetchDict(RequestDictEntity("trafficJamType"))
        },
        parseOptions = ResponseDictEntity::data,
        option2String = DictEntity::dictName,
        rvFinder = { findViewById<CustomSelectLayout>(R.id.layoutCongestionTypeSelect).rv },
        getInitialSelectedIndex = { 0 },
        spanCount = 3
    )

    /**
     * Set up the same way, with the YDYY dictionary.
     */
    private val congestionReasonOptionsModule = ServerListOptionsModule<IBaseView, DictEntity, ResponseDictEntity>(
        fetchOptions = {
            (NetworkClient.cachedAPIs[RecordBaseApi::class.java] as? RecordBaseApi
                ?: throw IllegalStateException("api ${RecordBaseApi::class.java.name} must be prepared before get !"))
                .fetchDict(RequestDictEntity("YDYY"))
        },
        parseOptions = ResponseDictEntity::data,
        option2String = DictEntity::dictName,
        rvFinder = { findViewById<CustomSelectLayout>(R.id.layoutCongestionReasonSelect).rv },
        getInitialSelectedIndex = { 0 },
        spanCount = 3
    )

    /**
     * Null until the first reason update builds it.
     */
    private var congestionDetailedReasonOptionsModule: ServerListOptionsModule<IBaseView, DictEntity, ResponseDictEntity>? = null

    /**
     * Fixed options. The selected dictId, point or segment, goes into info.ways and decides
     * between the single pile input and the pile range input.
     */
    private val congestionPatternOptionsModule = LocalListOptionsModule<IBaseView, DictEntity>(
        options = listOf(
            DictEntity("point", "单点"),
            DictEntity("segment", "多点")
        ),
        option2String = DictEntity::dictName,
        rvFinder = { findViewById<CustomSelectLayout>(R.id.layoutCongestionPatternSelect).rv },
        getInitialSelectedIndex = { 0 },
        spanCount = 3
    )

    /**
     * super is called first so the base modules are attached before these. The congestion type and
     * reason listeners use visibility rules that also read info.ways and info.DetailedReasonId,
     * which other selectors fill in.
     */
    override fun attachModules() {
        super.attachModules()
        initCongestionTypeSelect()
        initCongestionReasonSelect()
        initCongestionPatternSelect()
        initCongestionMileageInput()
        initCongestionStartTimeSelect()
        initCongestionEndTimeSelect()
    }

    /**
     * super registers the base APIs first.
     */
    override fun initNetwork() {
        super.initNetwork()
        NetworkClient.prepareApi(RECORD_CONGESTION_BASE_URL, RecordCongestionApi::class.java)
    }

    /**
     * Each type update stores the id and code and sets visibility by code. Route and direction
     * show for road, station and servicearea. The single pile shows only for road with ways point,
     * and the range only for road with ways segment; intersection and ramp show only for overpass.
     * Because && binds tighter than ||, the station row shows for station, or for road when
     * DetailedReasonId is 31102.
     */
    private fun initCongestionTypeSelect() {
        congestionTypeOptionsModule.onOptionUpdated = {
            val congestionType = it.first { datum -> datum.selected }.option
            info.CongestionType = congestionType.dictId
            info.CongestionCode = congestionType.code
            val congestionTypeCode = congestionType.code
            findViewById<CustomOptionLayout>(R.id.layoutRouteSelect).setVisible(congestionTypeCode == "road" || congestionTypeCode == "station" || congestionTypeCode == "servicearea")
            findViewById<CustomSelectLayout>(R.id.layoutDirectionMultiSelect).setVisible(congestionTypeCode == "road" || congestionTypeCode == "station" || congestionTypeCode == "servicearea")
            findViewById<CustomPileInputLayout>(R.id.layoutPileInput).setVisible(congestionTypeCode == "road" && info.ways == "point")
            findViewById<CustomPileInputLayout>(R.id.layoutPileRangeInput).setVisible(congestionTypeCode == "road" && info.ways == "segment")
            findViewById<CustomSelectLayout>(R.id.layoutCongestionPatternSelect).setVisible(congestionTypeCode == "road")
            findViewById<CustomOptionLayout>(R.id.layoutIntersectionSelect).setVisible(congestionTypeCode == "overpass")
            findViewById<CustomOptionLayout>(R.id.layoutRampSelect).setVisible(congestionTypeCode == "overpass")
            findViewById<CustomOptionLayout>(R.id.layoutStationSelect).setVisible(congestionTypeCode == "station" || congestionTypeCode == "road" && info.DetailedReasonId == "31102")
            findViewById<CustomSelectLayout>(R.id.layoutStationPlaceSelect).setVisible(congestionTypeCode == "station")
            findViewById<CustomOptionLayout>(R.id.layoutServiceAreaSelect).setVisible(congestionTypeCode == "servicearea")
        }
        congestionTypeOptionsModule.onAttach(this)
    }

    /**
     * CongestionReasonCode is stored before the rebuild because the new detailed reason fetch
     * reads it. An update with the same reason id keeps the current detailed reason module. The
     * detailed reason row shows only for the reasons named 车流量大 and 其他可选.
     */
    private fun initCongestionReasonSelect() {
        congestionReasonOptionsModule.onOptionUpdated = {
            val congestionReason = it.first { datum -> datum.selected }.option
            val lastCongestionReasonId = info.CongestionReasonId
            info.CongestionReasonId = congestionReason.dictId
            info.CongestionReasonCode = congestionReason.code
            // The detailed reason options depend on the chosen reason, so rebuild them when it changes
            if (lastCongestionReasonId != congestionReason.dictId) {
                congestionDetailedReasonOptionsModule?.onDetach()
                initCongestionDetailedReasonSelect()
            }
            findViewById<CustomSelectLayout>(R.id.layoutCongestionDetailedReasonSelect).setVisible(congestionReason.dictName == "车流量大" || congestionReason.dictName == "其他可选")
        }
        congestionReasonOptionsModule.onAttach(this)
    }

    /**
     * The dictionary type requested is the chosen reason's code. find is used, so with nothing
     * selected both detailed fields become empty. The station row is then rechecked with the type
     * listener's rule, since that rule depends on DetailedReasonId.
     */
    private fun initCongestionDetailedReasonSelect() {
        congestionDetailedReasonOptionsModule = ServerListOptionsModule<IBaseView, DictEntity, ResponseDictEntity>(
            fetchOptions = {
                (NetworkClient.cachedAPIs[RecordBaseApi::class.java] as? RecordBaseApi
                    ?: throw IllegalStateException("api ${RecordBaseApi::class.java.name} must be prepared before get !"))
                    .fetchDict(RequestDictEntity(info.CongestionReasonCode))
            },
            parseOptions = ResponseDictEntity::data,
            option2String = DictEntity::dictName,
            rvFinder = { findViewById<CustomSelectLayout>(R.id.layoutCongestionDetailedReasonSelect).rv },
            getInitialSelectedIndex = { 0 },
            spanCount = 2
        )
        congestionDetailedReasonOptionsModule?.onOptionUpdated = { it ->
            val congestionDetailedReason = it.find { datum -> datum.selected }?.option
            info.DetailedReasonId = congestionDetailedReason?.dictId ?: ""
            info.DetailedReasonCode = congestionDetailedReason?.code ?: ""
            findViewById<CustomOptionLayout>(R.id.layoutStationSelect).setVisible(info.CongestionCode == "station" || info.CongestionCode == "road" && info.DetailedReasonId == "31102")
        }
        congestionDetailedReasonOptionsModule?.onAttach(this)
    }

    private fun initCongestionPatternSelect() {
        // The pile inputs are switched only when the type code is road; for other types both stay
        // hidden.
        congestionPatternOptionsModule.onOptionUpdated = {
            val congestionPattern = it.first { datum -> datum.selected }.option
            info.ways = congestionPattern.dictId
            findViewById<CustomPileInputLayout>(R.id.layoutPileInput).setVisible(info.CongestionCode == "road" && congestionPattern.dictId == "point")
            findViewById<CustomPileInputLayout>(R.id.layoutPileRangeInput).setVisible(info.CongestionCode == "road" && congestionPattern.dictId == "segment")
        }
        congestionPatternOptionsModule.onAttach(this)
    }

    /**
     * Stays -1 until a complete range is entered, and afterwards keeps the last non-negative
     * distance.
     */
    private var pileRangeDistance = -1.0

    override fun onPileRangeChanged() {
        // K10+000 to K12+500 gives 2.5, which is written into the mileage box as 2.5. An empty
        // range gives -1 and a reversed range gives a negative value; both leave the box and
        // pileRangeDistance unchanged.
        val distance = calculatePileRangeDistance(info)
        if (distance >= 0) {
            pileRangeDistance = distance
            findViewById<CustomInputLayout>(R.id.layoutCongestionMileageInput).apply {
                edt1.setText(distance.toString())
            }
        }
    }

    private fun initCongestionMileageInput() {
        // The same text is stored in both mileage fields.
        findViewById<CustomInputLayout>(R.id.layoutCongestionMileageInput).onEdt1Input = {
            info.congestrionMileage = it
            info.congestrionMileageMx = it
        }
    }

    private fun initCongestionStartTimeSelect() {
        // Unlike the base record time, these pickers have no upper limit.
        findViewById<CustomOptionLayout>(R.id.layoutCongestionStartTimeSelect).setOnClickListener {
            DateTimeBottomSheetDialog(this).apply {
                onDateTimeSubmitted = {
                    info.startTime = FORMAT_yyyyMMdd_HHmmss.format(it)
                    this@RecordCongestionActivity.findViewById<CustomOptionLayout>(R.id.layoutCongestionStartTimeSelect).set(FORMAT_yyyyMMdd_HHmm.format(it))
                }
            }.show()
        }

        // Start and end both default to the current time, with start taken first, so the initial
        // pair passes the time order check.
        val now = Date()
        info.startTime = FORMAT_yyyyMMdd_HHmmss.format(now)
        findViewById<CustomOptionLayout>(R.id.layoutCongestionStartTimeSelect).set(FORMAT_yyyyMMdd_HHmm.format(now))
    }

    private fun initCongestionEndTimeSelect() {
        findViewById<CustomOptionLayout>(R.id.layoutCongestionEndTimeSelect).setOnClickListener {
            DateTimeBottomSheetDialog(this).apply {
                onDateTimeSubmitted = {
                    info.endTime = FORMAT_yyyyMMdd_HHmmss.format(it)
                    this@RecordCongestionActivity.findViewById<CustomOptionLayout>(R.id.layoutCongestionEndTimeSelect).set(FORMAT_yyyyMMdd_HHmm.format(it))
                }
            }.show()
        }

        val now = Date()
        info.endTime = FORMAT_yyyyMMdd_HHmmss.format(now)
        findViewById<CustomOptionLayout>(R.id.layoutCongestionEndTimeSelect).set(FORMAT_yyyyMMdd_HHmm.format(now))
    }

    /**
     * Creates a new CongestionInfo from info and fills the payload fields from the form fields;
     * clearUnusedFields runs last.
     */
    private fun assemblyData(): CongestionInfo {
        val wrappedData = CongestionInfo()
        wrappedData.copy(info)
        wrappedData.eventSource = wrappedData._eventSource.dictId
        wrappedData.otherSourceRemarks = wrappedData._eventSourceDesc

        // The pile fields depend on ways: point sends _pile as startPile, segment sends both range
        // ends, and any other value leaves them as they are.
        if (wrappedData.ways == "point") {
            wrappedData.startPile = wrappedData._pile
        }
        if (wrappedData.ways == "segment") {
            wrappedData.startPile = wrappedData._startPile
            wrappedData.endPile = wrappedData._endPile
        }

        wrappedData.roadCode = wrappedData._roadCode
        wrappedData.roadId = wrappedData._roadId
        wrappedData.directionId = wrappedData.get_directionCode()
        wrappedData.posLongitude = wrappedData._longitude
        wrappedData.posLatitude = wrappedData._latitude
        // Start, end and position coordinates all take the single current location.
        wrappedData.startLongitude = wrappedData._longitude
        wrappedData.endLongitude = wrappedData._longitude
        wrappedData.startLatitude = wrappedData._latitude
        wrappedData.endLatitude = wrappedData._latitude
        wrappedData.interchange = wrappedData._intersectionId
        wrappedData.ramp = wrappedData._rampName
        wrappedData.inDirCode = wrappedData._inDirCode
        wrappedData.inRoadId = wrappedData._inRoadId
        wrappedData.outDirCode = wrappedData._outDirCode
        wrappedData.outRoadId = wrappedData._outRoadId
        // The list-named fields receive single values: the chosen station id, the direction code
        // and the station place id.
        wrappedData.stationIdList = wrappedData._stationId
        wrappedData.directionIdList = wrappedData.get_directionCode()
        wrappedData.placeIdList = wrappedData._stationPlaceId
        wrappedData.serviceAreaId = wrappedData._serviceId
        wrappedData.eventTitle = wrappedData._desc
        wrappedData.isTunnel = wrappedData._isTunnel
        wrappedData.overpassRampId = wrappedData._overpassRampId

        wrappedData.clearUnusedFields()

        return wrappedData
    }

    /**
     * Checks run in order, and the first failure shows a toast and returns false. The order is the
     * source description, the mileage, and the direction unless the type is overpass. Then come
     * the pile or pile range by ways, the service area, station or ramp id by type, and finally
     * the time order.
     */
    private fun checkData(data: CongestionInfo): Boolean {
        // The source description is read from _eventSourceDesc here, the same field that fills
        // the payload's otherSourceRemarks.
        if (data._eventSource.dictName == "其他" && data._eventSourceDesc.isEmpty()) {
            ToastUtils.toastShort("请输入其他来源的描述")
            return false
        }
        if (data.congestrionMileage.isEmpty()) {
            ToastUtils.toastShort("请输入拥堵里程")
            return false
        }
        if (data.CongestionCode != "overpass") {
            if (data.check_direction_empty()) {
                ToastUtils.toastShort("请选择至少一个方向")
                return false
            }
        }
        if (data.ways == "point") {
            if (data.check_pile_empty()) {
                ToastUtils.toastShort("请输入桩号")
                return false
            }
            if (data.check_pile_illegal()) {
                ToastUtils.toastShort("桩号不符合实际范围")
                return false
            }
        }
        if (data.ways == "segment") {
            if (data.check_pileRange_empty()) {
                ToastUtils.toastShort("请输入桩号")
                return false
            }
            if (data.check_pileRange_illegal()) {
                ToastUtils.toastShort("桩号不符合实际范围")
                return false
            }
            // For segments the mileage must parse as a number no greater than pileRangeDistance.
            // With a 2.5 km range, 2 passes, and 3 or abc fails.
            if (data.congestrionMileage.isNotEmpty() && data.congestrionMileage.toDoubleOrNull().let { it == null || it > pileRangeDistance }) {
                ToastUtils.toastShort("拥堵里程超过桩号范围所允许的最大值")
                return false
            }
        }
        if (data.CongestionCode == "servicearea") {
            if (data.check_serviceId_empty()) {
                ToastUtils.toastShort("请选择服务区")
                return false
            }
        }
        if (data.CongestionCode == "station") {
            if (data.check_stationId_empty()) {
                ToastUtils.toastShort("请选择收费站")
                return false
            }
        }
        if (data.CongestionCode == "overpass") {
            if (data.overpassRampId.isEmpty()) {
                ToastUtils.toastShort("请选择匝道")
                return false
            }
        }
        // Both times are written in this format by initialisation or by the pickers; equal start
        // and end times pass.
        val startTime = FORMAT_yyyyMMdd_HHmmss.parse(data.startTime)
        val endTime = FORMAT_yyyyMMdd_HHmmss.parse(data.endTime)
        if (startTime.time > endTime.time) {
            ToastUtils.toastShort("开始时间必须早于结束时间")
            return false
        }
        return true
    }

    /**
     * Validation runs on the assembled copy, and a failure returns before any request. Success
     * returns the event id and type, the patrol id and the coordinates through setResult, with the
     * same extras as the accident screen.
     */
    override fun onSubmit() {
        val wrappedInfo = assemblyData()
        if (!checkData(wrappedInfo)) return
        val json = Gson().toJson(wrappedInfo)
        println("tsq-交通拥堵-----$json")

        networkSupport.callApi(
            {
                (NetworkClient.cachedAPIs[RecordCongestionApi::class.java] as? RecordCongestionApi
                    ?: throw IllegalStateException("api ${RecordCongestionApi::class.java.name} must be prepared before get !"))
                    .submit(WrappedRecordInfo(wrappedInfo))
            },
            { resp ->
                ToastUtils.toastShort("提交成功")
                val data = Intent()
                data.putExtra("evtId", resp.brainEventId)
                data.putExtra("evtType", resp.eventType)
                data.putExtra("patrolid", getStringEntryParam("patrolid"))
                data.putExtra("lon", wrappedInfo._longitude)
                data.putExtra("lat", wrappedInfo._latitude)
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        )
    }
}
