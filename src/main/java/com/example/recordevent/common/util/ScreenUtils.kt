package com.example.recordevent.common.util

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.example.recordevent.common.ApplicationHolder
import com.example.recordevent.common.getActivity
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Screen dimension utilities
 */
object ScreenUtils {
    /**
     * Added before truncation to round to the nearest whole number instead of down.
     */
    const val DIMENSION_CONVERSION_VALUE = 0.5f
    private const val NAVIGATION_BAR_BACKGROUND = "navigationBarBackground"
    /**
     * Fallback in px when the platform dimension is not found.
     */
    private const val DEFAULT_STATUS_BAR_HEIGHT = 72
    private const val DEFAULT_NAVIGATION_BAR_HEIGHT = 72

    @JvmStatic
    val displayMetrics: DisplayMetrics
        get() = ApplicationHolder.application.resources.displayMetrics

    /**
     * @return the screen width
     */
    @JvmStatic
    val screenWidth: Int
        get() {
            val metrics = displayMetrics
            return metrics.widthPixels
        }

    /**
     * @return the screen height
     */
    @JvmStatic
    val screenHeight: Int
        get() {
            val metrics = displayMetrics
            return metrics.heightPixels
        }

    /**
     * @return the screen diagonal dimension
     *
     * method to get screen dimension in inches
     */
    @JvmStatic
    val screenSize: Double
        get() {
            // Diagonal in inches: 1080/420 and 1920/420 dpi give sqrt(2.57² + 4.57²), about 5.24.
            val metrics = displayMetrics
            return sqrt(
                (screenWidth / metrics.xdpi).toDouble().pow(2.0) +
                        (screenHeight / metrics.ydpi).toDouble().pow(2.0))
        }

    /**
     * @return the real screen width with system navigation bar
     */
    @JvmStatic
    val physicalScreenWidth: Int
        get() {
            // Returns 0 instead of throwing when no WindowManager is available.
            val windowMgr = ApplicationHolder.application.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
                ?: return 0
            val dm = DisplayMetrics()
            // getRealMetrics includes system decorations, unlike displayMetrics, which can exclude
            // the navigation bar.
            windowMgr.defaultDisplay.getRealMetrics(dm)
            return dm.widthPixels
        }

    /**
     * @return the real screen height with system navigation bar
     */
    @JvmStatic
    val physicalScreenHeight: Int
        get() {
            val windowMgr = ApplicationHolder.application.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
                ?: return 0
            val dm = DisplayMetrics()
            windowMgr.defaultDisplay.getRealMetrics(dm)
            return dm.heightPixels
        }

    /**
     * Status bar height in px, falling back to a default when the system dimension is missing
     */
    @JvmStatic
    val statusBarHeight: Int
        get() {
            val res = ApplicationHolder.application.resources
            var result = DEFAULT_STATUS_BAR_HEIGHT
            val resourceId = res.getIdentifier("status_bar_height", "dimen", "android")
            // getIdentifier returns 0 when the resource is not found, so the default is kept.
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId)
            }
            return result
        }

    @JvmStatic
    fun getContentBottom(view: View): Int {
        // Throws when the view is not attached under a window content frame.
        val contentView = view.rootView.findViewById<View>(android.R.id.content)
            ?: throw IllegalArgumentException("cannot find android.R.id.content")
        return contentView.bottom
    }

    /**
     * Compares the content bottom with the real screen height
     */
    @JvmStatic
    fun hasSystemNavigationBar(view: View): Boolean {
        // Content ending above the real screen bottom is taken as space used by a navigation bar.
        return getContentBottom(view) < physicalScreenHeight
    }

    /**
     * Uses the activity's decor view when available, otherwise the content bottom
     */
    @JvmStatic
    fun hasSystemNavigationBarSafely(view: View): Boolean {
        // getActivity may return null when the view's context is not an activity.
        val context = view.getActivity()
        return if (context != null) {
            isNavigationBarExist(context)
        } else {
            hasSystemNavigationBar(view)
        }
    }

    /**
     * Looks for the navigation bar background among the decor view's children
     */
    @JvmStatic
    fun isNavigationBarExist(activity: Activity): Boolean {
        val vp = activity.window.decorView as ViewGroup
        for (i in 0 until vp.childCount) {
            // Skips children without an id, since getResourceEntryName would throw for -1.
            if (vp.getChildAt(i).id != -1) {
                if (NAVIGATION_BAR_BACKGROUND == activity.resources.getResourceEntryName(vp.getChildAt(
                        i).id)) {
                    return true
                }
            }
        }
        return false
    }

    @JvmStatic
    val systemNavigationBarHeight: Int
        get() {
            val res = ApplicationHolder.application.resources
            var result = DEFAULT_NAVIGATION_BAR_HEIGHT
            val resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android")
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId)
            }
            return result
        }

    /**
     * method to know if currently run on a tablet
     *
     * @return true if run on a tablet
     */
    @JvmStatic
    val isTabletDevice: Boolean
        get() {
            // Masked size is an ordered constant, so LARGE and XLARGE both count as tablet.
            val size = ApplicationHolder.application.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
            return size >= Configuration.SCREENLAYOUT_SIZE_LARGE
        }
}
