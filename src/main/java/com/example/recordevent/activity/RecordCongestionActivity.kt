package com.example.recordevent.activity

import com.example.recordevent.R

const val RECORD_CONGESTION_BASE_URL = "http://203.0.113.1:18088/emergency/app/Input/"
/**
 * 交通拥堵信息录入
 */
class RecordCongestionActivity : RecordBaseActivity<CongestionInfo>(RECORD_CONGESTION_BASE_URL) {

    override var layoutId: Int = R.layout.activity_congestion_info_input
    override var title_2: String = "交通拥堵信息录入"

    /**
     * 这个没有文本选项，把父类的取消掉
     */
    override var isInitReason : Boolean = true

    override suspend fun submitRecordInfo(congestionInfo: CongestionInfo) = apiService.submit(wrapped(congestionInfo)).requestResult

}
