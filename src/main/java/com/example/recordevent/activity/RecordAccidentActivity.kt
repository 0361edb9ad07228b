package com.example.recordevent.activity

import android.view.View
import com.example.recordevent.R
import com.example.recordevent.ui.CustomOptionLayout
import com.example.recordevent.ui.CustomSpinner

const val RECORD_ACCIDENT_BASE_URL = "http://203.0.113.1:18088/emergency/app/Input/"

/**
 * 交通事故信息录入
 */
open class RecordAccidentActivity : RecordBaseActivity<AccidentInfo>(RECORD_ACCIDENT_BASE_URL) {

    /*车辆事故类型：0正常1故障车辆2抛锚车辆3逆行车辆4车辆追尾5车辆侧翻6车辆停车7车辆冒烟8车辆碾压9车辆碰撞 */
    private val carAccidentTypeDict: MutableList<OptionValueBean> = mutableListOf(
        OptionValueBean("故障车辆", plus(),plus()),
        OptionValueBean("抛锚车辆", plus(),plus()),
        OptionValueBean("逆行车辆", plus(),plus()),
        OptionValueBean("车辆追尾", plus(),plus()),
        OptionValueBean("车辆侧发", plus(),plus()),
        OptionValueBean("车辆停车", plus(),plus()),
        OptionValueBean("车辆冒烟", plus(),plus()),
        OptionValueBean("车辆碾压", plus(),plus()),
        OptionValueBean("车辆碰撞", plus(),plus())
    )
    private var roadMap: Map<String, ParentBean> = mapOf()
    override var base_dir = "3305"

    private var roadNumber : String? = null
        set(value) {
            field = value
            reversOptionLayout.setEnable(value != null)
            roadDirSpinner.updateOption(
                when(value) {
                    null-> mutableListOf()
                    else-> (roadMap[value]?.dir_code_phrase ?: mutableListOf()) as MutableList<Entry>
                })
            if(value != null && value.isNotEmpty()) {
                roadDirSpinner.setCurrentItem(0,true)
            }
        }

    /**
     * 是否逆行
     */
    private var roadDirection: Int = 0


    @BindView
    private lateinit var layoutAccidentTypeSelect: CustomOptionLayout
    @BindView
    private lateinit var reversOptionLayout: CustomOptionLayout
    @BindView
    private lateinit var roadDirSpinner: CustomSpinner

    override var layoutId: Int = R.layout.activity_accident_info_input
    override val title_2: String = "交通事故信息录入"

    override fun getRequestRoadInfoEntity(): RequestRoadInfoEntity? {
        return RequestRoadInfoEntity(
            rid = record_road_id,
            eventDir = record_dir,
            msg = "事件路段信息获取",
            nid = nid,
            placeId = PLACE_ID_ROAD,
            time =formatDate()!!
        )
    }

    @OnClick(R.id.btnPhotoUpload)
    fun onPhotoUploadClick(view: View) {
        selectImage()
    }

    override fun initAccidentTypeSelect() {
        initOptionLayout(layoutAccidentTypeSelect,carAccidentTypeDict)
    }

    @OnClick(R.id.btnSubmit)
    fun onSubmitClick(view: View) {
        if(checkInput()) {
            launchUI{
                input2Img()

                showLoading()
                submitRecordInfo(assemblyData())
                hideLoading()
            }
        }else{
            showToast("录入内容不能为空")
        }
    }

    override fun checkInput(): Boolean {
        val inputCheck = super.checkInput()
        val radio = (layoutAccidentTypeSelect.getMultiChecked() as MutableList<String>).isNotEmpty()
        return inputCheck && radio

    }

    override suspend fun submitRecordInfo(data: AccidentInfo) = apiService.submit(data).requestResult

    override fun assemblyData(): AccidentInfo {
        return AccidentInfo(
            eventStyle = "3301",
            eventEndTime = tvEndTime.text.toString() ,
            eventStartTime = tvStartTime.text.toString(),
            eventLocationName = etAddress.text.toString(),
            eventDescription = etDescription.text.toString(),
            eventMileAge = etMITE.text.toString(),
            eventHeading = record_dir,
            eventLongitude = record_longitude,
            eventLatitude = record_latitude,
            insertType = "1",
            eventId = "",
            creatId = "",
            appUrl = "",
            roadNumber = record_road_number,
            userIds = "",
            roadName = record_road_name,
            radioAttach = radioList.joinToString(","),
            eventLevel = etDamageLevel.text.toString(),
            eventAuthority = etRunDepartment.text.toString(),
            eventType = (layoutAccidentTypeSelect.getMultiChecked() as MutableList<String>)[0],
            eventSequentiallyId = null,
            roadDirection = when(reversOptionLayout.getChecked()) {
                null-> "0"
                else-> "1"
            },
            isreverse = when(reversOptionLayout.getChecked()) {
                null-> "0"
                else-> "1"
            }
        )
    }

}
