/*
 * Provides the shared form for the record-entry screens. Subclasses supply the layout, title, info
 * object and onSubmit, and attachModules wires every form section in a fixed order. Each section
 * looks up its view by id and returns if the layout lacks it, so a layout enables a section just
 * by including its view. Selections write into underscore fields of info and call the
 * baseAutoTitle hook. Route and intersection changes rebuild the modules whose options depend on
 * the chosen id, and location fixes fetch a road and pile reference that is shown on the pile
 * inputs.
 */
package com.example.recordevent.activity

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import com.amap.api.location.AMapLocation
import com.example.recordevent.R
import com.example.recordevent.base.BaseActivity
import com.example.recordevent.base.DateTimeBottomSheetDialog
import com.example.recordevent.base.IBaseView
import com.example.recordevent.base.LocalListOptionsModule
import com.example.recordevent.base.ServerListOptionsModule
import com.example.recordevent.base.ServerOptionsModule
import com.example.recordevent.common.ApplicationHolder
import com.example.recordevent.common.expandTouchArea
import com.example.recordevent.common.resetWidth
import com.example.recordevent.common.setPaddingTop
import com.example.recordevent.common.setVisible
import com.example.recordevent.common.ui.CommonOptionDatum
import com.tortetix.lp.module.lpcase.newact.util.QUtils
import com.example.recordevent.common.util.FORMAT_yyyyMMdd_HHmm
import com.example.recordevent.common.util.FORMAT_yyyyMMdd_HHmmss
import com.example.recordevent.common.util.ResUtils
import com.example.recordevent.common.util.ResUtils.dimenPx
import com.example.recordevent.common.util.ScreenUtils
import com.example.recordevent.common.util.StatusBarUtils
import com.example.recordevent.model.ServerModel
import com.example.recordevent.network.NetworkClient
import com.example.recordevent.network.NetworkSupport
import com.example.recordevent.ui.CustomDescInputLayout
import com.example.recordevent.ui.CustomInputLayout
import com.example.recordevent.ui.CustomOptionLayout
import com.example.recordevent.ui.CustomPileInputLayout
import com.example.recordevent.ui.CustomSelectLayout
import com.tortetix.lp.core.util.location.LocationUtils
import com.tortetix.lp.module.common.interfaceCallBack.LocationCallBack
import java.util.Date
import kotlin.coroutines.cancellation.CancellationException

/**
 * Base address for MasterDataApi, registered in initNetwork.
 */
const val MASTER_DATA_BASE_URL = "http://203.0.113.10:18088/masterdata2/public/"
/**
 * Place dictionary ids that subclasses compare with the selected place's dictId.
 */
const val PLACE_ID_INTERSECTION = "26303"
const val PLACE_ID_ROAD = "26301"
const val PLACE_ID_SERVICE = "26304"
const val PLACE_ID_STATION = "26302"
/**
 * Base address for RecordBaseApi, which every option fetch in this class looks up in
 * NetworkClient.cachedAPIs.
 */
const val RECORD_EVENT_BASE_URL = "http://203.0.113.10:18088/emergency/event/paras/"

abstract class RecordBaseActivity: BaseActivity() {

    /**
     * No presenters; the form is driven by the option modules below.
     */
    override fun attachPresenters() {
    }

    override fun detachPresenters() {
    }

    /**
     * initNetwork must run before any module fetch, because those fetches throw
     * IllegalStateException when RecordBaseApi is not in NetworkClient.cachedAPIs. Direction,
     * lane, station, service area and ramp modules are not built here. They first appear when a
     * route or an intersection is confirmed.
     */
    override fun attachModules() {
        startLocation()
        initNetwork()
        initRecordTimeSelect()
        initRecordSourceSelect()
        initRecordSourceDescInput()
        initPlaceSelect()
        initRouteSelect()
        initPileInput()
        initPileRangeInput()
        initIntersectionSelect()
        initStationPlaceSelect()
        initEnterExitSelect()
        initEnterExitMultiSelect()
        initWhetherInTunnelSelect()
        initDescInput()
        initSubmitAndCancelButtons()
    }

    override fun detachModules() {

    }

    /**
     * Swipe-back is turned off, and the status bar gets dark text over a transparent background.
     */
    override fun initSystemUI() {
        // 侧滑返回在录入页面禁用
        setSwipeBackEnable(false)
        // 设置黑字状态栏
        val window = window
        StatusBarUtils.setDarkTransparentStatusBar(window)
    }

    /**
     * Pads the title bar by the status bar height and applies the subclass's horizontal margin and
     * label width. The label width reaches only direct children of the container that are one of
     * the four custom input types. Margins apply only when the container's layout params are
     * MarginLayoutParams.
     */
    override fun initViews() {
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = title_2

        // The back icon's touch area is enlarged by the 20dp dimension.
        findViewById<ImageView>(R.id.btnBack).expandTouchArea(R.dimen._20dp.dimenPx)
        findViewById<ImageView>(R.id.btnBack).setOnClickListener { finish() }

        // 顶栏向下偏移以适配状态栏遮挡
        val layoutTitleBar = findViewById<FrameLayout>(R.id.layoutTitleBar)
        layoutTitleBar.setPaddingTop(ScreenUtils.statusBarHeight)

        // 处理内容区域的水平左右边距以及标签文本的固定宽度
        val container = findViewById<ViewGroup?>(R.id.container)
        if (container != null) {
            val lp = container.layoutParams as? ViewGroup.MarginLayoutParams
            lp?.let {
                val marginH = pageHorizontalMarginPx
                it.leftMargin = marginH
                it.rightMargin = marginH
                container.layoutParams = it
                container.children.forEach {
                    when (it) {
                        is CustomInputLayout -> it.tvLabel.resetWidth(labelWidthPx)
                        is CustomOptionLayout -> it.tvLabel.resetWidth(labelWidthPx)
                        is CustomSelectLayout -> it.tvLabel.resetWidth(labelWidthPx)
                        is CustomDescInputLayout -> it.tvLabel.resetWidth(labelWidthPx)
                    }
                }
            }
        }
    }

    /**
     * 初始化网络
     */
    protected open fun initNetwork() {
        // The header joins NetworkClient's common headers, so every later request carries the
        // token saved under userToken at the time this runs. Subclasses call super and then
        // register their own API.
        val sharedPreferences =
            application.getSharedPreferences("user_info_config", MODE_PRIVATE)
        NetworkClient.addOrUpdateCommonRequestHeader(
            "Authorization",
            "Bearer ${sharedPreferences.getString("userToken", "")}"
        )

        // Both APIs must be prepared here, before any module fetch looks them up.
        NetworkClient.prepareApi(RECORD_EVENT_BASE_URL, RecordBaseApi::class.java)
        NetworkClient.prepareApi(MASTER_DATA_BASE_URL, MasterDataApi::class.java)
    }

    /**
     * 开始定位
     */
    fun startLocation() {
        // Requests location updates. Each fix whose coordinates differ from those already in info
        // is stored there and sent to PileNoFromLatLonLoader. Its answer, error or exception ends
        // up as reference text on the pile inputs.
        LocationUtils.getInstance().getLocation(
            ApplicationHolder.application,
            object : LocationCallBack {
                override fun locationInfo(location: AMapLocation) {
                    val currentLongitude = location.longitude.toString()
                    val currentLatitude = location.latitude.toString()

                    // 仅当经度、纬度变化时，才更新并调用接口
                    if (info._longitude == currentLongitude && info._latitude == currentLatitude) {
                        return
                    }
                    info._longitude = currentLongitude
                    info._latitude = currentLatitude
                    // 通过当前的经纬度，调用Api
                    networkSupport.callApi(
                        action = { PileNoFromLatLonLoader(currentLongitude, currentLatitude)() },
                        onSuccess = { handleLocationResult(it) },
                        onFailure = { code, msg -> locationErrorHandler(code, msg) },
                        onException = { e -> locationErrorFallback(e) }
                    )
                }

                override fun locationError() {
                    // On failure both coordinates become 00.00, and these values are later
                    // submitted and returned in the result extras.
                    info._longitude = "00.00"
                    info._latitude = "00.00"
                }
            },
            10
        )
    }

    /**
     * 定位结果：当前位置的道路名称和桩号，作为桩号输入的参考
     */
    private fun handleLocationResult(result: ResponsePileFromLatLonEntity) {
        // A null stake number leaves a trailing space that trimEnd removes, so road X with no
        // stake shows 当前位置：X.
        showLocationReference("当前位置：${result.roadName} ${result.stakeNum.orEmpty()}".trimEnd())
    }

    private fun locationErrorHandler(code: Int, msg: String) {
        // An empty message is replaced by the code, so code 500 with an empty msg shows code =
        // 500.
        showLocationReference("当前位置桩号获取失败：${msg.ifEmpty { "code = $code" }}")
    }

    private fun locationErrorFallback(e: Exception) {
        // Cancellation of the request coroutine is not reported to the user.
        if (e is CancellationException) return
        showLocationReference("当前位置桩号获取失败：$e")
    }

    private fun showLocationReference(text: String) {
        // Both pile inputs get the same text, and either may be absent from the layout.
        findViewById<CustomPileInputLayout?>(R.id.layoutPileInput)?.locationReferencePile = text
        findViewById<CustomPileInputLayout?>(R.id.layoutPileRangeInput)?.locationReferencePile = text
    }

    // 记录上次点击时间戳
    private var lastClickTime = 0L

    /**
     * 初始化提交、取消的按钮
     */
    private fun initSubmitAndCancelButtons() {
        // 防连点
        findViewById<FrameLayout>(R.id.btnSubmit).setOnClickListener {
            // Clicks within 2000 ms of the last accepted click are dropped, and only accepted
            // clicks move the timestamp. Clicks at t, t+1500 and t+2100 ms run onSubmit at t and
            // at t+2100. A submit that fails validation still counts, so the next attempt waits
            // two seconds. The first click always passes because lastClickTime starts at 0.
            if (System.currentTimeMillis() - lastClickTime < 2000L) {
                return@setOnClickListener
            }
            lastClickTime = System.currentTimeMillis()
            onSubmit()
        }

        findViewById<FrameLayout>(R.id.btnCancel).setOnClickListener { finish() }
    }

    /**
     * 页面标题
     */
    abstract val title_2: String

    /**
     * 提交
     */
    protected abstract fun onSubmit()

    /**
     * 页面水平边距
     */
    abstract val pageHorizontalMarginPx: Int

    /**
     * 标签文本宽度
     */
    abstract val labelWidthPx: Int

    /**
     * 记录信息
     */
    abstract val info: RecordInfo

    /**
     * 时间选择是否只能是现在与过去的时间
     */
    protected open val isTimeSelectOnlyPast = false

    private fun initRecordTimeSelect() {
        // Some layouts lack this row, so the section returns early.
        val layoutRecordTime = findViewById<CustomOptionLayout?>(R.id.layoutRecordTimeSelect) ?: return
        layoutRecordTime.setOnClickListener {
            // With isTimeSelectOnlyPast, the picker's maximum is the moment the dialog opens;
            // otherwise it has no upper limit.
            DateTimeBottomSheetDialog(
                this@RecordBaseActivity,
                maxDateTime = if (isTimeSelectOnlyPast) Date() else null
            ).apply {
                onDateTimeSubmitted = RecordBaseActivityInitRecordTimeSelect1_1(this@RecordBaseActivity, layoutRecordTime)
                show()
            }
        }

        val now = Date()
        // The stored time keeps seconds while the row shows only minutes; both come from the same
        // Date.
        info._time = FORMAT_yyyyMMdd_HHmmss.format(now)
        layoutRecordTime.set(FORMAT_yyyyMMdd_HHmm.format(now))
    }

    /**
     * 记录来源选项
     */
    protected open fun initRecordSourceSelect() {
        val layoutRecordSource = findViewById<CustomOptionLayout?>(R.id.layoutRecordSourceSelect) ?: return
        val recordSourceOptionsModule = ServerOptionsModule<IBaseView, DictEntity, ResponseDictEntity>(
            fetchOptions = ::RecordBaseActivityInitRecordSourceSelectRecordSourceOptionsModule1,
            parseOptions = RecordBaseActivityInitRecordSourceSelectRecordSourceOptionsModule2,
            option2String = RecordBaseActivityInitRecordSourceSelectRecordSourceOptionsModule3,
            getInitialSelectedIndex = RecordBaseActivityInitRecordSourceSelectRecordSourceOptionsModule4
        )
        // The whole DictEntity is stored so that its dictName and dictId can be read later. The
        // description row shows only for the source named 其他, which is also the case where the
        // subclasses' checkData requires a description.
        recordSourceOptionsModule.onOptionConfirmed = { index, option, all ->
            if (option != null) {
                info._eventSource = option
                layoutRecordSource.set(option.dictName)
                findViewById<CustomDescInputLayout>(R.id.layoutRecordSourceDesc).setVisible(
                    option.dictName == "其他"
                )
            }
        }
        layoutRecordSource.setOnClickListener {
            recordSourceOptionsModule.showOptionsDialog()
        }
        recordSourceOptionsModule.onAttach(this@RecordBaseActivity)
    }

    /**
     * 记录来源的其他描述文本
     */
    private fun initRecordSourceDescInput() {
        val layoutDesc = findViewById<CustomDescInputLayout?>(R.id.layoutRecordSourceDesc) ?: return
        // Each edit stores the text in _eventSourceDesc, which checkData reads and the payload
        // sends as otherSourceRemarks.
        layoutDesc.onEdtInput = { info._eventSourceDesc = it }
    }

    /**
     * “所在地点”
     */
    protected open val placeSelectSpanCount = 4

    /**
     * Shows place options in a grid of placeSelectSpanCount columns and forwards every update to
     * onPlaceOptionUpdated. The module is not stored, so nothing detaches it later.
     */
    protected open fun initPlaceSelect() {
        val layoutPlaceSelect = findViewById<CustomSelectLayout?>(R.id.layoutPlaceSelect) ?: return
        ServerListOptionsModule<IBaseView, DictEntity, ResponseDictEntity>(
            rvFinder = RecordBasePlaceSelectRv(layoutPlaceSelect),
            spanCount = placeSelectSpanCount,
            fetchOptions = RecordBasePlaceSelectOptions,
            parseOptions = RecordBasePlaceSelectItems,
            option2String = RecordBasePlaceSelectLabel,
            getInitialSelectedIndex = RecordBaseActivityInitPlaceSelectPlaceOptionsModule5,
        ).apply {
            onOptionUpdated = {
                onPlaceOptionUpdated(it)
            }
            onAttach(this@RecordBaseActivity)
        }
    }

    /**
     * The default does nothing; RecordAccidentActivity overrides it to switch section visibility.
     */
    protected open fun onPlaceOptionUpdated(options: List<CommonOptionDatum<DictEntity>>) {

    }

    /**
     * “路线选择”
     */
    // 原始路线数据
    private var routes: List<RoadInfoEntity>? = null
    /**
     * Kept so that a route change can detach the old module before building a new one.
     */
    private var directionOptionsModule: LocalListOptionsModule<IBaseView, DirectionEntity>? = null
    private var directionMultiOptionsModule: LocalListOptionsModule<IBaseView, DirectionEntity>? = null
    /**
     * Builds the route picker. The parsed list is kept in routes because the direction modules
     * take their options from the entry whose roadId matches info._roadId.
     */
    private fun initRouteSelect() {
        val layoutRoadSelect = findViewById<CustomOptionLayout?>(R.id.layoutRouteSelect) ?: return
        val roadInfoEntity = RequestRoadInfoEntity()
        println("路线参数${roadInfoEntity}")
        val routeOptionsModule = ServerOptionsModule<IBaseView, RoadInfoEntity, List<RoadInfoEntity>>(
            fetchOptions = ::RecordBaseActivityInitRouteSelectRouteOptionsModule1,
            parseOptions = {
                routes = it
                it
            },
            option2String = RecordBaseActivityInitRouteSelectRouteOptionsModule3,
            // 默认选中当前已选的路线，找不到时选中第一项
            getInitialSelectedIndex = { list ->
                list.indexOfFirst { it.roadId == info._roadId }.coerceAtLeast(0)
            }
        )
        // previousRoadId is read before info._roadId changes, so the comparison below sees the old
        // value. The road's legal pile ranges go to both pile inputs and to info, where the pile
        // checks read them.
        routeOptionsModule.onOptionConfirmed = { index, option, all ->
            if (option != null) {
                val previousRoadId = info._roadId
                info._roadId = option.roadId
                info._roadCode = option.roadCode
                layoutRoadSelect.set(option.roadName)
                findViewById<CustomPileInputLayout?>(R.id.layoutPileInput)?.apply {
                    roadNameAndLegalPileRanges = option.roadNameRanges
                    info._roadNameAndLegalPileRanges = option.roadNameRanges
                }
                findViewById<CustomPileInputLayout?>(R.id.layoutPileRangeInput)?.apply {
                    roadNameAndLegalPileRanges = option.roadNameRanges
                    info._roadNameAndLegalPileRanges = option.roadNameRanges
                }
                // 当路线与先前的选择不同时，重置“方向”、“站点”、“服务区”、“车道”等内容
                if (option.roadId != previousRoadId) {
                    // Each module is detached before its replacement is built. The new direction
                    // modules read the info._roadId set above, and the station, service area and
                    // lane fetches read it when they run.
                    directionOptionsModule?.onDetach()
                    initDirectionSelect()

                    directionMultiOptionsModule?.onDetach()
                    initDirectionMultiSelect()

                    stationOptionsModule?.onDetach()
                    initStationSelect()
                    initStationMultiSelect()

                    serviceAreaOptionsModule?.onDetach()
                    initServiceAreaSelect()
                    initServiceAreaMultiSelect()

                    laneOptionsModule?.onDetach()
                    initLaneSelect()
                }
                // Runs on every confirmation, even when the same route is picked again.
                baseAutoTitle()
            }
        }
        layoutRoadSelect.setOnClickListener {
            routeOptionsModule.showOptionsDialog()
        }
        routeOptionsModule.onAttach(this@RecordBaseActivity)
    }

    /**
     * “方向”单选
     */
    protected open val directionSelectSpanCount = 4

    private fun initDirectionSelect() {
        val layoutDirectionModule = findViewById<CustomSelectLayout?>(R.id.layoutDirectionSelect) ?: return

        // Options are the directions of the route in routes whose roadId equals info._roadId. With
        // routes still null or no matching route, the list is empty.
        directionOptionsModule = LocalListOptionsModule<IBaseView, DirectionEntity>(
            rvFinder = RecordBaseDirectionSelectRv(layoutDirectionModule),
            spanCount = directionSelectSpanCount,
            options = routes?.firstOrNull {
                it.roadId == info._roadId
            }?.direction.orEmpty(),
            option2String = RecordBaseDirectionSelectLabel,
            getInitialSelectedIndex = RecordBaseDirectionSelectCount
        ).apply {
            // info._direction receives every selected direction in list order;
            // RecordAccidentActivity.autoTitle uses only the first.
            onOptionUpdated = {
                info._direction = it.filter {it.selected }.map { it.option }.toMutableList()
                baseAutoTitle()
            }
            onAttach(this@RecordBaseActivity)
        }
        // 当该路线没有方向时，隐藏该模块
        layoutDirectionModule.apply {
            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // An empty option list collapses the row to height 0 with no top margin. Otherwise
                // the row wraps its content below the standard panel margin.
                height = if (directionOptionsModule?.options.isNullOrEmpty()) {
                    0
                } else {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                }
                topMargin = if (height == 0) 0 else R.dimen.common_panel_vertical_edge_margin.dimenPx
            }
        }
    }

    /**
     * 方向多选
     */
    private fun initDirectionMultiSelect() {
        // Takes the same options as the single picker but with multiSelect. It writes the same
        // info._direction, so whichever of the two updates last decides the value. This row never
        // collapses when empty.
        val layoutDirectionModule = findViewById<CustomSelectLayout?>(R.id.layoutDirectionMultiSelect) ?: return

        directionMultiOptionsModule = LocalListOptionsModule<IBaseView, DirectionEntity>(
            rvFinder = RecordBaseDirectionMultiSelectRv(layoutDirectionModule),
            spanCount = directionSelectSpanCount,
            multiSelect = true,
            options = routes?.firstOrNull {
                it.roadId == info._roadId
            }?.direction.orEmpty(),
            option2String = RecordBaseDirectionMultiSelectLabel,
            getInitialSelectedIndex = RecordBaseDirectionMultiSelectCount
        ).apply {
            onOptionUpdated = {
                info._direction = it.filter {it.selected }.map { it.option }.toMutableList()
                baseAutoTitle()
            }
            onAttach(this@RecordBaseActivity)
        }
    }

    // 公共标题设置的接口
    protected open fun baseAutoTitle() {

    }

    /**
     * “桩号”的相关设置初始化
     */
    private fun initPileInput() {
        // A new pile rebuilds the lane section, because the lane fetch depends on whether the pile
        // is present and legal.
        val layoutPile = findViewById<CustomPileInputLayout?>(R.id.layoutPileInput) ?: return
        layoutPile.onPileInput = {
            info._pile = it
            laneOptionsModule?.onDetach()
            initLaneSelect()
        }
    }

    /**
     * 计算桩号范围的距离（公里），桩号范围为空时返回-1
     */
    protected fun calculatePileRangeDistance(info: RecordInfo): Double {
        // Expects piles like K12+345, where the part between K and + is kilometres and the part
        // after + is metres. K12+345 to K15+000 gives 15000 - 12345 = 2655 m, returned as 2.655.
        // An end before the start gives a negative value. A pile without + makes the index-1
        // lookup throw, and non-digits make toInt throw.
        if (info.check_pileRange_empty()){
            return -1.0
        }
        val startInt = info._startPile.substringAfter("K").split("+")[0].toInt()
        val startDecimal = info._startPile.substringAfter("K").split("+")[1].toInt()
        val endInt = info._endPile.substringAfter("K").split("+")[0].toInt()
        val endDecimal = info._endPile.substringAfter("K").split("+")[1].toInt()
        val startPileIntegrated = startInt * 1000 + startDecimal
        val endPileIntegrated = endInt * 1000 + endDecimal
        return (endPileIntegrated - startPileIntegrated) * 1.0 / 1000.0
    }

    /**
     * 监听桩号范围发生变化
     */
    protected open fun onPileRangeChanged() {

    }

    /**
     * 桩号范围的输入
     */
    private fun initPileRangeInput() {
        val layoutPileRange = findViewById<CustomPileInputLayout?>(R.id.layoutPileRangeInput) ?: return

        // Both ends are stored before onPileRangeChanged runs, so the hook computes with the new
        // range.
        layoutPileRange.onPileRangeInput = { start, end ->
            info._startPile = start
            info._endPile = end
            onPileRangeChanged()
        }
    }

    /**
     * “车道信息”
     */
    // 车道选项每行排列5个
    protected open val laneSelectSpanCount = 5

    // 车道信息多选
    private var laneOptionsModule: ServerListOptionsModule<IBaseView, String, ResponseLaneCountEntity>? = null
    /**
     * Rebuilt on each route or pile change. _lane is cleared first, so earlier lane choices are
     * dropped with the old module.
     */
    private fun initLaneSelect() {
        val layoutLaneModule = findViewById<CustomSelectLayout?>(R.id.layoutLaneSelect) ?: return

        // 默认值为空
        info._lane = ""
        // With no road, no pile or an illegal pile, the fetch makes no request and returns a
        // ServerModel holding 4 lanes. Otherwise it asks the server for the lane count at
        // info._roadId and info._pile.
        laneOptionsModule = ServerListOptionsModule<IBaseView, String, ResponseLaneCountEntity>(
            rvFinder = RecordBaseLaneSelectRv(layoutLaneModule),
            spanCount = laneSelectSpanCount,
            multiSelect = true,
            fetchOptions = {
                if (info._roadId.isEmpty() || info.check_pile_empty() || info.check_pile_illegal()) {
                    // 路线或桩号无效时不请求接口，使用默认的车道数据
                    ServerModel(data = ResponseLaneCountEntity(laneCount = 4))
                } else {
                    val param = RequestLaneCountEntity(info._roadId, info._pile)
                    val api = NetworkClient.cachedAPIs[RecordBaseApi::class.java] as? RecordBaseApi
                        ?: throw IllegalStateException("api ${RecordBaseApi::class.java.name} must be prepared before get !")
                    api.fetchLaneCount(param)
                }
            },
            parseOptions = RecordBaseLaneSelectLabels,
            option2String = RecordBaseLaneSelectName
        ).apply {
            // Each selected option gets the 车道 suffix, and the results are joined with
            // underscores: options x and y give x车道_y车道. RecordAccidentActivity.autoTitle splits
            // this string again.
            onOptionUpdated = {
                info._lane = it.filter {it.selected }.map { it.option }.joinToString("_") { "${it}车道" }
                baseAutoTitle()
            }
            onAttach(this@RecordBaseActivity)
        }
    }

    /**
     * 互通单选
     */
    private fun initIntersectionSelect() {
        val layoutIntersectionSelect = findViewById<CustomOptionLayout?>(R.id.layoutIntersectionSelect) ?: return

        val intersectionOptionsModule = ServerOptionsModule<IBaseView, IntersectionEntity, List<IntersectionEntity>>(
            fetchOptions = RecordBaseIntersectionSelectOptions,
            parseOptions = RecordBaseIntersectionSelectIdentity,
            option2String = RecordBaseIntersectionSelectLabel,
            getInitialSelectedIndex = RecordBaseIntersectionSelectCount
        )
        // previousIntersectionId is taken before the new id is stored. When the id changes, the
        // ramp picker is detached and rebuilt, and the ramp and road-direction multi-selects are
        // rebuilt, each clearing its earlier choice. Picking the same intersection keeps them.
        intersectionOptionsModule.onOptionConfirmed = { index, option, all ->
            if (option != null) {
                val previousIntersectionId = info._intersectionId

                info._intersectionId = option.interchange_id
                layoutIntersectionSelect.set(option.interchange_name)
                // 当互通变化时，清空匝道的选择
                if (previousIntersectionId != option.interchange_id) {
                    rampOptionsModule?.onDetach()
                    initRampSelect()
                    // 清空匝道多选
                    initRampMultiSelect()
                    // 清空主车路匝道方向选择
                    initRoadAndDirectionMultiSelect()
                }
                baseAutoTitle()
            }
        }
        layoutIntersectionSelect.setOnClickListener {
            intersectionOptionsModule.showOptionsDialog()
        }
        intersectionOptionsModule.onAttach(this@RecordBaseActivity)
    }

    /**
     * “匝道信息”单选设置
     */
    // 匝道数据缓存，单选与多选共用
    private var cachedRampEntities: ServerModel<List<RampEntity>>? = null
    /**
     * cachedRampEntities, just above, holds the first ramp response for the rest of the activity
     * and is shared by the single and multi ramp pickers.
     */
    private var rampOptionsModule: ServerOptionsModule<IBaseView, RampDetailEntity, List<RampEntity>>? = null
    private fun initRampSelect() {
        val layoutRampSelect = findViewById<CustomOptionLayout?>(R.id.layoutRampSelect) ?: return
        // 重置为空
        layoutRampSelect.set("")
        // The ramp fields in info are emptied each time the picker is rebuilt, so a ramp from the
        // previous intersection is not submitted.
        info.run {
            _rampId = ""
            _rampId = ""
            _rampName = ""
            _inDirCode = ""
            _inRoadId = ""
            _outDirCode = ""
            _outRoadId = ""
            _overpassRampId = ""
        }
        // Options are the ramps of the interchange whose id equals info._intersectionId; first
        // throws NoSuchElementException when none matches.
        rampOptionsModule = ServerOptionsModule(
            fetchOptions = {
                cachedRampEntities ?: run {
                    // Reached only while nothing is cached. The response is stored whatever it
                    // contains and is reused by every later fetch.
                    val api = NetworkClient.cachedAPIs[RecordBaseApi::class.java] as? RecordBaseApi
                        ?: throw IllegalStateException("api ${RecordBaseApi::class.java.name} must be prepared before get !")
                    api.fetchRampInfo(RequestRampEntity()).also { cachedRampEntities = it }
                }
            },
            parseOptions = { list ->
                list.first { it.interchange_id == info._intersectionId }.ramps
            },
            option2String = RecordBaseActivityInitRampSelect3,
            getInitialSelectedIndex = RecordBaseActivityInitRampSelect4
        )
        rampOptionsModule?.onOptionConfirmed = { index, option, all ->
            if (option != null) {
                // A null exit road or direction becomes an empty string through orEmpty.
                // _overpassRampId is the value the accident screen's ramp check reads after
                // assembly.
                info.apply {
                    _rampId = option.ramp_id
                    _rampName = option.ramp_name
                    _inDirCode = option.in_dir_code
                    _inRoadId = option.in_road_id
                    _outDirCode = option.out_dir_code.orEmpty()
                    _outRoadId = option.out_road_id.orEmpty()
                    _overpassRampId = option.overpassRampId
                }
                layoutRampSelect.set(option.ramp_name)
            }
        }
        layoutRampSelect.setOnClickListener {
            rampOptionsModule?.showOptionsDialog()
        }
        rampOptionsModule?.onAttach(this@RecordBaseActivity)
    }

    /**
     * 匝道多选
     */
    private fun initRampMultiSelect() {
        val layoutRampMultiSelect = findViewById<CustomOptionLayout?>(R.id.layoutRampMultiSelect) ?: return
        // Chips and info._ramps are cleared, so an intersection change starts the multi-select
        // empty.
        layoutRampMultiSelect.clear()
        info._ramps.clear()
        rampOptionsModule = ServerOptionsModule(
            fetchOptions = {
                cachedRampEntities ?: run {
                    val api = NetworkClient.cachedAPIs[RecordBaseApi::class.java] as? RecordBaseApi
                        ?: throw IllegalStateException("api ${RecordBaseApi::class.java.name} must be prepared before get !")
                    api.fetchRampInfo(RequestRampEntity()).also { cachedRampEntities = it }
                }
            },
            parseOptions = { list ->
                list.first { it.interchange_id == info._intersectionId }.ramps
            },
            option2String = RecordBaseActivityInitRampMultiSelect3
        )
        rampOptionsModule?.onOptionConfirmed = { index, option, all ->
            if (option != null) {
                // Each confirmation appends to info._ramps and adds a chip keyed by
                // RampDetailEntity.key. The removal listener is replaced each time with one built
                // from the latest full option list and the activity.
                info._ramps.add(option)
                layoutRampMultiSelect.add(option.ramp_name, option.key)
                layoutRampMultiSelect.onOptionRemoved = RecordBaseActivityInitRampMultiSelect4_1(all, this)
            }
        }
        layoutRampMultiSelect.setOnClickListener {
            rampOptionsModule?.showOptionsDialog()
        }
        rampOptionsModule?.onAttach(this@RecordBaseActivity)
    }

    /**
     * 主车道及匝道方向的多选
     */
    private var cachedIntersectionEntitiesModel: ServerModel<List<IntersectionEntity>>? = null
    /**
     * Keeps chips the same way as the ramp multi-select, but its options come from the
     * intersection query, cached in cachedIntersectionEntitiesModel. It clears and appends to the
     * same info._ramps.
     */
    private fun initRoadAndDirectionMultiSelect() {
        val layoutRoadAndDirectionMultiSelect = findViewById<CustomOptionLayout?>(R.id.layoutRoadAndDirectionMultiSelect) ?: return
        layoutRoadAndDirectionMultiSelect.clear()
        info._ramps.clear()
        val roadAndDirectionOptionsModule = ServerOptionsModule<IBaseView, RampDetailEntity, List<IntersectionEntity>>(
            fetchOptions = {
                cachedIntersectionEntitiesModel ?: run {
                    val api = NetworkClient.cachedAPIs[RecordBaseApi::class.java] as? RecordBaseApi
                        ?: throw IllegalStateException("api ${RecordBaseApi::class.java.name} must be prepared before get !")
                    api.fetchIntersectionInfo(RequestIntersectionEntity()).also { cachedIntersectionEntitiesModel = it }
                }
            },
            parseOptions = { list ->
                QUtils.out("高速和方向数据$list")
                list.first { it.interchange_id == info._intersectionId }.ramps
            },
            option2String = RecordBaseActivityInitRoadAndDirectionMultiSelectRoadAndDirectionOptionsModule3
        )
        roadAndDirectionOptionsModule.onOptionConfirmed = { index, option, all ->
            if (option != null) {
                info._ramps.add(option)
                layoutRoadAndDirectionMultiSelect.add(option.ramp_name, option.key)
                layoutRoadAndDirectionMultiSelect.onOptionRemoved = RecordBaseActivityInitRoadAndDirectionMultiSelect1_1(all, this)
            }
        }
        layoutRoadAndDirectionMultiSelect.setOnClickListener {
            roadAndDirectionOptionsModule.showOptionsDialog()
        }
        roadAndDirectionOptionsModule.onAttach(this@RecordBaseActivity)
    }

    /**
     * “站点”
     */
    private var stationOptionsModule: ServerOptionsModule<IBaseView, StationEntity, List<StationEntity>>? = null
    /**
     * Station options are fetched for info._roadId as it stands when the fetch runs. A
     * confirmation stores the station id and full name and refreshes the title.
     */
    private fun initStationSelect() {
        val layoutStationModule = findViewById<CustomOptionLayout?>(R.id.layoutStationSelect) ?: return
        stationOptionsModule = ServerOptionsModule(
            fetchOptions = {
                val api = NetworkClient.cachedAPIs[RecordBaseApi::class.java] as? RecordBaseApi
                    ?: throw IllegalStateException("api ${RecordBaseApi::class.java.name} must be prepared before get !")
                api.fetchStationInfo(RequestStationEntity(info._roadId))
            },
            parseOptions = StationSelectDefault,
            option2String = StationSelectName,
            getInitialSelectedIndex = StationSelectCount
        )
        stationOptionsModule?.onOptionConfirmed = { index, option, all ->
            if (option != null) {
                info._stationId = option.stationId
                info._stationName = option.fullName
                layoutStationModule.set(option.fullName)
                baseAutoTitle()
            }
        }
        layoutStationModule.setOnClickListener {
            stationOptionsModule?.showOptionsDialog()
        }
        stationOptionsModule?.onAttach(this@RecordBaseActivity)
    }

    /**
     * 站点多选
     */
    private fun initStationMultiSelect() {
        // Clears the chips and info._stationIds. Each confirmation appends the station id and a
        // chip keyed by it.
        val layoutStationModule = findViewById<CustomOptionLayout?>(R.id.layoutStationMultiSelect) ?: return
        layoutStationModule.clear()
        info._stationIds.clear()
        stationOptionsModule = ServerOptionsModule(
            fetchOptions = {
                val api = NetworkClient.cachedAPIs[RecordBaseApi::class.java] as? RecordBaseApi
                    ?: throw IllegalStateException("api ${RecordBaseApi::class.java.name} must be prepared before get !")
                api.fetchStationInfo(RequestStationEntity(info._roadId))
            },
            parseOptions = StationMultiSelectIdentity,
            option2String = StationMultiSelectName
        )
        stationOptionsModule?.onOptionConfirmed = { index, option, all ->
            if (option != null) {
                info._stationIds.add(option.stationId)
                layoutStationModule.add(option.fullName, option.stationId)
                layoutStationModule.onOptionRemoved = StationMultiSelectRemover(all, this)
            }
        }
        layoutStationModule.setOnClickListener {
            stationOptionsModule?.showOptionsDialog()
        }
        stationOptionsModule?.onAttach(this@RecordBaseActivity)
    }

    /**
     * “站点类别”
     */
    protected open val stationPlaceSelectSpanCount = 3

    /**
     * Shows a grid of stationPlaceSelectSpanCount columns. Each update stores the dictId and code
     * of the first selected option; first throws if none is selected.
     */
    private fun initStationPlaceSelect() {
        val layoutStationPlace = findViewById<CustomSelectLayout?>(R.id.layoutStationPlaceSelect) ?: return
        ServerListOptionsModule<IBaseView, DictEntity, ResponseDictEntity>(
            rvFinder = StationPlaceRecyclerProvider(layoutStationPlace),
            spanCount = stationPlaceSelectSpanCount,
            fetchOptions = StationPlaceOptionsLoader,
            parseOptions = StationPlaceDictItems,
            option2String = StationPlaceDictName,
            getInitialSelectedIndex = StationPlaceDictCount,
        ).apply {
            onOptionUpdated = { options ->
                options.first { it.selected }.let {
                    info._stationPlaceId = it.option.dictId
                    info._stationPlaceCode = it.option.code
                }
            }
            onAttach(this@RecordBaseActivity)
        }
    }

    /**
     * “服务区”
     */
    private var serviceAreaOptionsModule: ServerOptionsModule<IBaseView, ServiceAreaEntity, List<ServiceAreaEntity>>? = null
    /**
     * Service area options are fetched for info._roadId as it stands when the fetch runs. A
     * confirmation stores the service id and refreshes the title.
     */
    private fun initServiceAreaSelect() {
        val layoutServiceAreaSelect = findViewById<CustomOptionLayout?>(R.id.layoutServiceAreaSelect) ?: return
        serviceAreaOptionsModule = ServerOptionsModule(
            fetchOptions = {
                val api = NetworkClient.cachedAPIs[RecordBaseApi::class.java] as? RecordBaseApi
                    ?: throw IllegalStateException("api ${RecordBaseApi::class.java.name} must be prepared before get !")
                api.fetchServiceAreaInfo(RequestServiceAreaEntity(info._roadId))
            },
            parseOptions = ServiceAreaSelectDefault,
            option2String = ServiceAreaSelectName,
            getInitialSelectedIndex = ServiceAreaSelectCount
        )
        serviceAreaOptionsModule?.onOptionConfirmed = { index, option, all ->
            if (option != null) {
                info._serviceId = option.serviceId
                layoutServiceAreaSelect.set(option.serviceName)
                baseAutoTitle()
            }
        }
        layoutServiceAreaSelect.setOnClickListener {
            serviceAreaOptionsModule?.showOptionsDialog()
        }
        serviceAreaOptionsModule?.onAttach(this@RecordBaseActivity)
    }

    /**
     * 服务区多选
     */
    private fun initServiceAreaMultiSelect() {
        // Clears the chips and info._serviceIds. Each confirmation appends the service id and a
        // chip keyed by it.
        val layoutServiceAreaModule = findViewById<CustomOptionLayout?>(R.id.layoutServiceAreaMultiSelect) ?: return
        layoutServiceAreaModule.clear()
        info._serviceIds.clear()
        serviceAreaOptionsModule = ServerOptionsModule(
            fetchOptions = {
                val api = NetworkClient.cachedAPIs[RecordBaseApi::class.java] as? RecordBaseApi
                    ?: throw IllegalStateException("api ${RecordBaseApi::class.java.name} must be prepared before get !")
                api.fetchServiceAreaInfo(RequestServiceAreaEntity(info._roadId))
            },
            parseOptions = RecordBaseActivityInitServiceAreaMultiSelect2,
            option2String = RecordBaseActivityInitServiceAreaMultiSelect3
        )
        serviceAreaOptionsModule?.onOptionConfirmed = { index, option, all ->
            if (option != null) {
                info._serviceIds.add(option.serviceId)
                layoutServiceAreaModule.add(option.serviceName, option.serviceId)
                layoutServiceAreaModule.onOptionRemoved = RecordBaseActivityInitServiceAreaMultiSelect4_1(all, this)
            }
        }
        layoutServiceAreaModule.setOnClickListener {
            serviceAreaOptionsModule?.showOptionsDialog()
        }
        serviceAreaOptionsModule?.onAttach(this@RecordBaseActivity)
    }

    /**
     * “车辆进出口”
     */
    private fun initEnterExitSelect() {
        // The single choice maps 入口 to 1 and 出口 to 2 in info._enterExit; first throws if nothing
        // is selected.
        val layoutEnterExit = findViewById<CustomSelectLayout?>(R.id.layoutEnterExitSelect) ?: return
        LocalListOptionsModule<IBaseView, String>(
            rvFinder = RecordBaseEnterExitSelectRv(layoutEnterExit),
            spanCount = 4,
            options = listOf("入口", "出口"),
            option2String = RecordBaseEnterExitSelectName,
            getInitialSelectedIndex = RecordBaseEnterExitSelectCount
        ).apply {
            onOptionUpdated = {
                it.first { it.selected }.let {
                    when (it.option) {
                        "入口" -> info._enterExit = "1"
                        "出口" -> info._enterExit = "2"
                    }
                }
            }
            onAttach(this@RecordBaseActivity)
        }
    }

    /**
     * “车辆进出口”多选
     */
    private fun initEnterExitMultiSelect() {
        val layoutEnterExitMulti = findViewById<CustomSelectLayout?>(R.id.layoutEnterExitMultiSelect) ?: return
        LocalListOptionsModule<IBaseView, String>(
            rvFinder = RecordBaseEnterExitMultiSelectRv(layoutEnterExitMulti),
            spanCount = 4,
            multiSelect = true,
            options = listOf("入口", "出口"),
            option2String = RecordBaseEnterExitMultiSelectName,
            getInitialSelectedIndex = RecordBaseEnterExitMultiSelectCount
        ).apply {
            // Index 0 is 入口 and index 1 is 出口. Both selected give 3, only 入口 gives 1, only 出口
            // gives 2, and none gives an empty value.
            onOptionUpdated = {
                when {
                    !it[0].selected && !it[1].selected -> info._enterExit = ""
                    it[0].selected && !it[1].selected -> info._enterExit = "1"
                    !it[0].selected && it[1].selected -> info._enterExit = "2"
                    it[0].selected && it[1].selected -> info._enterExit = "3"

                }
            }
            onAttach(this@RecordBaseActivity)
        }
    }

    /**
     * “是否隧道”
     */
    private fun initWhetherInTunnelSelect() {
        val layoutWhetherInTunnelSelect = findViewById<CustomSelectLayout?>(R.id.layoutIsTunnelSelect) ?: return
        LocalListOptionsModule<IBaseView, String>(
            rvFinder = WhetherInTunnelRecyclerProvider(layoutWhetherInTunnelSelect),
            spanCount = 4,
            options = listOf("否", "是"),
            option2String = WhetherInTunnelIdentity,
            getInitialSelectedIndex = WhetherInTunnelCount
        ).apply {
            // 否 is stored as 002 and 是 as 001 in info._isTunnel.
            onOptionUpdated = {
                it.first { it.selected }.let {
                    when (it.option) {
                        "否" -> info._isTunnel = "002"
                        "是" -> info._isTunnel = "001"
                    }
                }
            }
            onAttach(this@RecordBaseActivity)
        }
    }

    /**
     * 描述的内容输入
     */
    private fun initDescInput() {
        val layoutDescInput = findViewById<CustomDescInputLayout?>(R.id.layoutDescInput) ?: return
        // Stores the description text that checkData requires. RecordAccidentActivity.autoTitle
        // also writes into this box.
        layoutDescInput.onEdtInput = {
            info._desc = it
        }
    }

    /**
     * NetworkSupport，提供Base请求，各子类或公共类亦可使用该模块
     */
    protected val networkSupport: NetworkSupport = RecordBaseNetworkSupport(this)
}
