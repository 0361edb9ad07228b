/*
 * Screen contract that modules call into. It exposes the host activity, a request code, loading
 * indicators, typed reads of entry parameters by key, navigation to activities with key-value
 * parameters, service binding and unbinding, and closing all activities except the given classes.
 */
package com.example.recordevent.base

import android.app.Activity
import android.app.Service
import android.content.ServiceConnection
import android.os.Parcelable
import java.io.Serializable

interface IBaseView {
    val requestCode: Int
    fun initViews()
    val hostActivity: BaseActivity

    fun hideLoading()
    fun showLoading()

    fun getIntEntryParam(key: String): Int
    fun getLongEntryParam(key: String): Long
    fun getDoubleEntryParam(key: String): Double
    fun getBooleanEntryParam(key: String): Boolean
    /**
     * The object-typed getters are nullable, unlike the primitive ones.
     */
    fun getStringEntryParam(key: String): String?
    fun getSerializableEntryParam(key: String): Serializable?
    fun getParcelableEntryParam(key: String): Parcelable?

    fun jump2activity(activity: Class<out Activity>, vararg params: Pair<String, Any?>)

    fun jump2activityForResult(activity: Class<out Activity>, requestCode: Int,
                               vararg params: Pair<String, Any?>)

    fun bind2Service(activity: Class<out Service>, connection: ServiceConnection)

    fun unbind2Service(connection: ServiceConnection)

    fun finishAllActivitiesExcluding(vararg exclusion: Class<out Activity>)
}
