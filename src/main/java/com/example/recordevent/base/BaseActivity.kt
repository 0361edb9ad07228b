/*
 * Base activity that keeps a static list of open screens for finishAllActivitiesExcluding and owns
 * at most one loading dialog. It turns an edge swipe into finish() and packs typed entry params
 * into intent extras on the way out. Subclasses supply the layout and the attach, detach and
 * system UI hooks; the overridden members come from ITitleBaseView.
 */
package com.example.recordevent.base

import android.app.Activity
import android.app.Dialog
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import java.io.Serializable

/**
 * Base of the module's screens. onCreate runs initSystemUI, sets [layoutResId], then initViews,
 * attachPresenters and attachModules; onDestroy detaches them in reverse. A screen is opened with its
 * entry params as intent extras (jump2activity...), which get...EntryParam reads back.
 */
abstract class BaseActivity : AppCompatActivity(), ITitleBaseView {

    abstract val layoutResId: Int

    abstract fun attachPresenters()
    abstract fun detachPresenters()
    abstract fun attachModules()
    abstract fun detachModules()
    abstract fun initSystemUI()

    override val hostActivity: BaseActivity
        get() = this

    /**
     * The code this screen starts others with for a result (one per screen class, within 16 bits).
     */
    override val requestCode: Int
        get() = javaClass.name.hashCode() and 0xFFFF

    override var title: String? = null
        set(value) {
            field = value
            setTitle(value)
        }

    private var loadingDialog: Dialog? = null

    private var swipeBackEnabled = true
    private var swipeDownX = -1f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen is added here and removed only in onDestroy, so the static list holds the
        // screens between those two calls.
        openActivities.add(this)
        initSystemUI()
        // initViews runs after setContentView because views can only be looked up once the layout
        // is set.
        setContentView(layoutResId)
        initViews()
        attachPresenters()
        attachModules()
    }

    override fun onDestroy() {
        detachModules()
        detachPresenters()
        // The dialog is dismissed here because a dialog still showing when its activity is
        // destroyed leaks its window.
        loadingDialog?.dismiss()
        loadingDialog = null
        openActivities.remove(this)
        super.onDestroy()
    }

    /**
     * With swipe-back on, a swipe from the left edge across a third of the screen closes the screen.
     */
    fun setSwipeBackEnable(enable: Boolean) {
        swipeBackEnabled = enable
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (swipeBackEnabled) {
            val width = window.decorView.width
            when (ev.actionMasked) {
                // A touch arms swipe-back only when it starts in the leftmost twentieth of the
                // width, e.g. x < 54 on a 1080 px wide window; otherwise -1 disarms it.
                MotionEvent.ACTION_DOWN -> swipeDownX = if (ev.x < width / 20f) ev.x else -1f
                // The release must land more than a third of the width to the right of the start,
                // e.g. over 360 px on 1080 px. The up event is then consumed, so the view under
                // the finger never receives it.
                MotionEvent.ACTION_UP -> if (swipeDownX >= 0 && ev.x - swipeDownX > width / 3f) {
                    swipeDownX = -1f
                    finish()
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun showLoading() {
        // This guard keeps to one dialog at a time and shows none on a finishing screen.
        if (isFinishing || loadingDialog?.isShowing == true) return
        loadingDialog = Dialog(this).apply {
            setContentView(ProgressBar(this@BaseActivity))
            // The dialog is not cancelable, so only hideLoading or onDestroy removes it.
            setCancelable(false)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            show()
        }
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * A missing key reads as 0, 0L, 0.0, false or null, so an absent param can't be told from a
     * zero one.
     */
    override fun getIntEntryParam(key: String): Int = intent.getIntExtra(key, 0)

    override fun getLongEntryParam(key: String): Long = intent.getLongExtra(key, 0L)

    override fun getDoubleEntryParam(key: String): Double = intent.getDoubleExtra(key, 0.0)

    override fun getBooleanEntryParam(key: String): Boolean = intent.getBooleanExtra(key, false)

    override fun getStringEntryParam(key: String): String? = intent.getStringExtra(key)

    @Suppress("DEPRECATION")
    override fun getSerializableEntryParam(key: String): Serializable? = intent.getSerializableExtra(key)

    @Suppress("DEPRECATION")
    override fun getParcelableEntryParam(key: String): Parcelable? = intent.getParcelableExtra(key)

    /**
     * Each value picks the putExtra overload of its runtime type. String is tested before
     * Serializable because String is also Serializable. Parcelable is tested first so that a class
     * implementing both travels as Parcelable.
     */
    private fun intentOf(activity: Class<out Activity>, params: Array<out Pair<String, Any?>>): Intent {
        val intent = Intent(this, activity)
        params.forEach { (key, value) ->
            when (value) {
                // A null value is stored as a null String extra, which getStringEntryParam reads
                // back as null.
                null -> intent.putExtra(key, null as String?)
                is String -> intent.putExtra(key, value)
                is Int -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is Double -> intent.putExtra(key, value)
                is Float -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is Parcelable -> intent.putExtra(key, value)
                is Serializable -> intent.putExtra(key, value)
                else -> throw IllegalArgumentException("entry param $key: ${value.javaClass.name} can't be put in an intent")
            }
        }
        return intent
    }

    override fun jump2activity(activity: Class<out Activity>, vararg params: Pair<String, Any?>) {
        startActivity(intentOf(activity, params))
    }

    @Suppress("DEPRECATION")
    override fun jump2activityForResult(activity: Class<out Activity>, requestCode: Int, vararg params: Pair<String, Any?>) {
        startActivityForResult(intentOf(activity, params), requestCode)
    }

    override fun bind2Service(activity: Class<out Service>, connection: ServiceConnection) {
        bindService(Intent(this, activity), connection, Context.BIND_AUTO_CREATE)
    }

    override fun unbind2Service(connection: ServiceConnection) {
        unbindService(connection)
    }

    override fun finishAllActivitiesExcluding(vararg exclusion: Class<out Activity>) {
        // The loop runs over a snapshot, so screens leaving the list don't disturb it. The
        // exclusion compares exact classes, so a subclass of an excluded class is still finished.
        openActivities.toList().filter { it.javaClass !in exclusion }.forEach { it.finish() }
    }

    companion object {
        /**
         * The list holds strong references to the screens, which are released only when their
         * onDestroy runs.
         */
        private val openActivities = mutableListOf<BaseActivity>()
    }
}
