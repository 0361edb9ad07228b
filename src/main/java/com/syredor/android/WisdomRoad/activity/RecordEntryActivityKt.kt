/*
 * Defines the fixed catalogue of event types on the entry screen. Each pair links an icon drawable
 * to the BaseActivity subclass that records that kind of event. IconAdapter uses the list size as
 * its item count and the list order as the tile order, so the tiles fill the two-column grid row
 * by row in this order. The JvmName annotation fixes the Java-visible class name as
 * RecordEntryActivityKt.
 */
@file:JvmName("RecordEntryActivityKt")

package com.syredor.android.WisdomRoad.activity

import com.example.recordevent.activity.RecordAccidentActivity
import com.example.recordevent.activity.RecordCarBrokeActivity
import com.example.recordevent.activity.RecordCongestionActivity
import com.example.recordevent.activity.RecordConstructionActivity
import com.example.recordevent.activity.RecordControlActivity
import com.example.recordevent.activity.RecordDiseaseActivity
import com.example.recordevent.activity.RecordIllegalActivity
import com.example.recordevent.activity.RecordObstacleActivity
import com.example.recordevent.activity.RecordOtherActivity
import com.example.recordevent.activity.RecordServiceAreaActivity
import com.example.recordevent.activity.RecordWeatherActivity
import com.example.recordevent.base.BaseActivity
import com.syredor.android.WisdomRoad.R

/**
 * With eleven entries, the last grid row holds a single tile. Adding or removing a pair changes
 * the grid without any adapter change.
 */
val iconList = listOf<Pair<Int, Class<out BaseActivity>>>(
    R.drawable.icon_record_accident to RecordAccidentActivity::class.java,
    R.drawable.icon_record_carbroke to RecordCarBrokeActivity::class.java,
    R.drawable.icon_record_obstacle to RecordObstacleActivity::class.java,
    R.drawable.icon_record_weather to RecordWeatherActivity::class.java,
    R.drawable.icon_record_disease to RecordDiseaseActivity::class.java,
    R.drawable.icon_record_congestion to RecordCongestionActivity::class.java,
    R.drawable.icon_record_control to RecordControlActivity::class.java,
    R.drawable.icon_record_construction to RecordConstructionActivity::class.java,
    R.drawable.icon_record_illegal to RecordIllegalActivity::class.java,
    R.drawable.icon_record_service_area to RecordServiceAreaActivity::class.java,
    R.drawable.icon_record_other to RecordOtherActivity::class.java
)
