package com.example.recordevent.activity

import android.os.Parcelable

const val MASTER_DATA_BASE_URL = "http://203.0.113.1:18088/masterdata2/public/"
const val PLACE_ID_INTERSECTION = "26303"
const val PLACE_ID_ROAD = "26301"
const val PLACE_ID_SERVICE = "26304"
const val PLACE_ID_STATION = "26302"
const val RECORD_EVENT_BASE_URL = "http://203.0.113.1:18088/emergency/event/paras/"

abstract class RecordBaseActivity<T: Parcelable>(override val BASE_URL: String): BaseActivity(),
    BaseURL.PostUrl {

}
