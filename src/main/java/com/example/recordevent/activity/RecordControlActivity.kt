/*
 * Runs a traffic-control entry form: option modules load dictionaries from the server or from
 * local lists, and their callbacks write the chosen ids, codes and names into the shared info
 * object and show or hide dependent inputs. Choices cascade: a facility change rebuilds the
 * management-type module, a management-type change rebuilds the sub-category module, and a
 * sub-category change resets and rebuilds the measure module, each old module detached before its
 * replacement is attached. On submit, assemblyData derives request fields into a fresh
 * ControlInfo, checkData stops at the first failed rule with a toast, and the data is posted to an
 * endpoint picked by facility name.
 */
package com.example.recordevent.activity

import android.content.Intent
import com.example.recordevent.R
import com.example.recordevent.base.DateTimeBottomSheetDialog
import com.example.recordevent.base.IBaseView
import com.example.recordevent.base.LocalOptionsModule
import com.example.recordevent.base.ServerListOptionsModule
import com.example.recordevent.base.ServerOptionsModule
import com.example.recordevent.common.visible
import com.example.recordevent.common.ui.CommonOptionDatum
import com.example.recordevent.common.util.FORMAT_yyyyMMdd_HHmm
import com.example.recordevent.common.util.FORMAT_yyyyMMdd_HHmmss
import com.example.recordevent.common.util.ResUtils
import com.example.recordevent.common.util.ResUtils.dimenPx
import com.example.recordevent.common.util.ToastUtils
import com.example.recordevent.network.NetworkClient
import com.google.gson.Gson
import com.example.recordevent.ui.CustomInputLayout
import com.example.recordevent.ui.CustomOptionLayout
import com.example.recordevent.ui.CustomPileInputLayout
import com.example.recordevent.ui.CustomSelectLayout
import java.util.Date

/**
 * Base URL passed to NetworkClient.prepareApi for RecordControlApi, whose methods used here are
 * the management-type dictionary call and the four submit calls.
 */
const val RECORD_CONTROL_BASE_URL = "http://203.0.113.10:18088/emergency/app/Input/"

/**
 * 交通管制信息录入
 */
class RecordControlActivity : RecordBaseActivity() {

    /**
     * Each view below is resolved by findViewById on first read and the result is cached by lazy,
     * so the first read must happen once the layout holding these ids is set.
     */
    private val layoutRouteSelect by lazy { findViewById<CustomOptionLayout>(R.id.layoutRouteSelect) }
    private val layoutDirectionSelect by lazy { findViewById<CustomSelectLayout>(R.id.layoutDirectionSelect) }
    private val layoutDirectionMultiSelect by lazy { findViewById<CustomSelectLayout>(R.id.layoutDirectionMultiSelect) }
    private val layoutPileInput by lazy { findViewById<CustomPileInputLayout>(R.id.layoutPileInput) }
    private val layoutPileRangeInput by lazy { findViewById<CustomPileInputLayout>(R.id.layoutPileRangeInput) }
    private val layoutIntersectionSelect by lazy { findViewById<CustomOptionLayout>(R.id.layoutIntersectionSelect) }
    private val layoutRampMultiSelect by lazy { findViewById<CustomOptionLayout>(R.id.layoutRampMultiSelect) }
    private val layoutRoadAndDirectionMultiSelect by lazy { findViewById<CustomOptionLayout>(R.id.layoutRoadAndDirectionMultiSelect) }
    private val layoutStationMultiSelect by lazy { findViewById<CustomOptionLayout>(R.id.layoutStationMultiSelect) }
    private val layoutServiceAreaSelect by lazy { findViewById<CustomOptionLayout>(R.id.layoutServiceAreaSelect) }
    private val layoutEnterExitMultiSelect by lazy { findViewById<CustomSelectLayout>(R.id.layoutEnterExitMultiSelect) }
    private val layoutCategoryReasonSelect by lazy { findViewById<CustomSelectLayout>(R.id.layoutCategoryReasonSelect) }
    private val layoutWeatherReasonSelect by lazy { findViewById<CustomOptionLayout>(R.id.layoutWeatherReasonSelect) }
    private val layoutConstructionReasonSelect by lazy { findViewById<CustomOptionLayout>(R.id.layoutConstructionReasonSelect) }
    private val layoutControlCategorySelect by lazy { findViewById<CustomSelectLayout>(R.id.layoutControlCategorySelect) }
    private val layoutCategorySelect by lazy { findViewById<CustomSelectLayout>(R.id.layoutCategorySelect) }
    private val layoutMeasureSelect by lazy { findViewById<CustomOptionLayout>(R.id.layoutMeasureSelect) }
    private val layoutControlTypeSelect by lazy { findViewById<CustomOptionLayout>(R.id.layoutControlTypeSelect) }
    private val layoutCarTypeMultiSelect by lazy { findViewById<CustomOptionLayout>(R.id.layoutCarTypeMultiSelect) }
    private val layoutLimitLineInput by lazy { findViewById<CustomInputLayout>(R.id.layoutLimitLineInput) }
    private val layoutIsMainRoadClosedSelect by lazy { findViewById<CustomOptionLayout>(R.id.layoutIsMainRoadClosedSelect) }
    private val layoutSpeedSelect by lazy { findViewById<CustomOptionLayout>(R.id.layoutSpeedSelect) }
    private val layoutControlStartTimeSelect by lazy { findViewById<CustomOptionLayout>(R.id.layoutControlStartTimeSelect) }
    private val layoutControlEndTimeSelect by lazy { findViewById<CustomOptionLayout>(R.id.layoutControlEndTimeSelect) }

    override val title_2: String
        get() = "交通管制信息录入"
    override val pageHorizontalMarginPx: Int = R.dimen.common_panel_horizontal_between_margin.dimenPx
    override val labelWidthPx: Int = R.dimen._75dp.dimenPx

    override val layoutResId: Int = R.layout.activity_record_control

    /**
     * The one ControlInfo every selection callback writes into; onSubmit never sends it directly
     * but sends the object assemblyData derives from it.
     */
    override val info = ControlInfo()

    /**
     * 是否主线全路段封闭
     *
     * 字段名称：mainRoadClose
     * 0：否；1：是
     */
    private val isMainRoadClosedOptionsModule =
        LocalOptionsModule<IBaseView, DictEntity>(
            listOf(
                DictEntity("1", "是"),
                DictEntity("0", "否")
            ),
            isMainRoadClosedOptionsModule1,
            isMainRoadClosedOptionsModule2
        )

    /**
     * 分类事由
     *
     * 字段名称：classificationReason
     */
    private val categoryReasonOptionsModule =
        ServerListOptionsModule<IBaseView, DictEntity, ResponseDictEntity>(
            { layoutCategoryReasonSelect.rv },
            4,
            fetchOptions = ::loadCategoryReasonDict,
            parseOptions = CategoryReasonDataMapper,
            option2String = CategoryReasonNameMapper,
            getInitialSelectedIndex = CategoryReasonIndexMapper)

    /**
     * 恶劣天气事由，分类事由为恶劣天气时显示
     */
    private val weatherReasonOptionsModule =
        ServerOptionsModule<IBaseView, DictEntity, ResponseDictEntity>(
            { weatherReasonOptionsModule() },
            weatherReasonOptionsModule2,
            option2String = weatherReasonOptionsModule3,
            getInitialSelectedIndex = weatherReasonOptionsModule4
        )

    /**
     * 施工事由，分类事由为施工时显示
     */
    private val constructionReasonOptionsModule =
        ServerOptionsModule<IBaseView, DictEntity, ResponseDictEntity>(
            ::loadConstructionReasonDict,
            ConstructionReasonDataMapper,
            option2String = ConstructionReasonNameMapper,
            getInitialSelectedIndex = ConstructionReasonIndexMapper
        )

    /**
     * 限行方式（只允许 / 禁止）
     *
     * 字段名称：limitType
     */
    private val controlTypeOptionsModule =
        LocalOptionsModule<IBaseView, DictEntity>(listOf(
            DictEntity("1","只允许"),
            DictEntity("0","禁止")),
            { it.dictName },
            { list -> list.indexOfFirst { it.dictId == info.limitType } }
        )

    /**
     * 车辆类型，可多选
     *
     * 选中项的 code 存入 carList
     */
    private val carTypeOptionsModule =
        ServerOptionsModule<IBaseView, DictEntity, ResponseDictEntity>(
            ::loadCarTypeDict,
            CarTypeDataMapper,
            option2String = CarTypeNameMapper,
        )

    /**
     * 交通管制限速值
     *
     * 字段名称：speed
     */
    private val speedOptionsModule =
        ServerOptionsModule<IBaseView, DictEntity, ResponseDictEntity>(
            { speedOptionsModule() },
            speedOptionsModule2,
            option2String = speedOptionsModule3,
            getInitialSelectedIndex = speedOptionsModule4,
        )

    // 交通管制小类，随管理类型变更重新创建
    private var categoryOptionsModule: ServerListOptionsModule<IBaseView, DictEntity, ResponseDictEntity>? = null

    // 管理类型，随控制设施变更重新创建
    private var controlCategoryOptionsModule: ServerListOptionsModule<IBaseView, DictEntity, ResponseDictEntity>? = null

    /**
     * 交通管制措施
     *
     * 字段名称：measures
     * 随小类变更重新创建
     */
    private var measureOptionsModule: ServerOptionsModule<IBaseView, DictEntity, ResponseDictEntity>? = null

    /**
     * Wires the fixed option modules and time and lane defaults after the base modules. The
     * management-type, sub-category and measure modules are not built here: they are created later
     * from onPlaceOptionUpdated and the callbacks it sets up.
     */
    override fun attachModules() {
        super.attachModules()
        initCategoryReasonSelect()
        initWeatherReasonSelect()
        initConstructionReasonSelect()
        initControlTypeSelect()
        initCarTypeSelect()
        initLimitLineInput()
        initIsMainRoadClosedSelect()
        initSpeedSelect()
        initControlStartTimeSelect()
        initControlEndTimeSelect()
    }

    /**
     * Registers RecordControlApi in NetworkClient.cachedAPIs; the management-type fetch and the
     * submit extension look it up there and throw when it is absent, so this must run before
     * either of them.
     */
    override fun initNetwork() {
        super.initNetwork()
        NetworkClient.prepareApi(RECORD_CONTROL_BASE_URL, RecordControlApi::class.java)
    }

    /**
     * Called with the place options whenever the facility selection updates; first throws if no
     * option is selected. Example: picking "立交" hides the route and direction selects, shows the
     * intersection select, and shows the ramp select only if the stored sub-category name contains
     * "匝道".
     */
    override fun onPlaceOptionUpdated(options: List<CommonOptionDatum<DictEntity>>) {
        val option = options.first { it.selected }.option

        // 交通管制设施变更时, 同时影响控制类型 和 交通管制类型选择
        val preUpdated = info.controlFacilities != option.dictId

        // preUpdated was computed before this overwrite, so only a real change of facility id
        // rebuilds the dependent modules below; reselecting the same facility keeps the current
        // management type and sub-category.
        info.controlFacilities = option.dictId  // * 交通管制设施代码
        info.controlFacilitiesCode = option.code
        info.controlFacilitiesName = option.dictName // * 交通管制设施名称

        // 设施变更后【管理类型】和【小类】需要重新加载
        if (preUpdated) {
            // The old module is detached before its replacement is created and attached, for both
            // management type and sub-category. initCategorySelect returns without building
            // anything while controlTypeCode is still empty.
            controlCategoryOptionsModule?.onDetach()
            initControlCategorySelect()

            categoryOptionsModule?.onDetach()
            initCategorySelect()
        }

        // These rules read info.subcategoryName as currently stored; the sub-category callback
        // sets the direction, ramp and road-and-direction views again under the same conditions
        // once a sub-category is chosen.
        layoutRouteSelect.visible = option.dictName != "立交"

        // Outside interchanges exactly one of the two direction views is shown: the single select
        // for merge ("并道") sub-categories, the multi select for all others.
        layoutDirectionMultiSelect.visible = option.dictName != "立交" &&
                !info.subcategoryName.contains("并道")

        layoutDirectionSelect.visible = option.dictName != "立交" &&
                info.subcategoryName.contains("并道")

        // Only single-pile input is decided here; the sub-category callback later chooses between
        // single pile and pile range for "主线".
        layoutPileInput.visible = option.dictName == "主线"

        layoutIntersectionSelect.visible = option.dictName == "立交"

        layoutRampMultiSelect.visible = option.dictName == "立交" &&
                info.subcategoryName.contains("匝道")
        layoutRoadAndDirectionMultiSelect.visible = option.dictName == "立交" &&
                !info.subcategoryName.contains("匝道")

        layoutStationMultiSelect.visible = option.dictName == "收费站"

        layoutServiceAreaSelect.visible = option.dictName == "服务区"
        // Enter/exit is shown for toll stations and service areas, the same two facilities for
        // which checkData requires an enter/exit choice.
        layoutEnterExitMultiSelect.visible = option.dictName == "收费站" || option.dictName == "服务区"

    }

    /**
     * Builds the management-type module for the current facility. The fetch reads
     * info.controlFacilitiesCode when it runs, and parsing keeps only entries whose dictName
     * starts with the facility name, also dropping entries containing "限行" when the facility is
     * "服务区". Example: facility "主线" keeps only entries named "主线…". A missing RecordControlApi, or
     * a null result from the call, throws RuntimeException.
     */
    private fun initControlCategorySelect() {
        controlCategoryOptionsModule = ServerListOptionsModule<IBaseView, DictEntity, ResponseDictEntity>(
            { layoutControlCategorySelect.rv },
            4,
            fetchOptions = {
                (NetworkClient.cachedAPIs[RecordControlApi::class.java] as? RecordControlApi)
                    ?.getControlMgmtTypeDict(info.controlFacilitiesCode) ?: throw RuntimeException()
            },
            parseOptions = { response -> response.data
                .filter { it.dictName.startsWith(info.controlFacilitiesName) }
                .filterNot { info.controlFacilitiesName == "服务区" && it.dictName.contains("限行")} },
            option2String = ControlCategoryNameMapper,
            getInitialSelectedIndex = initControlCategorySelect5)

        // Fires on each selection update; the chosen entry is found by its selected flag, and
        // first throws if none is set.
        controlCategoryOptionsModule?.onOptionUpdated = onOptionUpdated@{ options ->

            val selectOption = options.first { it.selected }.option
            // The display string from ControlCategoryNameMapper, not dictName, becomes
            // controlTypeName; every "限行" comparison in this file and in checkData is made against
            // that string.
            val subText = options.first { it.selected }.string

            val preUpdated = info.controlType != selectOption.dictId

            info.controlType = selectOption.dictId
            info.controlTypeCode = selectOption.code
            info.controlTypeName = subText


            // Only a real change of management type rebuilds the sub-category module and clears
            // ramp state, so ramps chosen under the old type do not reach overpassRamp and
            // overpassRampIds in assemblyData. The three visibility rules that follow also appear
            // in the sub-category callback and the measure confirmation, so a change to one must
            // be made in all three.
            if (preUpdated) {
                // 更改管理类型后，小类需要重新加载
                categoryOptionsModule?.onDetach()
                initCategorySelect()

                layoutRampMultiSelect.clear()
                layoutRoadAndDirectionMultiSelect.clear()
                info._ramps.clear()
            }

            // 控制类型中的选项
            layoutControlTypeSelect.visible = subText == "限行"
                    && (info.subcategoryName.contains("限行")
                    || info.subcategoryName.contains("限速")
                    || info.subcategoryName.contains("间隔放行"))
                    && (info.actionName.contains("车辆")
                    || info.actionName.contains("限速"))

            // 车辆类型
            layoutCarTypeMultiSelect.visible = subText == "限行"
                    && (info.subcategoryName.contains("限行")
                    || info.subcategoryName.contains("限速")
                    || info.subcategoryName.contains("分流")
                    || info.subcategoryName.contains("间隔放行"))
                    && (info.actionName.contains("车辆")
                    || info.actionName.contains("限速")
                    || info.actionName.contains("分流"))

            // 限行车道
            layoutLimitLineInput.visible = subText == "限行"
                    && (info.subcategoryName.contains("限行")
                    || info.subcategoryName.contains("限速")
                    || info.subcategoryName.contains("分流")
                    || info.subcategoryName.contains("间隔放行"))
                    && info.actionName.contains("车道")

            // Ramp versus road-and-direction select for interchanges is re-evaluated here too,
            // from the facility name and the stored sub-category name.
            layoutRampMultiSelect.visible = info.controlFacilitiesName == "立交"
                    && info.subcategoryName.contains("匝道")

            layoutRoadAndDirectionMultiSelect.visible = info.controlFacilitiesName == "立交"
                    && !info.subcategoryName.contains("匝道")
        }
        controlCategoryOptionsModule?.onAttach(this)
    }

    /**
     * Builds the sub-category module from the chosen management type; the fetch calls
     * RecordBaseApi.fetchDict keyed by info.controlTypeCode as it stands when the fetch runs, and
     * throws IllegalStateException if RecordBaseApi is not cached.
     */
    private fun initCategorySelect() {

        // Without a management-type code there is nothing to query, so no module is created or
        // attached.
        if (info.controlTypeCode.isEmpty()) return

        categoryOptionsModule = ServerListOptionsModule<IBaseView, DictEntity, ResponseDictEntity>(
            { layoutCategorySelect.rv },
            3,
            fetchOptions = {
                val api = NetworkClient.cachedAPIs[RecordBaseApi::class.java] as? RecordBaseApi
                    ?: throw IllegalStateException("api ${RecordBaseApi::class.java.name} must be prepared before get !")
                api.fetchDict(RequestDictEntity(info.controlTypeCode))
            },
            parseOptions = CategoryDataMapper,
            option2String = CategoryNameMapper,
            getInitialSelectedIndex = CategoryIndexMapper)

        // Handles a sub-category selection: records it, resets the measure when it changed, then
        // sets the visibility of every view that depends on the sub-category name.
        categoryOptionsModule?.onOptionUpdated = onOptionUpdated@{ options ->

            val selectOption = options.first { it.selected }.option

            // Compared by code, the same value stored in info.subcategory and later used as the
            // measure dictionary key.
            val preUpdated = info.subcategory != selectOption.code

            info.subcategory = selectOption.code // * 交通管制小类code
            info.subcategoryName = selectOption.dictName // * 交通管制小类名称

            // A changed sub-category wipes the measure fields and the measure label before
            // rebuilding the measure module, so a measure from the old list is not carried into
            // the request. With actionName now empty, the control-type, car-type and limit-lane
            // rules below all evaluate false until a measure is confirmed.
            if (preUpdated) {
                // 更改小类后，措施需要重新加载
                info.measures = ""
                info.actionType = ""
                info.actionCode = ""
                info.actionName = ""
                layoutMeasureSelect.set("")
                measureOptionsModule?.onDetach()
                initMeasureSelect()

                layoutRampMultiSelect.clear()
                layoutRoadAndDirectionMultiSelect.clear()
                info._ramps.clear()
            }

            layoutDirectionMultiSelect.visible = info.controlFacilitiesName != "立交" &&
                    !selectOption.dictName.contains("并道")

            layoutDirectionSelect.visible = info.controlFacilitiesName != "立交" &&
                    selectOption.dictName.contains("并道")

            // 控制类型中的选项
            layoutControlTypeSelect.visible = info.controlTypeName == "限行"
                    && (selectOption.dictName.contains("限行")
                    || selectOption.dictName.contains("限速")
                    || selectOption.dictName.contains("间隔放行"))
                    && (info.actionName.contains("车辆")
                    || info.actionName.contains("限速"))

            // 车辆类型
            layoutCarTypeMultiSelect.visible = info.controlTypeName == "限行"
                    && (selectOption.dictName.contains("限行")
                    || selectOption.dictName.contains("限速")
                    || selectOption.dictName.contains("分流")
                    || selectOption.dictName.contains("间隔放行"))
                    && (info.actionName.contains("车辆")
                    || info.actionName.contains("限速")
                    || info.actionName.contains("分流"))

            // 限行车道
            layoutLimitLineInput.visible = info.controlTypeName == "限行"
                    && (selectOption.dictName.contains("限行")
                    || selectOption.dictName.contains("限速")
                    || selectOption.dictName.contains("分流")
                    || selectOption.dictName.contains("间隔放行"))
                    && info.actionName.contains("车道")

            // Pile input for "主线": a merge or speed-limit sub-category takes a start/end range,
            // any other takes a single pile, and assemblyData and checkData branch on the same two
            // words. Example: a name containing "限速" shows the range input and hides the single
            // one.
            layoutPileInput.visible = info.controlFacilitiesName == "主线" &&
                    !selectOption.dictName.contains("并道") &&
                    !selectOption.dictName.contains("限速")

            layoutPileRangeInput.visible = info.controlFacilitiesName == "主线" &&
                    (selectOption.dictName.contains("并道") || selectOption.dictName.contains("限速"))

            // The main-road-closed choice applies only to merge sub-categories and the speed
            // choice only to speed-limit ones; a name containing both words shows both.
            layoutIsMainRoadClosedSelect.visible = selectOption.dictName.contains("并道")

            layoutSpeedSelect.visible = selectOption.dictName.contains("限速")

            layoutRampMultiSelect.visible = info.controlFacilitiesName == "立交"
                    && selectOption.dictName.contains("匝道")

            layoutRoadAndDirectionMultiSelect.visible = info.controlFacilitiesName == "立交"
                    && !selectOption.dictName.contains("匝道")
        }
        categoryOptionsModule?.onAttach(this)
    }

    /**
     * Records the reason category's dictId and shows the weather-reason select only for "恶劣天气" and
     * the construction-reason select only for "施工"; any other category hides both.
     */
    private fun initCategoryReasonSelect() {
        categoryReasonOptionsModule.onOptionUpdated = onOptionUpdated@{ options ->
            val selectOption = options.first { it.selected }.option
            info.classificationReason = selectOption.dictId

            layoutWeatherReasonSelect.visible = selectOption.dictName == "恶劣天气"

            layoutConstructionReasonSelect.visible = selectOption.dictName == "施工"
        }
        categoryReasonOptionsModule.onAttach(this)
    }

    private fun initWeatherReasonSelect() {
        // Both this and the construction-reason confirmation write info.reasonType, so the stored
        // value is whichever was confirmed last. A null option leaves info and the label as they
        // were.
        weatherReasonOptionsModule.onOptionConfirmed = onOptionConfirmed@{ index, option, options ->
            option?.also {
                info.reasonType = it.dictId

                layoutWeatherReasonSelect.set(it.dictName)
            }
        }
        layoutWeatherReasonSelect.setOnClickListener {
            weatherReasonOptionsModule.showOptionsDialog()
        }
        weatherReasonOptionsModule.onAttach(this)
    }

    private fun initConstructionReasonSelect() {
        constructionReasonOptionsModule.onOptionConfirmed = onOptionConfirmed@{ index, option, options ->
            option?.also {
                info.reasonType = it.dictId

                layoutConstructionReasonSelect.set(it.dictName)
            }
        }
        layoutConstructionReasonSelect.setOnClickListener {
            constructionReasonOptionsModule.showOptionsDialog()
        }
        constructionReasonOptionsModule.onAttach(this)
    }

    /**
     * Builds the measure module for the current sub-category; nothing is created while
     * info.subcategory is empty. Called again from the sub-category callback after the previous
     * module is detached.
     */
    private fun initMeasureSelect() {

        if (info.subcategory.isEmpty()) return

        measureOptionsModule = ServerOptionsModule<IBaseView, DictEntity, ResponseDictEntity>(
            {
                // Looked up when the fetch runs; the dictionary key is info.subcategory, the
                // sub-category code.
                val api = NetworkClient.cachedAPIs[RecordBaseApi::class.java] as? RecordBaseApi
                    ?: throw IllegalStateException("api ${RecordBaseApi::class.java.name} must be prepared before get !")
                api.fetchDict(RequestDictEntity(info.subcategory))
            },
            initMeasureSelect2,
            option2String = initMeasureSelect3,
            getInitialSelectedIndex = initMeasureSelect4
        )

        // Confirmation fills the measure fields from the chosen entry. Its code is split on "_":
        // the first part becomes actionType and the second actionCode, so "A_B" gives "A" and "B".
        measureOptionsModule?.onOptionConfirmed = onOptionConfirmed@{ index, option, options ->
            option?.also {
                info.measures = it.dictId
                info.actionType = it.code.split("_")[0]
                info.actionCode = it.code.split("_")[1]
                info.actionName = it.dictName

                // The rules below match those in the management-type and sub-category callbacks
                // but read the newly confirmed measure name. Example: management type "限行", a
                // sub-category containing "限速" and a measure containing "车辆" show control type and
                // car type; limit lanes appear only when the measure name contains "车道", and
                // control type, unlike car type, never accepts "分流" as the matching word.
                layoutMeasureSelect.set(it.dictName)

                // 控制类型中的选项
                layoutControlTypeSelect.visible = info.controlTypeName == "限行"
                        && (info.subcategoryName.contains("限行")
                        || info.subcategoryName.contains("限速")
                        || info.subcategoryName.contains("间隔放行"))
                        && (it.dictName.contains("车辆")
                        || it.dictName.contains("限速"))


                // 车辆类型
                layoutCarTypeMultiSelect.visible = info.controlTypeName == "限行"
                        && (info.subcategoryName.contains("限行")
                        || info.subcategoryName.contains("限速")
                        || info.subcategoryName.contains("分流")
                        || info.subcategoryName.contains("间隔放行"))
                        && (it.dictName.contains("车辆")
                        || it.dictName.contains("限速")
                        || it.dictName.contains("分流"))

                // 限行车道
                layoutLimitLineInput.visible = info.controlTypeName == "限行"
                        && (info.subcategoryName.contains("限行")
                        || info.subcategoryName.contains("限速")
                        || info.subcategoryName.contains("分流")
                        || info.subcategoryName.contains("间隔放行"))
                        && it.dictName.contains("车道")
            }
        }

        // The listener reads the property at click time, so it opens whichever module is current
        // and does nothing before the first one is built.
        layoutMeasureSelect.setOnClickListener {
            measureOptionsModule?.showOptionsDialog()
        }
        measureOptionsModule?.onAttach(this)
    }

    /**
     * Stores "1" for 是 or "0" for 否 in info.isMainRoadClose, per the local list; a null option
     * changes nothing.
     */
    private fun initIsMainRoadClosedSelect() {
        isMainRoadClosedOptionsModule.onOptionConfirmed = onOptionConfirmed@{ index, option, options ->
            option?.also {
                info.isMainRoadClose = it.dictId

                layoutIsMainRoadClosedSelect.set(it.dictName)
            }
        }
        layoutIsMainRoadClosedSelect.setOnClickListener {
            isMainRoadClosedOptionsModule.showOptionsDialog()
        }
        isMainRoadClosedOptionsModule.onAttach(this)
    }

    /**
     * Stores the confirmed speed entry's dictId in info.speed and shows its name; the select is
     * visible only for speed-limit sub-categories.
     */
    private fun initSpeedSelect() {
        speedOptionsModule.onOptionConfirmed = onOptionConfirmed@{ index, option, options ->
            option?.also {
                info.speed = it.dictId

                layoutSpeedSelect.set(it.dictName)
            }
        }
        layoutSpeedSelect.setOnClickListener {
            speedOptionsModule.showOptionsDialog()
        }
        speedOptionsModule.onAttach(this)
    }

    /**
     * Stores "1" (只允许) or "0" (禁止) in info.limitType. The module finds its initial index by
     * matching info.limitType, which gives -1 when no entry matches.
     */
    private fun initControlTypeSelect() {
        controlTypeOptionsModule.onOptionConfirmed =
            onOptionConfirmed@{ index, option, options ->
                option?.also {
                    info.limitType = it.dictId

                    layoutControlTypeSelect.set(it.dictName)
                }
            }
        layoutControlTypeSelect.setOnClickListener {
            controlTypeOptionsModule.showOptionsDialog()
        }
        controlTypeOptionsModule.onAttach(this)
    }

    /**
     * Each confirmation appends one entry: the code goes into info.carList, which is left alone if
     * carList is null, while the view receives the name and dictId. The removal handler is
     * replaced on every confirmation with one built from the current options list.
     */
    private fun initCarTypeSelect() {
        carTypeOptionsModule.onOptionConfirmed =
            onOptionConfirmed@{ index, option, options ->
                option?.also {
                    info.carList?.add(it.code)

                    layoutCarTypeMultiSelect.add(it.dictName, it.dictId)

                    layoutCarTypeMultiSelect.onOptionRemoved = CarTypeRemovalAction(options, this)
                }
            }
        layoutCarTypeMultiSelect.setOnClickListener {
            carTypeOptionsModule.showOptionsDialog()
        }
        carTypeOptionsModule.onAttach(this)
    }

    /**
     * Limit-line text flows into info.limitline through onEdt1Input; the input is prefilled with
     * "1" after the listener is installed.
     */
    private fun initLimitLineInput() {
        layoutLimitLineInput.onEdt1Input = { info.limitline = it }
        layoutLimitLineInput.edt1.setText("1")
    }

    /**
     * Start time defaults to now. info keeps seconds precision for submission and for parsing in
     * checkData, while the label shows minutes only; dialog submissions go through
     * controlStartTimeSubmitted with the same two formats.
     */
    private fun initControlStartTimeSelect() {
        layoutControlStartTimeSelect.setOnClickListener {
            DateTimeBottomSheetDialog(this).also {
                it.onDateTimeSubmitted = controlStartTimeSubmitted()
            }.show()
        }

        // 默认事件开始时间为当前时间
        val currentDate = Date()
        info.eventStartTime = FORMAT_yyyyMMdd_HHmmss.format(currentDate)
        layoutControlStartTimeSelect.set(FORMAT_yyyyMMdd_HHmm.format(currentDate))
    }

    /**
     * Same pattern as the start time, with dialog submissions routed through
     * controlEndTimeSubmitted.
     */
    private fun initControlEndTimeSelect() {
        layoutControlEndTimeSelect.setOnClickListener {
            DateTimeBottomSheetDialog(this).also {
                it.onDateTimeSubmitted = controlEndTimeSubmitted()
            }.show()
        }

        // 默认预计结束时间为当前时间后的3个小时
        val defaultEndDate = Date(Date().time + 3 * 3600 * 1000)
        // Default end adds 3 * 3600 * 1000 = 10,800,000 ms to the current epoch milliseconds, so a
        // form opened at 08:00 defaults to 11:00; stored with seconds, shown with minutes.
        info.eventEstimateTime = FORMAT_yyyyMMdd_HHmmss.format(defaultEndDate)
        layoutControlEndTimeSelect.set(FORMAT_yyyyMMdd_HHmm.format(defaultEndDate))
    }

    /**
     * Builds the request object: a new ControlInfo on which copy(info) is called, then the
     * submission fields are set from the underscore-prefixed form fields. Every derived value is
     * assigned on the new object, not on info.
     */
    private fun assemblyData(): ControlInfo {
        // 【容错】创建一个新 Info 并拷贝原数据
        val control = ControlInfo().also { it.copy(info) }

        control.eventSource = control._eventSource.dictId   // * 事件来源
        control.otherSourceRemarks = control._eventSourceDesc  // * 其他来源描述
        control.remake = control._desc     // * 事件描述

        control.roadId = control._roadId        // * 道路技术编号id
        control.roadCode = control._roadCode         // * 道路编号
        control.startLongitude = control._longitude // * 起点经度
        control.startLatitude = control._latitude  // * 起点纬度
        // The end point takes the same longitude and latitude as the start point.
        control.endLongitude = control._longitude // * 终点经度
        control.endLatitude = control._latitude  // * 终点纬度

        control.isTunnel = control._isTunnel               // * 隧道标识

        control.overpassRampId = control._overpassRampId                     // * 立交匝道id

        // Piles are set only for "主线"; other facilities leave startPile and endPile as they were.
        // Merge or speed-limit sub-categories send a range, all others a single start pile.
        if (control.controlFacilitiesName == "主线") {
            // * 桩号(km)(m)
            if (control.subcategoryName.contains("并道") || control.subcategoryName.contains("限速")) {
                control.startPile = control._startPile        // * 桩号起点(起点方向)(km)
                control.endPile = control._endPile         // * 桩号终点(终点方向)(km)
            } else {
                control.startPile = control._pile
            }
        }

        control.directionId = control.get_directionCode()        // * 方向

        // A merge records the opposite of the chosen direction: "1" gives "2", "2" gives "1", and
        // any other code gives an empty string.
        if (control.subcategoryName.contains("并道")) {
            // * 单方向并道方向
            control.mergeDirectionId = when (control.get_directionCode()) {
                "1" -> "2"
                "2" ->"1"
                else -> ""

            }
        }

        // The one enter/exit selection is sent both as the station doorway and, below, as the
        // service-area doorway.
        control.stationDoorway = control._enterExit         // * 收费站出入口
        control.stationIdList = control._stationIds       // * 收费站id

        control.overpassId = control._intersectionId                           // * 立交id
        // Ramp codes and ids are sent as two lists mapped from the same _ramps entries, so their
        // positions line up.
        control.overpassRamp = control._ramps.map { it.code }                           // * 匝道code
        control.overpassRampIds = control._ramps.map { it.id }

        control.serviceAreaId = control._serviceId                       // * 服务区id
        control.serviceAreaDoorway = control._enterExit           // * 服务区出入口

        // Runs last, after every derived field has been set.
        control.clearUnusedFields()

        return control
    }

    /**
     * Checks run in order and stop at the first failure, which shows a toast and returns false;
     * true means every applicable check passed. The rules follow the view visibility, e.g. a
     * direction is required for every facility except "立交".
     */
    private fun checkData(data: ControlInfo): Boolean {
        // 检查事件来源是否为 其他时, 必填字段
        if (data._eventSource.dictName == "其他" && data._eventSourceDesc.isEmpty()) {
            ToastUtils.toastShort("请输入其他来源的描述")
            return false
        }

        // 管控方向
        if (data.controlFacilitiesName != "立交" && data.check_direction_empty()) {
            ToastUtils.toastShort("请选择至少一个方向")
            return false
        }

        // 桩号
        if (data.controlFacilitiesName == "主线") {
            // Same split as assemblyData: merge or speed-limit sub-categories need a range, tested
            // for emptiness before validity; others need a single pile.
            if (data.subcategoryName.contains("并道") || data.subcategoryName.contains("限速")) {
                if (data.check_pileRange_empty()) {
                    ToastUtils.toastShort("请输入桩号")
                    return false
                } else if (data.check_pileRange_illegal()) {
                    ToastUtils.toastShort("桩号不符合实际范围")
                    return false
                }
            } else if (data.check_pile_empty()) {
                ToastUtils.toastShort("请输入桩号")
                return false
            } else if (data.check_pile_illegal()) {
                ToastUtils.toastShort("桩号不符合实际范围")
                return false
            }

        }

        // 服务区
        if (data.controlFacilitiesName == "服务区" && data.check_serviceId_empty()) {
            ToastUtils.toastShort("请选择服务区")
            return false
        }

        // Service areas need a service area and an enter/exit choice; toll stations need an
        // enter/exit choice and at least one station.
        if ((data.controlFacilitiesName == "收费站" || data.controlFacilitiesName == "服务区")
            && data.check_enterExit_empty()
        ) {
            ToastUtils.toastShort("请选择至少一个入口或出口")
            return false
        }

        if (data.controlFacilitiesName == "收费站"
            && data.check_stationIds_empty()
        ) {
            ToastUtils.toastShort("请选择至少一个收费站")
            return false
        }

        // 立交时的匝道或高速及方向选择
        if (data.controlFacilitiesName == "立交") {
            if (data.subcategoryName.contains("匝道") && data.check_ramps_empty()) {
                ToastUtils.toastShort("请选择至少一个匝道")
                return false
            } else if (!data.subcategoryName.contains("匝道") && data.check_ramps_empty()) {
                ToastUtils.toastShort("请选择至少一个高速及方向")
                return false
            }
        }

        // 限行时车辆类型与限制车道数为必填
        if (data.controlTypeName == "限行"
            && (data.subcategoryName.contains("限行")
                    || data.subcategoryName.contains("限速")
                    || data.subcategoryName.contains("分流")
                    || data.subcategoryName.contains("间隔放行"))
        ) {
            // Car types are required under the same conditions that make the car-type view
            // visible; a null carList passes, since only isEmpty() == true fails.
            if (data.actionName.contains("车辆")
                || data.actionName.contains("限速")
                || data.actionName.contains("分流")
            ) {
                if (data.carList?.isEmpty() == true) {
                    ToastUtils.toastShort("请选择至少一种车辆类型")
                    return false
                }
            }
            // Limit lanes are required when the measure name contains "车道", matching the
            // limit-lane view; a null limitline passes.
            if (data.actionName.contains("车道")) {
                if (data.limitline?.isEmpty() == true) {
                    ToastUtils.toastShort("请输入限制车道数")
                    return false
                }
            }
        }

        // 开始时间必须早于结束时间
        val eventStart = FORMAT_yyyyMMdd_HHmmss.parse(data.eventStartTime)!!.time
        val eventEnd = FORMAT_yyyyMMdd_HHmmss.parse(data.eventEstimateTime)!!.time
        // Both times are parsed back with the seconds format they were stored in. Only a start
        // strictly after the end fails, so equal times pass.
        if (eventStart > eventEnd) {
            ToastUtils.toastShort("开始时间必须早于结束时间")
            return false
        }

        return true
    }

    /**
     * Assembles, validates and only then submits; a failed check returns without any network call.
     */
    override fun onSubmit() {
        val data = assemblyData()

        if (!checkData(data)) return

        // Prints the full assembled payload as JSON to standard output.
        println("rec-交通管制-----${Gson().toJson(data)}")

        // Runs the suspend onSubmit extension through networkSupport. On success it toasts,
        // returns RESULT_OK with the response's event id and type, the entry parameter "patrolid"
        // and the start coordinates, then finishes.
        networkSupport.callApi(
            { onSubmit(data) },
            onSuccess = {
                ToastUtils.toastShort("提交成功")
                setResult(
                    RESULT_OK,
                    Intent().also { intent ->
                        intent.putExtra("evtId", it.brainEventId)
                        intent.putExtra("evtType", it.eventType)
                        intent.putExtra("patrolid", getStringEntryParam("patrolid"))
                        intent.putExtra("lon", data._longitude)
                        intent.putExtra("lat", data._latitude)
                    }
                )
                finish()
            }
        )
    }

}
