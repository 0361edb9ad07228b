/*
 * Gives fragments a base that inflates a layout chosen by the subclass and forwards the shared
 * view operations to the host activity. The host is captured in onAttach and cast to BaseActivity,
 * and every later member reaches it through that reference. As a result, a fragment's title,
 * loading indicator, navigation, service binding and entry parameters all belong to the activity,
 * not to the fragment itself. Members that use baseActivity or root must therefore run only after
 * onAttach and onCreateView.
 */
package com.example.recordevent.base

import android.app.Activity
import android.app.Service
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import java.io.Serializable

import kotlin.Pair

abstract class BaseFragment : Fragment(), ITitleBaseView {
    /**
     * Set only in onAttach, so reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var baseActivity: BaseActivity

    /**
     * Stays uninitialized when onCreateView returns early, and reading it in that case throws.
     */
    lateinit var root: ViewGroup
        protected set

    override val hostActivity: BaseActivity
        get() = baseActivity

    /**
     * Must point to a layout whose root element is a ViewGroup, because onCreateView casts the
     * inflated view to ViewGroup.
     */
    abstract val layoutResId: Int

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // A host that is not a BaseActivity fails here with a ClassCastException.
        baseActivity = activity as BaseActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no container there is nowhere to place the view, so the fragment gets no UI and
        // root is left unset.
        if (container == null) return null
        // Passing attachToRoot = false lets the container supply layout params, while the fragment
        // machinery adds the view to the container itself.
        root = layoutInflater.inflate(layoutResId, container, false) as ViewGroup
        return root
    }


    /**
     * The title is the activity's own, so a value set from one fragment is what every fragment in
     * the same activity reads back.
     */
    override var title: String?
        get() = (baseActivity as ITitleBaseView).title
        set(value) {
            (baseActivity as ITitleBaseView).title = value
        }

    /**
     * Because the loading state is held by the activity, a hideLoading call from any fragment or
     * module also clears a spinner that another one showed.
     */
    override fun showLoading() = (baseActivity as IBaseView).showLoading()

    override fun hideLoading() = (baseActivity as IBaseView).hideLoading()

    override val requestCode: Int
        get() = (baseActivity as IBaseView).requestCode

    override fun finishAllActivitiesExcluding(vararg exclude: Class<out Activity>) =
        (baseActivity as IBaseView).finishAllActivitiesExcluding(*exclude)

    override fun jump2activity(activityClass: Class<out Activity>, vararg params: Pair<String, Any?>) =
        (baseActivity as IBaseView).jump2activity(activityClass, *params)

    override fun jump2activityForResult(
        activityClass: Class<out Activity>,
        requestCode: Int,
        vararg params: Pair<String, Any?>
    ) = (baseActivity as IBaseView).jump2activityForResult(activityClass, requestCode, *params)

    override fun bind2Service(serviceClass: Class<out Service>, connection: ServiceConnection) =
        (baseActivity as IBaseView).bind2Service(serviceClass, connection)

    override fun unbind2Service(connection: ServiceConnection) =
        (baseActivity as IBaseView).unbind2Service(connection)

    /**
     * Entry parameters come from the host activity, not from this fragment's own arguments.
     */
    override fun getBooleanEntryParam(key: String): Boolean =
        (baseActivity as IBaseView).getBooleanEntryParam(key)

    override fun getStringEntryParam(key: String): String? =
        (baseActivity as IBaseView).getStringEntryParam(key)

    override fun getIntEntryParam(key: String): Int =
        (baseActivity as IBaseView).getIntEntryParam(key)

    override fun getLongEntryParam(key: String): Long =
        (baseActivity as IBaseView).getLongEntryParam(key)

    override fun getDoubleEntryParam(key: String): Double =
        (baseActivity as IBaseView).getDoubleEntryParam(key)

    override fun getSerializableEntryParam(key: String): Serializable? =
        (baseActivity as IBaseView).getSerializableEntryParam(key)

    override fun getParcelableEntryParam(key: String): Parcelable? =
        (baseActivity as IBaseView).getParcelableEntryParam(key)
}
