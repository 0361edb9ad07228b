/*
 * Holds the process-wide Application and three shared identifiers, and derives app metadata from
 * the package manager. init must run before any property reads application, or the lateinit access
 * throws. Most metadata properties are lazy and are computed once on first read, while versionName
 * queries the package manager on every read. Lookups wrapped in try fall back to a value: the
 * package name, a fixed label, 0 or an empty string.
 */
package com.example.recordevent.common

import android.annotation.SuppressLint
import android.app.Application
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * The warning is suppressed because the object keeps a static reference to the Application, which
 * lasts as long as the process.
 */
@SuppressLint("StaticFieldLeak")
object ApplicationHolder {
    lateinit var application: Application
        private set
    /**
     * These ids start empty and are plain mutable fields shared by all callers, with no
     * synchronization.
     */
    var deptId: String = ""//部位id
    var eventType: String = ""//事件类型
    var userId: String = ""//人员id

    @JvmStatic
    fun init(application: Application) {
        ApplicationHolder.application = application
    }

    @JvmStatic
    val processName: String by lazy {
        try {
            application.getPackageManager()
                .getApplicationInfo(applicationId, 0).processName
        } catch (e: Exception) {
            // If the application info cannot be read, the package name is used as the process
            // name.
            applicationId
        }
    }

    @JvmStatic
    val applicationId: String by lazy {
        application.packageName
    }

    @JvmStatic
    val appName: String by lazy {
        try {
            application.packageManager.getApplicationLabel(
                application.packageManager.getApplicationInfo(
                    applicationId, 0
                )
            ).toString()
        } catch (e: Exception) {
            "旗帜信息"
        }
    }

    @JvmStatic
    val versionCode: Int by lazy {
        try {
            val packageInfo: PackageInfo = application.getPackageManager().getPackageInfo(
                applicationId, 0
            )
            packageInfo.versionCode
        } catch (e: Exception) {
            // A failed package lookup makes the cached versionCode 0 for the rest of the process.
            0
        }
    }

    @JvmStatic
    val appIconDrawable: Drawable by lazy {
        application.packageManager.getApplicationIcon(applicationId)
    }

    @JvmStatic
    val appIconBitmap: Bitmap by lazy {
        val drawable = appIconDrawable
        // Any transparency needs ARGB_8888, at 4 bytes per pixel; fully opaque icons use RGB_565,
        // at 2 bytes per pixel, which halves the memory.
        val bitmap: Bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth, drawable.intrinsicHeight,
            if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bitmap)
        // Bounds must be set before drawing, or the drawable draws into an empty rectangle and the
        // bitmap stays blank.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        bitmap
    }

    @JvmStatic
    val versionName: String
        get() {
            try {
                val packageInfo: PackageInfo = application.getPackageManager().getPackageInfo(
                    applicationId, 0
                )
                // A null versionName becomes an empty string, so callers never get null.
                return packageInfo.versionName ?: ""
            } catch (e: Exception) {
            }
            return ""
        }
}
