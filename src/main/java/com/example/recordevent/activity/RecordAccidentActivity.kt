/*
 * Builds the traffic accident entry screen on top of RecordBaseActivity. The base wires the shared
 * location, route, lane and other selectors into info, and this class adds an accident type picker
 * and a service place input. Whenever a selection changes, autoTitle rebuilds the event
 * description from info and the visible option labels and writes it into the description box. On
 * submit, assemblyData maps the underscore form fields onto payload fields, checkData validates
 * them for the chosen place type, and the payload goes to one of two endpoints chosen by the
 * user's department name. On success the new event and the coordinates are returned through
 * setResult before the screen finishes.
 */
package com.example.recordevent.activity

import android.content.Intent
import android.view.View
import com.example.recordevent.R
import com.example.recordevent.base.IBaseView
import com.example.recordevent.base.ServerOptionsModule
import com.example.recordevent.common.setVisible
import com.example.recordevent.common.ui.CommonOptionDatum
import com.example.recordevent.common.util.ResUtils
import com.example.recordevent.common.util.ResUtils.dimenPx
import com.example.recordevent.common.util.ToastUtils
import com.example.recordevent.network.NetworkClient
import com.example.recordevent.ui.CustomDescInputLayout
import com.example.recordevent.ui.CustomInputLayout
import com.example.recordevent.ui.CustomOptionLayout
import com.example.recordevent.ui.CustomPileInputLayout
import com.example.recordevent.ui.CustomSelectLayout
import com.example.woodenfish.qutils.utils.QUtilsBase
import com.tortetix.lp.module.lpcase.newact.util.QUtils
import com.utils.NewUserInfoManager
import com.google.gson.Gson
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tortetix.lp.core.http.OkGoUtils
import org.json.JSONObject

/**
 * Base address for RecordAccidentApi, registered in initNetwork on top of the base screen's APIs.
 */
const val RECORD_ACCIDENT_BASE_URL = "http://203.0.113.10:18088/emergency/app/Input/"

/**页面：事故信息录入*/
open class RecordAccidentActivity : RecordBaseActivity() {

    override val title_2: String = "交通事故信息录入"
    override val pageHorizontalMarginPx: Int = R.dimen.common_panel_horizontal_edge_margin.dimenPx
    override val labelWidthPx = R.dimen._65dp.dimenPx
    override val layoutResId: Int = R.layout.activity_record_accident
    /**
     * Shared form state: base selectors and this class's callbacks write into it, and assemblyData
     * reads it on submit.
     */
    override val info = AccidentInfo()
    /**
     * Caps the record time picker at the moment the dialog opens.
     */
    override val isTimeSelectOnlyPast: Boolean = true

    /**
     * Accident types come from the dictionary query with type JTSJ. The parser drops the entry
     * with dictId 3310, the value RecordCarBrokeActivity assigns to every breakdown submission, so
     * that type cannot be chosen here. The initial choice is the entry named 追尾, or index 0 when
     * it is absent, because indexOfFirst returns -1 and coerceAtLeast raises it to 0.
     */
    private val accidentTypeOptionsModule = ServerOptionsModule<IBaseView, DictEntity, ResponseDictEntity>(
        { NetworkClient.get(RecordBaseApi::class.java).fetchDict(RequestDictEntity("JTSJ")) },
        {
            // it.data is cast to ArrayList so entries can be removed from it in place.
            @Suppress("UNCHECKED_CAST")
            (it.data as ArrayList<DictEntity>).also { optionList ->
                optionList.iterator().run {
                    while (hasNext()) {
                        if (next().dictId == "3310") {
                            remove()
                        }
                    }
                }
            }
        },
        null,
        null,
        { it.dictName },
        { list -> list.indexOfFirst { it.dictName == "追尾" }.coerceAtLeast(0) }
    )

    /**
     * super runs first so every base section and its views exist before the accident type picker
     * and autoTitle read them. The closing autoTitle fills the description box once with the
     * initial selections.
     */
    override fun attachModules() {
        super.attachModules()
        initAccidentTypeSelect()
        initServicePlaceInput()
        autoTitle()
    }

    /**
     * Composes the description from info._lane, info.eventStyle, the first selected direction and
     * the labels shown in the route, station, intersection, service area and accident type rows.
     * Example: _lane 行1车道_行2车道 gives the occupied text 占用超车道、行车道, no lane kind left passing, and
     * the advice 请过往车辆绕行。. An empty _lane gives no occupied text, 超车道，行车道正常通行， and 请过往车辆减速慢行。.
     * Every call replaces the description box text, so manual edits are lost whenever a selection
     * triggers it.
     */
    fun autoTitle() {
        var title = ""
        var part1 = ArrayList<String>()
        var horse = ""
        var vehicle = ""
        var normal = ArrayList<String>()
        var part2 = ArrayList<String>()
        var tosttip = ""
        var lanestr = ""
        // initLaneSelect builds _lane as labels ending in 车道 joined by underscores. An empty
        // string splits into one empty element, which the first branch skips.
        var part3 = info._lane.split("_")
        for (p in part3) {
            // 行1车道 counts as the overtaking lane, 应急车道 as the emergency lane, and any other label
            // as a driving lane. horse and vehicle record whether the overtaking and driving kinds
            // were seen.
            when (p) {
                "" -> continue
                "行1车道" -> {
                    horse = "占用超车道"
                    lanestr = "超车道"
                    part2.add(lanestr)
                }
                "应急车道" -> {
                    lanestr = "应急道"
                    part2.add(lanestr)
                }
                else -> {
                    vehicle = "占用行车道"
                    lanestr = "行车道"
                    part2.add(lanestr)
                }
            }
        }
        // Two driving lanes such as 行2车道 and 行3车道 both add 行车道, so part2 passes through
        // removeDuplicateWithOrder before it is joined.
        part2 = QUtilsBase.getInstance().removeDuplicateWithOrder(part2) as ArrayList<String>
        // part1 collects the lane kinds that were not occupied; they are reported as passing
        // normally.
        if (horse == "") {
            part1.add("超车道")
        }
        if (vehicle == "") {
            part1.add("行车道")
        }
        for (p in part1) {
            normal.add(p)
        }
        // Only the accident type confirm callback sets eventStyle, and only while that row is
        // visible. When eventStyle is empty, the phrase describes a breakdown instead of naming an
        // accident type.
        val accident = if (info.eventStyle == "") {
            ",车辆发生故障"
        } else {
            ",车辆发生" + findViewById<CustomOptionLayout>(R.id.layoutAccidentTypeSelect).tvOption.text + "事故"
        }
        // Detour advice is given only when both the overtaking lane and a driving lane are
        // occupied. Any other mix, including no lanes at all, gets the slow-down advice.
        tosttip = if (horse != "" && vehicle != "") {
            "请过往车辆绕行。"
        } else {
            "请过往车辆减速慢行。"
        }

        val occupy = if (part2.size > 0) {
            val occupy = "占用${part2.joinToString("、")}"
            "${occupy}，"
        } else {
            ""
        }
        val emerge = if (normal.size > 0) {
            "${normal.joinToString("，")}正常通行，"
        } else {
            ""
        }

        // accident begins with a comma, so it attaches directly to the direction text before it.
        val shortEvent = "${accident} $occupy${emerge}${tosttip}"

        // Only the first selected direction is used; with none selected, the direction part is
        // empty.
        var direction = ""
        if (info._direction.size > 0) {
            direction = info._direction.get(0).direction
        }
        // _place.sort picks the template. 1 uses the route, the direction and the full lane
        // sentence; 2 adds the station label; 3 uses only the intersection label; 4 adds the
        // service area label. Sorts 2 to 4 end with the accident phrase and a full stop. Any other
        // sort leaves title empty, which clears the box.
        when (info._place.sort) {
            1 -> {
                title =
                    "${findViewById<CustomOptionLayout>(R.id.layoutRouteSelect).tvOption.text}${direction}${shortEvent}"
            }

            2 -> {
                title =
                    "${findViewById<CustomOptionLayout>(R.id.layoutRouteSelect).tvOption.text}${findViewById<CustomOptionLayout>(R.id.layoutStationSelect).tvOption.text}${direction}${accident}。"
            }

            3 -> {
                title =
                    "${findViewById<CustomOptionLayout>(R.id.layoutIntersectionSelect).tvOption.text}${accident}。"
            }

            4 -> {
                title =
                    "${findViewById<CustomOptionLayout>(R.id.layoutRouteSelect).tvOption.text}${findViewById<CustomOptionLayout>(R.id.layoutServiceAreaSelect).tvOption.text}${direction}${accident}。"
            }
        }
        findViewById<CustomDescInputLayout>(R.id.layoutDescInput).edt.setText(title)
    }

    /**
     * super sets the auth header and registers the base APIs; this adds RecordAccidentApi for the
     * second submit path.
     */
    override fun initNetwork() {
        super.initNetwork()
        NetworkClient.prepareApi(RECORD_ACCIDENT_BASE_URL, RecordAccidentApi::class.java)
    }

    /**
     * Open so RecordCarBrokeActivity can hide the row before calling this. The confirm callback is
     * assigned before onAttach, and it ignores confirmations while the row is hidden. A hidden
     * picker therefore never changes eventStyle or the description.
     */
    protected open fun initAccidentTypeSelect() {
        accidentTypeOptionsModule.onOptionConfirmed = { _, option, _ ->
            if (option != null) {
                if (findViewById<CustomOptionLayout>(R.id.layoutAccidentTypeSelect).visibility == View.VISIBLE) {
                    info.eventStyle = option.dictId
                    findViewById<CustomOptionLayout>(R.id.layoutAccidentTypeSelect).set(option.dictName)
                    autoTitle()
                }
            }
        }
        findViewById<CustomOptionLayout>(R.id.layoutAccidentTypeSelect).setOnClickListener {
            accidentTypeOptionsModule.showOptionsDialog()
        }
        accidentTypeOptionsModule.onAttach(this)
    }

    /**
     * The base place selector calls this on every update; first throws NoSuchElementException if
     * no option is selected. Route and direction rows show for every place except
     * PLACE_ID_INTERSECTION. Pile and lane show only for PLACE_ID_ROAD, the station rows only for
     * PLACE_ID_STATION, intersection and ramp only for PLACE_ID_INTERSECTION, and the service area
     * rows only for PLACE_ID_SERVICE.
     */
    override fun onPlaceOptionUpdated(options: List<CommonOptionDatum<DictEntity>>) {
        info.run {
            _place = options.first { it.selected }.option
            val place = _place.dictId
            findViewById<CustomOptionLayout>(R.id.layoutRouteSelect).run { setVisible(place != "26303") }
            findViewById<CustomSelectLayout>(R.id.layoutDirectionSelect).run { setVisible(place != "26303") }
            findViewById<CustomPileInputLayout>(R.id.layoutPileInput).run { setVisible(place == "26301") }
            findViewById<CustomOptionLayout>(R.id.layoutIntersectionSelect).run { setVisible(place == "26303") }
            findViewById<CustomOptionLayout>(R.id.layoutRampSelect).run { setVisible(place == "26303") }
            findViewById<CustomOptionLayout>(R.id.layoutStationSelect).run { setVisible(place == "26302") }
            findViewById<CustomSelectLayout>(R.id.layoutStationPlaceSelect).run { setVisible(place == "26302") }
            findViewById<CustomOptionLayout>(R.id.layoutServiceAreaSelect).run { setVisible(place == "26304") }
            findViewById<CustomInputLayout>(R.id.layoutServicePlaceInput).run { setVisible(place == "26304") }
            findViewById<CustomSelectLayout>(R.id.layoutLaneSelect).run { setVisible(place == "26301") }
            autoTitle()
        }
    }

    /**
     * The base route, direction, lane, station, service area and intersection callbacks call this
     * hook, so each of them refreshes the description here.
     */
    override fun baseAutoTitle() {
        autoTitle()
    }

    /**
     * Each edit stores the typed text in info.servicePlace.
     */
    private fun initServicePlaceInput() {
        findViewById<CustomInputLayout>(R.id.layoutServicePlaceInput).run {
            onEdt1Input = {
                info.servicePlace = it
            }
        }
    }

    /**
     * Builds a new AccidentInfo from info and renames each underscore form field to the field name
     * the payload uses. The direction is the text of the first selected direction, or empty
     * because of firstOrNull and orEmpty. clearUnusedFields runs last on the finished object. Open
     * so RecordCarBrokeActivity can post-process the result.
     */
    protected open fun assemblyData(): AccidentInfo {
        var accidentInfo = AccidentInfo()
        accidentInfo.copy(info)
        accidentInfo.run {
            startDate = _time
            rescueId = _eventSource.dictName
            eventSourceCode = _eventSource.dictId
            otherSourceRemarks = _eventSourceDesc
            locationMode = get_placeMode()
            expresswayId = _roadId
            stationId = _stationId
            stationPlace = _stationPlaceCode
            serviceId = _serviceId
            overpassId = _intersectionId
            inRoadId = _inRoadId
            inDirCode = _inDirCode
            outRoadId = _outRoadId
            outDirCode = _outDirCode
            startPileNo = _pile
            eventDescrible = _desc
            occupyRoadlane = _lane
            direction = _direction.firstOrNull()?.direction.orEmpty()
            updown = get_directionCode()
            posLongitude = _longitude
            posLatitude = _latitude
            isTunnel = _isTunnel
            overpassRampId = _overpassRampId
            clearUnusedFields()
        }
        return accidentInfo
    }

    /**
     * Checks the assembled payload, not the activity's info, because the parameter shadows the
     * property inside run. Checks run in order, and the first failure shows a toast and returns
     * false: other source without a description, then the place-specific checks, then an empty
     * event description. A place id outside the four handled ones skips the location checks.
     */
    private fun checkData(info: AccidentInfo): Boolean {
        info.run {
            when {
                //判断事件来源代码
                _eventSource.dictName == "其他" && _eventSourceDesc.isEmpty() -> {
                    ToastUtils.toastShort("请输入其他来源的描述")
                    return false
                }
                //判断事件地点类型
                else -> {
                    // A road place needs a pile that is present, in the K000+000 format and inside
                    // the route's legal range. Station and service area places need an id. An
                    // intersection place needs overpassRampId, which assemblyData copies from the
                    // _overpassRampId set by the ramp picker.
                    when (_place.dictId) {
                        "26301" -> {
                            if (check_pile_empty()) {
                                ToastUtils.toastShort("请输入桩号")
                                return false
                            }
                            if (pile_length()) {
                                ToastUtils.toastShort("请输入正确桩号,桩号输入规范例如:K000+000")
                                return false
                            }
                            if (check_pile_illegal()) {
                                ToastUtils.toastShort("桩号不符合实际范围")
                                return false
                            }
                        }
                        "26302" -> {
                            if (check_stationId_empty()) {
                                ToastUtils.toastShort("请选择收费站")
                                return false
                            }
                        }
                        "26303" -> {
                            if (overpassRampId.isEmpty()) {
                                ToastUtils.toastShort("请选择匝道")
                                return false
                            }
                        }
                        "26304" -> {
                            if (check_serviceId_empty()) {
                                ToastUtils.toastShort("请选择服务区")
                                return false
                            }
                        }
                    }
                }
            }
            //判断事件描述
            if (_desc.isEmpty()) {
                ToastUtils.toastShort("请输入事件描述");
                return false
            }
        }
        return true
    }

    /**
     * Validation runs on the assembled copy, and a failure returns before any request. If the
     * department full name contains either of two fixed organisation strings, the JSON goes
     * through OkGoUtils.burstEventInPutApp. Otherwise it is posted through RecordAccidentApi with
     * networkSupport. Both success paths put the same extras into the result.
     */
    override fun onSubmit() {
        val info = assemblyData()
        if (!checkData(info)) {
            return
        }
        val deptId = NewUserInfoManager.getDeptId(this)
        System.out.println("tsq-登录页面获取的deptid-----$deptId")
        if (NewUserInfoManager.getDeptFullName(this)
                .contains("山东高速集团/山东高速淄博发展有限公司") || NewUserInfoManager.getDeptFullName(this)
                .contains("淄博高速交警")
        ) {
            System.out.println("tsq-执行一路三分接口-----$deptId")
            val json = Gson().toJson(info)
            System.out.println("tsq-交通事故&车辆故障-----$json")
            // The payload is serialised again here; json above is used only for logging.
            OkGoUtils.getInstance().burstEventInPutApp(this, Gson().toJson(info), object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    QUtils.out("一路三方提交" + response.body())
                    // JSONObject throws JSONException if the body is not a JSON object, and
                    // getString throws if msg is absent.
                    val jsonObject = JSONObject(response.body())
                    // jsonObject["code"] is an Any, so the test below passes only when the parsed
                    // value equals Integer 0. A string 0 falls into the error branch.
                    val code = jsonObject["code"]
                    val msg = jsonObject.getString("msg")
                    if (code == 0) {
                        // data is read as a string and then parsed again with Gson into
                        // RecordResponseEntity.
                        val data = jsonObject.getString("data")
                        val bean = Gson().fromJson(data, RecordResponseEntity::class.java)
                        ToastUtils.toastShort("提交成功")
                        val intent = Intent()
                        intent.putExtra("evtId", bean.brainEventId)
                        intent.putExtra("evtType", bean.eventType)
                        intent.putExtra("patrolid", getStringEntryParam("patrolid"))
                        intent.putExtra("lon", info._longitude)
                        intent.putExtra("lat", info._latitude)
                        setResult(RESULT_OK, intent)
                        finish()
                    } else {
                        // A non-zero code keeps the screen open and shows the server message
                        // prefixed with the endpoint name.
                        ToastUtils.toastShort("burstEventInPutApp$msg")
                    }
                }

                // Transport errors are only logged; no toast is shown and the screen stays open.
                override fun onError(response: Response<String>) {
                    super.onError(response)
                    QUtils.out("一路三方提交onError" + response.body())
                }
            })
        } else {
            val json = Gson().toJson(info)
            System.out.println("tsq-交通事故&车辆故障-----$json")
            // callApi runs the suspend submit and passes the response entity to the second lambda.
            // No failure handler is given here.
            networkSupport.callApi(
                { NetworkClient.get(RecordAccidentApi::class.java).submit(info) },
                {
                    ToastUtils.toastShort("提交成功")
                    val intent = Intent()
                    intent.putExtra("evtId", it.brainEventId)
                    intent.putExtra("evtType", it.eventType)
                    intent.putExtra("patrolid", getStringEntryParam("patrolid"))
                    intent.putExtra("lon", info._longitude)
                    intent.putExtra("lat", info._latitude)
                    setResult(RESULT_OK, intent)

                    finish()
                }
            )
        }
    }
}
