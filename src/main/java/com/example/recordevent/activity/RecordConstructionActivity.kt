/*
 * Drives a construction-event entry form in which each selector writes its chosen dictionary id
 * into the shared info object and may show or hide other inputs. The selectors cascade. Choosing a
 * construction type stores its code and rebuilds the category selector, whose server fetch uses
 * that code. Choosing a category stores ConstructionClass, toggles most layouts by category name
 * and rebuilds the construction method selector from ConstructionClass. Choosing a method stores
 * info.ways and toggles the pile and station inputs. On submit, assemblyData maps the form fields
 * into a new ConstructionInfo, checkData validates it partly by reading which layouts are visible,
 * and a successful call returns the new event id to the caller.
 */
package com.example.recordevent.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.example.recordevent.R
import com.example.recordevent.base.DateTimeBottomSheetDialog
import com.example.recordevent.base.IBaseView
import com.example.recordevent.base.LocalListOptionsModule
import com.example.recordevent.base.ServerListOptionsModule
import com.example.recordevent.base.ServerOptionsModule
import com.example.recordevent.common.setVisible
import com.example.recordevent.common.util.FORMAT_yyyyMMdd
import com.example.recordevent.common.util.FORMAT_yyyyMMdd_HHmm
import com.example.recordevent.common.util.FORMAT_yyyyMMdd_HHmmss
import com.example.recordevent.common.util.ResUtils
import com.example.recordevent.common.util.ResUtils.dimenPx
import com.example.recordevent.common.util.ToastUtils
import com.example.recordevent.network.NetworkClient
import com.example.recordevent.ui.CustomDescInputLayout
import com.example.recordevent.ui.CustomInputLayout
import com.example.recordevent.ui.CustomOptionLayout
import com.example.recordevent.ui.CustomPileInputLayout
import com.example.recordevent.ui.CustomSelectLayout
import com.google.gson.Gson
import java.util.Date

class RecordConstructionActivity : RecordBaseActivity() {

    override val title_2: String = "施工建设信息录入"
    override val pageHorizontalMarginPx: Int = R.dimen.common_panel_horizontal_between_margin.dimenPx
    override val labelWidthPx: Int = R.dimen._75dp.dimenPx
    override val layoutResId = R.layout.activity_record_construction
    /**
     * Live form state written by every callback below; onSubmit works on the object assemblyData
     * builds from it rather than on this instance.
     */
    override val info = ConstructionInfo()


    /**
     * Selectors are wired here after the base modules, except the category and construction method
     * selectors, which are created later from the type and category callbacks.
     */
    override fun attachModules() {
        super.attachModules()
        initConstructionTypeSelect()
        initControlMethodSelect()
        initLocalRoadNameDescInput()
        initPlaceInput()
        initSpecialPlaceDescInput()
        initSpecificConstructionSelect()
        initOtherConstructionNameInput()
        initConstructionMeasureSelect()
        initConstructionStartTimeSelect()
        initConstructionEndTimeSelect()
        initStationTrafficConditionSelect()
        initIntersectionTrafficConditionSelect()
        initOccupyRoadlane()
    }

    override fun initNetwork() {
        super.initNetwork()
        // Registers RecordConstructionApi with its base URL, on top of whatever the base class
        // prepares.
        NetworkClient.prepareApi(RECORD_CONSTRUCTION_BASE_URL, RecordConstructionApi::class.java)
    }

    /**
     * Options come from a server dictionary and show in two columns; the ConstructionType mappers
     * parse the response, label each item and pick the initial selection.
     */
    private val constructionTypeOptionsModule =
        ServerListOptionsModule<IBaseView, DictEntity, ResponseDictEntity>(
            rvFinder = { findViewById<CustomSelectLayout>(R.id.layoutConstructionTypeSelect).rv },
            spanCount = 2,
            fetchOptions = ::fetchConstructionTypeDict,
            parseOptions = ConstructionTypeToList,
            option2String = ConstructionTypeToName,
            getInitialSelectedIndex = ConstructionTypeToCount
        )

    /**
     * 施工类型
     */
    private fun initConstructionTypeSelect() {
        // Runs whenever the selection changes; the category selector is rebuilt only when the type
        // id actually differs, so reselecting the same type keeps the categories already loaded.
        constructionTypeOptionsModule.onOptionUpdated = {
            val lastConstructionType = info.ConstructionType
            val constructionType = it.first { it.selected }.option
            info.ConstructionType = constructionType.dictId
            info.ConstructionTypeCode = constructionType.code
            if(lastConstructionType != constructionType.dictId){
                // Any old category module is detached before the field is replaced; on the first
                // selection the field is still null and the safe call skips this. The new module's
                // fetch reads info.ConstructionTypeCode, so that code must be stored before
                // initConstructionCategorySelect runs, as it is above.
                constructionCategoryOptionsModule?.onDetach()
                initConstructionCategorySelect()
            }
        }
        constructionTypeOptionsModule.onAttach(this)
    }

    private fun initConstructionCategorySelect(){
        // A new module is built for each type; fetchOptions builds the dictionary request from
        // info.ConstructionTypeCode when it runs, so the categories listed are the ones under the
        // type just chosen.
        constructionCategoryOptionsModule = ServerListOptionsModule(
            rvFinder = { findViewById<CustomSelectLayout>(R.id.layoutConstructionCategorySelect).rv },
            spanCount = 2,
            fetchOptions = {
                val api = NetworkClient.get(RecordBaseApi::class.java)
                val req = RequestDictEntity(info.ConstructionTypeCode)
                api.fetchDict(req)
            },
            parseOptions = ConstructionCategoryToList,
            option2String = ConstructionCategoryToName,
            getInitialSelectedIndex = ConstructionCategoryToCount
        )
        // On each category choice, ConstructionClass is stored first, and then each dependent
        // layout is shown or hidden by comparing the category's dictName with fixed names. For
        // example, picking 收费站养护施工 shows the station, entry/exit and lane-count inputs and hides
        // the pile and local road name inputs. The lane selector also needs RegulatoryMethods "2",
        // and the station traffic selector also needs ConstructionClass 11102, so these two depend
        // on state that other selectors set.
        constructionCategoryOptionsModule?.onOptionUpdated = {
            val constructionCategory = it.first { it.selected }.option
            val lastConstructionCategory = info.ConstructionClass
            info.ConstructionClass = constructionCategory.dictId
            //道路信息
            findViewById<CustomOptionLayout>(R.id.layoutRouteSelect).setVisible(
                constructionCategory.dictName != "枢纽立交匝道养护施工" &&
                        constructionCategory.dictName != "枢纽立交匝道工程建设施工"
            )
            findViewById<CustomSelectLayout>(R.id.layoutDirectionMultiSelect).setVisible(
                constructionCategory.dictName != "枢纽立交匝道养护施工" &&
                        constructionCategory.dictName != "枢纽立交匝道工程建设施工"
            )
            //管控方式
            findViewById<CustomSelectLayout>(R.id.layoutControlMethodSelect).setVisible(
                constructionCategory.dictName != "地方道路养护施工" &&
                        constructionCategory.dictName != "地方道路工程建设施工"
            )
            //施工方式
            findViewById<CustomSelectLayout>(R.id.layoutConstructionMethodSelect).setVisible(
                constructionCategory.dictName == "道路养护施工" ||
                        constructionCategory.dictName == "收费站养护施工" ||
                        constructionCategory.dictName == "道路工程建设施工" ||
                        constructionCategory.dictName == "收费站工程建设施工"
            )
            //站点信息-站点选择
            findViewById<CustomOptionLayout>(R.id.layoutStationSelect).setVisible(
                constructionCategory.dictName == "收费站养护施工" ||
                        constructionCategory.dictName == "收费站工程建设施工" ||
                        constructionCategory.dictName == "地方道路养护施工" ||
                        constructionCategory.dictName == "地方道路工程建设施工"
            )
            //占用车道数量
            findViewById<CustomInputLayout>(R.id.layoutoccupyroadlane).setVisible(
                constructionCategory.dictName == "收费站养护施工" ||
                        constructionCategory.dictName == "收费站工程建设施工"
            )
            //车道占用
            findViewById<CustomSelectLayout>(R.id.layoutLaneSelect).setVisible(
                (constructionCategory.dictName == "道路养护施工" ||
                        constructionCategory.dictName == "道路工程建设施工") &&
                        info.RegulatoryMethods == "2"
            )
            //出入口
            findViewById<CustomSelectLayout>(R.id.layoutEnterExitSelect).setVisible(
                constructionCategory.dictName == "收费站养护施工" ||
                        constructionCategory.dictName == "收费站工程建设施工" ||
                        constructionCategory.dictName == "地方道路养护施工" ||
                        constructionCategory.dictName == "地方道路工程建设施工"
            )
            //位置信息-地点
            findViewById<CustomInputLayout>(R.id.layoutPlaceInput).setVisible(
                constructionCategory.dictName == "服务区养护施工" ||
                        constructionCategory.dictName == "服务区工程建设施工"
            )
            //位置信息-特殊点位描述
            findViewById<CustomDescInputLayout>(R.id.layoutSpecialPlaceDescInput).setVisible(
                constructionCategory.dictName != "道路养护施工" &&
                        constructionCategory.dictName != "道路工程建设施工"
            )
            //服务区选择
            findViewById<CustomOptionLayout>(R.id.layoutServiceAreaSelect).setVisible(
                constructionCategory.dictName == "服务区养护施工" ||
                        constructionCategory.dictName == "服务区工程建设施工"
            )
            //地点
            findViewById<CustomInputLayout>(R.id.layoutPlaceInput).setVisible(
                constructionCategory.dictName == "服务区养护施工" ||
                        constructionCategory.dictName == "服务区工程建设施工"
            )
            //立交选择
            findViewById<CustomOptionLayout>(R.id.layoutIntersectionSelect).setVisible(
                constructionCategory.dictName == "枢纽立交匝道养护施工" ||
                        constructionCategory.dictName == "枢纽立交匝道工程建设施工"
            )
            //进出口状态
            findViewById<CustomSelectLayout>(R.id.layoutStationTrafficConditionSelect).setVisible(
                (constructionCategory.dictName == "收费站养护施工" ||
                        constructionCategory.dictName == "收费站工程建设施工") &&
                        (info.ConstructionClass in listOf("11102"))
            )
            //匝道选择
            findViewById<CustomOptionLayout>(R.id.layoutRampSelect).setVisible(
                constructionCategory.dictName == "枢纽立交匝道养护施工" ||
                        constructionCategory.dictName == "枢纽立交匝道工程建设施工"
            )
            //立交通行情况
            findViewById<CustomSelectLayout>(R.id.layoutIntersectionTrafficConditionSelect).setVisible(
                constructionCategory.dictName == "枢纽立交匝道养护施工" ||
                        constructionCategory.dictName == "枢纽立交匝道工程建设施工"
            )

            if(lastConstructionCategory != constructionCategory.dictId){
                // This detach-then-rebuild mirrors the type handler. It comes after
                // ConstructionClass is stored because initConstructionMethodSelect picks its
                // option list from that value. The pile inputs below are toggled from info.ways as
                // it stands once this rebuild has run.
                constructionMethodOptionsModule?.onDetach()
                initConstructionMethodSelect()
            }

            //桩号
            findViewById<CustomPileInputLayout>(R.id.layoutPileInput).setVisible(
                (constructionCategory.dictName == "道路养护施工" || constructionCategory.dictName == "道路工程建设施工") &&
                        info.ways == "point"
            )
            findViewById<CustomPileInputLayout>(R.id.layoutPileRangeInput).setVisible(
                (constructionCategory.dictName == "道路养护施工" || constructionCategory.dictName == "道路工程建设施工") &&
                        info.ways == "segment"
            )
            //专项工程施工
            findViewById<CustomSelectLayout>(R.id.layoutSpecificConstructionSelect).setVisible(
                constructionCategory.dictName == "道路养护施工" ||
                        constructionCategory.dictName == "枢纽匝道养护施工" ||
                        constructionCategory.dictName == "道路工程建设施工" ||
                        constructionCategory.dictName == "枢纽立交匝道养护施工" ||
                        constructionCategory.dictName == "枢纽立交匝道工程建设施工" ||
                        constructionCategory.dictName == "收费站养护施工" ||
                        constructionCategory.dictName == "收费站工程建设施工"
            )
            //养护措施
            findViewById<CustomSelectLayout>(R.id.layoutConstructionMeasureSelect).setVisible(
                constructionCategory.dictName == "道路养护施工" ||
                        constructionCategory.dictName == "道路工程建设施工"
            )

            findViewById<CustomDescInputLayout>(R.id.layoutLocalRoadNameDescInput).setVisible(
                constructionCategory.dictName == "地方道路养护施工" ||
                        constructionCategory.dictName == "地方道路工程建设施工"
            )
        }
        constructionCategoryOptionsModule?.onAttach(this)
    }

    /**
     * Fixed two-option control method list; dictId "2" is the value that the lane-occupancy
     * conditions in this callback and in the category callback test for.
     */
    private val controlMethodOptionsModule = LocalListOptionsModule<IBaseView, DictEntity>(
        rvFinder = { findViewById<CustomSelectLayout>(R.id.layoutControlMethodSelect).rv },
        spanCount = 4,
        options = listOf(
            DictEntity("1", "封闭"),
            DictEntity("2", "不封闭")
        ),
        option2String = ControlMethodToName,
        getInitialSelectedIndex = ControlMethodToCount
    )

    private fun initControlMethodSelect() {
        // Stores the chosen method and re-evaluates the lane selector against the
        // ConstructionClass codes, so changing the control method after a category is chosen
        // updates the lane selector without reselecting the category.
        controlMethodOptionsModule.onOptionUpdated = {
            val controlMethod = it.first { it.selected }.option
            info.RegulatoryMethods = controlMethod.dictId
            //车道占用
            findViewById<CustomSelectLayout>(R.id.layoutLaneSelect).setVisible(
                info.RegulatoryMethods == "2" &&
                        (info.ConstructionClass in listOf("11001", "11101"))
            )
        }
        controlMethodOptionsModule.onAttach(this)
    }

    /**
     * Both start null and are assigned only by the cascade callbacks, which is why each use goes
     * through a safe call.
     */
    private var constructionCategoryOptionsModule:ServerListOptionsModule<IBaseView,DictEntity,ResponseDictEntity>?=null
    private var constructionMethodOptionsModule:LocalListOptionsModule<IBaseView,DictEntity>?=null

    /**
     * 施工方式
     */
    private fun initConstructionMethodSelect() {
        // Classes 11001 and 11101 get point and segment options, and 11002 and 11102 get lane and
        // other. Any other class, including none yet, gets an empty list, which leaves nothing to
        // select.
        val ways = when(info.ConstructionClass){
            "11001","11101" -> listOf(DictEntity("point", "单点"), DictEntity("segment", "多点"))
            "11002","11102" -> listOf(DictEntity("1", "车道"), DictEntity("2", "其他"))
            else -> emptyList()
        }

        // A new module replaces the previous one each time the category changes, so its options
        // follow the current ConstructionClass.
        constructionMethodOptionsModule = LocalListOptionsModule(
            rvFinder = { findViewById<CustomSelectLayout>(R.id.layoutConstructionMethodSelect).rv },
            spanCount = 4,
            options = ways,
            option2String = ConstructionMethodToName,
            getInitialSelectedIndex = ConstructionMethodToCount
        )
        // firstOrNull with a default entity means an empty option list stores the default entity's
        // dictId in info.ways instead of throwing. On class 11001, a single-point choice shows the
        // single pile input and a multi-point choice shows the range input; 其他 on 11002 or 11102
        // shows the station traffic selector.
        constructionMethodOptionsModule?.onOptionUpdated = {
            val constructionMethod = it.firstOrNull { it.selected }?.option ?: DictEntity()
            info.ways = constructionMethod.dictId

            //桩号
            findViewById<CustomPileInputLayout>(R.id.layoutPileInput).setVisible(
                info.ConstructionClass in listOf("11001","11101") &&
                        constructionMethod.dictName == "单点"
            )
            findViewById<CustomPileInputLayout>(R.id.layoutPileRangeInput).setVisible(
                info.ConstructionClass in listOf("11001","11101") &&
                        constructionMethod.dictName == "多点"
            )
            //进出口通行状况
            findViewById<CustomSelectLayout>(R.id.layoutStationTrafficConditionSelect).setVisible(
               info.ConstructionClass in listOf("11002","11102") &&
                       constructionMethod.dictName == "其他"
            )
            //占用车道数量
            findViewById<CustomInputLayout>(R.id.layoutoccupyroadlane).setVisible(
               constructionMethod.dictName == "车道"
            )
        }
        constructionMethodOptionsModule?.onAttach(this)
    }

    /**
     * 地方道路名称
     */
    private fun initLocalRoadNameDescInput() {
        // Each reported value is stored in info.areaRoadName; checkData requires it only while
        // this layout is visible.
        findViewById<CustomDescInputLayout>(R.id.layoutLocalRoadNameDescInput).onEdtInput = {
            info.areaRoadName = it
        }
    }

    /**
     * 地点
     */
    private fun initPlaceInput() {
        // Feeds areaServiceName, which checkData requires for classes 11003 and 11103.
        findViewById<CustomInputLayout>(R.id.layoutPlaceInput).onEdt1Input = {
            info.areaServiceName = it
        }
    }

    /**
     * 特殊点位描述
     */
    private fun initSpecialPlaceDescInput() {
        // One description box serves every location kind, so the same text is written to the
        // station, service area, overpass and road description fields.
        findViewById<CustomDescInputLayout>(R.id.layoutSpecialPlaceDescInput).onEdtInput = {
            info.areaStationDescription = it
            info.areaServiceDescription = it
            info.areaOverPassDescription = it
            info.areaRoadDescription = it
        }
    }

    /**
     * 专项工程施工
     */
    private val specificConstructionOptionsModule = ServerListOptionsModule<IBaseView, DictEntity, ResponseDictEntity>(
        rvFinder = { findViewById<CustomSelectLayout>(R.id.layoutSpecificConstructionSelect).rv },
        spanCount = 2,
        fetchOptions = ::fetchSpecificConstructionOptions,
        parseOptions = SpecificConstructionDataMapper,
        option2String = SpecificConstructionNameMapper,
        getInitialSelectedIndex = SpecificConstructionDefaultIndex
    )
    /**
     * The server-loaded options use the SpecificConstruction mappers for parsing, labels and
     * initial index.
     */
    private fun initSpecificConstructionSelect() {
        // The chosen id goes to the road, station and overpass fields alike; the other-name input
        // is shown only for 其他专项工程施工.
        specificConstructionOptionsModule.onOptionUpdated = {
            val specificConstruction = it.first { it.selected }.option
            info.SpecialConstruction = specificConstruction.dictId
            info.specialConstructionStation = specificConstruction.dictId
            info.specialConstructionOverPass = specificConstruction.dictId
            findViewById<CustomDescInputLayout>(R.id.layoutOtherConstructionNameInput)
                .setVisible(specificConstruction.dictName == "其他专项工程施工")
        }
        specificConstructionOptionsModule.onAttach(this)
    }

    /**
     * 其他施工名称
     */
    private fun initOtherConstructionNameInput() {
        // As with the special place description, one input fills the road, station and overpass
        // variants of the other construction name.
        findViewById<CustomDescInputLayout>(R.id.layoutOtherConstructionNameInput).onEdtInput = {
            info.otherConstructionNameRoad = it
            info.otherConstructionNameStation = it
            info.otherConstructionNameOverPass = it
        }
    }
    //占用车道数量
    private fun initOccupyRoadlane() {
        // The typed lane count goes to occupyRoadlane; assemblyData may later overwrite it from
        // the lane selector or clear it, depending on which lane layouts are visible.
        findViewById<CustomInputLayout>(R.id.layoutoccupyroadlane).onEdt1Input = {
            info.occupyRoadlane = it
        }
    }
    /**
     * 养护措施
     */
    private val constructionMeasureOptionsModule = ServerListOptionsModule<IBaseView, DictEntity, ResponseDictEntity>(
        rvFinder = { findViewById<CustomSelectLayout>(R.id.layoutConstructionMeasureSelect).rv },
        spanCount = 2,
        fetchOptions = ::fetchConstructionMeasureDict,
        parseOptions = ConstructionMeasureToList,
        option2String = ConstructionMeasureToName,
        getInitialSelectedIndex = ConstructionMeasureToCount
    )
    private fun initConstructionMeasureSelect() {
        // Only the road measure field is set.
        constructionMeasureOptionsModule.onOptionUpdated = {
            val constructionMeasure = it.first { it.selected }.option
            info.constructionMeasureRoad = constructionMeasure.dictId
        }
        constructionMeasureOptionsModule.onAttach(this)
    }

    /**
     * 施工开始时间
     */
    private fun initConstructionStartTimeSelect() {
        // Each tap opens a new bottom sheet dialog whose submit handler is built from this
        // activity.
        findViewById<CustomOptionLayout>(R.id.layoutConstructionStartTimeSelect).setOnClickListener {
            DateTimeBottomSheetDialog(this).apply {
                onDateTimeSubmitted = ConstructionStartTimeSelected(this@RecordConstructionActivity)
                show()
            }
        }
        // Start time defaults to now. info holds the FORMAT_yyyyMMdd_HHmmss text and the layout
        // shows the FORMAT_yyyyMMdd_HHmm text of the same instant.
        val now = Date()
        info.startTime = FORMAT_yyyyMMdd_HHmmss.format(now)
        findViewById<CustomOptionLayout>(R.id.layoutConstructionStartTimeSelect).set(
            FORMAT_yyyyMMdd_HHmm.format(now)
        )
    }

    /**
     * 施工结束时间
     */
    private fun initConstructionEndTimeSelect() {
        findViewById<CustomOptionLayout>(R.id.layoutConstructionEndTimeSelect).setOnClickListener {
            DateTimeBottomSheetDialog(this).apply {
                onDateTimeSubmitted = ConstructionEndTimeSelected(this@RecordConstructionActivity)
                show()
            }
        }
        // End time gets the same default, so an untouched form has equal start and end texts,
        // which pass the date-order check in checkData because it rejects only a later start.
        val now = Date()
        info.endTime = FORMAT_yyyyMMdd_HHmmss.format(now)
        findViewById<CustomOptionLayout>(R.id.layoutConstructionEndTimeSelect).set(
            FORMAT_yyyyMMdd_HHmm.format(now)
        )
    }

    /**
     * 进出口通行状况
     */
    private val stationTrafficConditionOptionsModule = LocalListOptionsModule<IBaseView, DictEntity>(
        rvFinder = { findViewById<CustomSelectLayout>(R.id.layoutStationTrafficConditionSelect).rv },
        spanCount = 3,
        options = listOf(
            DictEntity("0", "通行受限"),
            DictEntity("1", "车辆正常通行"),
            DictEntity("2", "车辆缓慢通行")
        ),
        option2String = { it.dictName },
        getInitialSelectedIndex = { 0 }
    )
    private fun initStationTrafficConditionSelect() {
        // Stores the condition id; the list starts on its first entry because the initial index is
        // always 0.
        stationTrafficConditionOptionsModule.onOptionUpdated = {
            val trafficCondition = it.first { it.selected }.option
            info.TrafficConditions = trafficCondition.dictId
        }
        stationTrafficConditionOptionsModule.onAttach(this)
    }

    /**
     * 立交通行状况
     */
    private val intersectionTrafficConditionOptionsModule = LocalListOptionsModule<IBaseView, DictEntity>(
        rvFinder = { findViewById<CustomSelectLayout>(R.id.layoutIntersectionTrafficConditionSelect).rv },
        spanCount = 3,
        options = listOf(
            DictEntity("1", "通行正常"),
            DictEntity("2", "通行受阻")
        ),
        option2String = { it.dictName },
        getInitialSelectedIndex = { 0 }
    )
    private fun initIntersectionTrafficConditionSelect() {
        // Stores the overpass pass situation id; like the station selector, it starts on the first
        // entry.
        intersectionTrafficConditionOptionsModule.onOptionUpdated = {
            val trafficCondition = it.first { it.selected }.option
            info.passSituation = trafficCondition.dictId
        }
        intersectionTrafficConditionOptionsModule.onAttach(this)
    }

    /**
     * Replaces the base record source selector with a dialog-driven module, returning early when
     * this screen's layout has no such view.
     */
    override fun initRecordSourceSelect() {
        val layoutRecordSourceSelect = findViewById<CustomOptionLayout>(R.id.layoutRecordSourceSelect) ?: return
        val recordSourceOptionsModule = ServerOptionsModule<IBaseView, DictEntity, ResponseDictEntity>(
            fetchOptions = ::fetchRecordSourceDict,
            parseOptions = RecordSourceToList,
            option2String = RecordSourceNameMapper,
            getInitialSelectedIndex = RecordSourceDefaultIndex
        )
        // A null confirmation is ignored, so the previous source stays in info._eventSource.
        // Choosing 其他 reveals the description input, which checkData then requires.
        recordSourceOptionsModule.onOptionConfirmed = onOptionConfirmed@{ index, entity, list ->
            if (entity == null) return@onOptionConfirmed
            info._eventSource = entity
            layoutRecordSourceSelect.set(entity.dictName)
            // 当选择“其他”时显示描述输入框，否则隐藏
            findViewById<CustomDescInputLayout>(R.id.layoutRecordSourceDesc)
                .setVisible(entity.dictName == "其他")
        }
        // The options dialog opens only on tap; onAttach below attaches the module to this
        // activity.
        layoutRecordSourceSelect.setOnClickListener {
            recordSourceOptionsModule.showOptionsDialog()
        }
        recordSourceOptionsModule.onAttach(this)
    }

    override fun onSubmit() {
        // This local shadows the property, so validation and submission both use the assembled
        // object, including the occupyRoadlane value derived from the lane selector.
        val info = assemblyData()

        if(!checkData(info)){
            return
        }
        println("tsq-建设施工-----"+Gson().toJson(info))
        // The request is built from the assembled object; on success, a toast is shown and the
        // activity returns its result.
        networkSupport.callApi(
            action = { info.submitRecordConstruction() },
            onSuccess = { response ->
                ToastUtils.toastShort("提交成功")
                val result = Intent().also {
                    // The result carries the server's event id and type, the patrolid entry
                    // parameter passed through, and the submitted coordinates, and the activity
                    // then finishes with RESULT_OK.
                    it.putExtra("evtId",response.brainEventId)
                    it.putExtra("evtType",response.eventType)
                    it.putExtra("patrolid",getStringEntryParam("patrolid"))
                    it.putExtra("lon",info._longitude)
                    it.putExtra("lat",info._latitude)
                }
                setResult(Activity.RESULT_OK,result)
                finish()
            }
        )
    }

    /**
     * Builds the submission object by mapping the underscore-prefixed form fields onto the request
     * field names, then settles occupyRoadlane from whichever lane layout is visible.
     */
    private fun assemblyData():ConstructionInfo{
        val assembleInfo = ConstructionInfo()
        // copy(info) is called on the new instance before any mapping, so the assignments below
        // read form values through assembleInfo.
        assembleInfo.copy(info)

        assembleInfo.eventRemark = assembleInfo._desc
        // 事件来源编码与描述
        assembleInfo.source = assembleInfo._eventSource.dictId
        assembleInfo.sourcecont = assembleInfo._eventSourceDesc

        // Point mode sends the single pile as startPile, segment mode sends _startPile and
        // _endPile, and any other mode sends _startPile with an empty endPile. For example, ways
        // "point" with _pile "12" gives startPile "12" and endPile "".
        assembleInfo.startPile =
            (if(assembleInfo.ways == "point") assembleInfo._pile
            else assembleInfo._startPile)
        assembleInfo.endPile =
            (if(assembleInfo.ways == "segment") assembleInfo._endPile
            else "")
        assembleInfo.roadCode = assembleInfo._roadCode
        assembleInfo.roadId = assembleInfo._roadId
        assembleInfo.directionId = assembleInfo.get_directionCode()
        assembleInfo.stationNameStationId = assembleInfo._stationId
        assembleInfo.stationNameStationNaem = assembleInfo._stationName
        assembleInfo.rimStation = assembleInfo._enterExit
        assembleInfo.serviceAreaId = assembleInfo._serviceId
        assembleInfo.overpassId = assembleInfo._intersectionId
        assembleInfo.ramp = assembleInfo._rampName
        assembleInfo.inDirCode = assembleInfo._inDirCode
        assembleInfo.inRoadId = assembleInfo._inRoadId
        assembleInfo.outDirCode = assembleInfo._outDirCode
        assembleInfo.outRoadId = assembleInfo._outRoadId
        // Station id, name and _enterExit are also written to the local road fields, since one
        // station selector is shown for both the toll station and local road categories.
        assembleInfo.stationNameAreaRoadId = assembleInfo._stationId
        assembleInfo.stationNameAreaRoadName = assembleInfo._stationName
        assembleInfo.rimAreaRoad = assembleInfo._enterExit

        // Only one coordinate pair is held, so the position, start and end coordinates all take
        // it.
        assembleInfo.posLongitude = assembleInfo._longitude
        assembleInfo.posLatitude = assembleInfo._latitude
        assembleInfo.startLongitude = assembleInfo._longitude
        assembleInfo.endLongitude = assembleInfo._longitude
        assembleInfo.startLatitude = assembleInfo._latitude
        assembleInfo.endLatitude = assembleInfo._latitude
        assembleInfo.isTunnel = assembleInfo._isTunnel
        assembleInfo.overpassRampId = assembleInfo._overpassRampId

        // The lane handling below runs after clearUnusedFields, so whatever it assigns to
        // occupyRoadlane is what gets submitted.
        assembleInfo.clearUnusedFields()
        //车道占用
        if(findViewById<CustomSelectLayout>(R.id.layoutLaneSelect).visibility == View.VISIBLE){
            // When the lane selector is visible, _lane is split on underscores. 应急车道 becomes "yj"
            // and every other entry keeps only its digits, so "1车道_3车道_应急车道" becomes "1,3,yj". An
            // empty _lane gives one empty entry and so an empty result, which checkData rejects.
            val et = arrayListOf<String>()
            assembleInfo._lane.split("_").forEach {
                if(it == "应急车道"){
                    et.add("yj")
                    return@forEach
                }
                val magPitch = Regex("[^0-9]").replace(it,"")
                et.add(magPitch)
            }
            assembleInfo.occupyRoadlane = et.joinToString(",")
        }
        // With neither lane layout visible, any typed lane count is dropped before submission.
        if(findViewById<CustomInputLayout>(R.id.layoutoccupyroadlane).visibility == View.GONE
            && findViewById<CustomSelectLayout>(R.id.layoutLaneSelect).visibility == View.GONE){
            assembleInfo.occupyRoadlane = ""
        }

        return assembleInfo
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows its toast and returns
     * false. Several checks apply only while the matching layout is visible, so they follow the
     * visibility set by the selector callbacks.
     */
    private fun checkData(info: ConstructionInfo):Boolean{

        if (findViewById<CustomDescInputLayout>(R.id.layoutLocalRoadNameDescInput).visibility == View.VISIBLE &&
            info.areaRoadName.isEmpty()
        ) {
            ToastUtils.toastShort("请输入地方道路名称")
            return false
        }

        // A source description is required only when the source is 其他.
        if (info._eventSource.dictName == "其他" && info._eventSourceDesc.isEmpty()) {
            ToastUtils.toastShort("请输入其他来源的描述")
            return false
        }

        // At least one direction is required for every class except 11004 and 11104.
        if(info.ConstructionClass != "11004" && info.ConstructionClass != "11104"
            && info.check_direction_empty()){
            ToastUtils.toastShort("请选择至少一个方向")
            return false
        }

        // Pile checks depend on info.ways: point needs a non-empty, in-range single pile, segment
        // needs the same for the range, and any other value skips both.
        if(info.ways == "point"){
            if(info.check_pile_empty()){
                ToastUtils.toastShort("请输入桩号")
                return false
            }
            if(info.check_pile_illegal()){
                ToastUtils.toastShort("桩号不符合实际范围")
                return false
            }
        }

        if(info.ways == "segment"){
            if(info.check_pileRange_empty()){
                ToastUtils.toastShort("请输入桩号")
                return false
            }
            if(info.check_pileRange_illegal()){
                ToastUtils.toastShort("桩号不符合实际范围")
                return false
            }
        }

        // Classes 11003 and 11103 need a service area and place text; 11002 and 11102 need a toll
        // station.
        if(info.ConstructionClass == "11003" || info.ConstructionClass == "11103"){
            if(info.check_serviceId_empty()){
                ToastUtils.toastShort("请选择服务区")
                return false
            }
            if(info.areaServiceName.isEmpty()){
                ToastUtils.toastShort("请输入地点")
                return false
            }
        }

        if(info.ConstructionClass == "11002" || info.ConstructionClass == "11102"){
            if(info.check_stationId_empty()){
                ToastUtils.toastShort("请选择收费站")
                return false
            }
        }

        // Both times are parsed with FORMAT_yyyyMMdd and compared as millisecond values; equal
        // values pass, and only a start later than the end fails.
        if(FORMAT_yyyyMMdd.parse(info.startTime).time >
            FORMAT_yyyyMMdd.parse(info.endTime).time){
            ToastUtils.toastShort("开始日期必须早于结束日期")
            return false
        }
        // occupyRoadlane is checked against whichever lane layout is visible: typed text for the
        // count input, or the list parsed in assemblyData for the selector.
        if(findViewById<CustomInputLayout>(R.id.layoutoccupyroadlane).visibility == View.VISIBLE
            && info.occupyRoadlane == ""){
            ToastUtils.toastShort("请输入限制车道名")
            return false
        }
        if(findViewById<CustomSelectLayout>(R.id.layoutLaneSelect).visibility == View.VISIBLE
            && info.occupyRoadlane == ""){
            ToastUtils.toastShort("选择车道占用")
            return false
        }
        // A visible ramp selector requires a non-empty overpassRampId.
        if(findViewById<CustomOptionLayout>(R.id.layoutRampSelect).visibility == View.VISIBLE
            && info.overpassRampId == ""){
            ToastUtils.toastShort("请选择匝道")
            return false
        }

        return true
    }
}
