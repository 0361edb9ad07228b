/*
 * Reports device facts taken from Build, the system build.prop file, storage, the telephony
 * service and the screen configuration. The three brand flags and availableSpace are fixed when
 * the object is first used; operator, phoneNumber, IMEI and isPad query the system on each read.
 * The flags go through isAnyDevice, which matches against the string the model getter builds and
 * caches.
 */
package com.example.recordevent.common.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.telephony.TelephonyManager
import com.example.recordevent.common.ApplicationHolder
import java.io.File
import java.io.FileInputStream
import java.util.Properties

object DeviceUtils {

    @JvmStatic
    val deviceBuildProperties by lazy {
        val prop = Properties()
        val file = File(Environment.getRootDirectory(), "build.prop")
        FileInputStream(file).use { prop.load(it) }
        prop
    }

    @JvmStatic
    val isOppo: Boolean = isAnyDevice("oppo")

    @JvmStatic
    val isSamsung: Boolean = isAnyDevice("samsung")

    @JvmStatic
    val isEebbk: Boolean = isAnyDevice("eebbk")

    @JvmStatic
    val availableSpace: Long = try {
        val stat = StatFs(Environment.getExternalStorageDirectory().path)
        stat.availableBytes
    } catch (e: Throwable) {
        Long.MAX_VALUE
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    val operator: String
        get() {
            var operator = "unknown"
            val tm = ApplicationHolder.application.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

            val iNumeric = tm?.networkOperator ?: ""

            // Only these prefixes give a label; an empty code, as when the telephony service is
            // missing, stays "unknown".
            if (iNumeric.startsWith("46000") || iNumeric.startsWith("46002") || iNumeric.startsWith("46007")) {
                //中国移动
                operator = "mobile"
            } else if (iNumeric.startsWith("46001") || iNumeric.startsWith("46006")) {
                //中国联通
                operator = "unicom"
            } else if (iNumeric.startsWith("46003") || iNumeric.startsWith("46005")) {
                //中国电信
                operator = "telecom"
            }

            return operator
        }

    @JvmStatic
    @get:SuppressLint("MissingPermission", "HardwareIds")
    @Suppress("DEPRECATION")
    val phoneNumber: String
        get() {
            val tm = ApplicationHolder.application.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            // A thrown exception and a null result both become an empty string, as in IMEI below.
            return try {
                tm?.line1Number
            } catch (e: Exception) {
                ""
            } ?: ""
        }

    @JvmStatic
    @get:SuppressLint("MissingPermission", "HardwareIds")
    @Suppress("DEPRECATION")
    /**
     * # 123456789012345
     * # 移动设备国际识别码
     *
     * <uses-permission  android:name="android.permission.READ_PHONE_STATE"/>
     */
    val IMEI: String
        get() {
            val tm = ApplicationHolder.application.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            return try {
                tm?.deviceId
            } catch (e: Exception) {
                ""
            } ?: ""
        }

    private var MODEL: String? = null

    @JvmStatic
    val model: String?
        get() {
            // Built while the cache is empty: "Abc" with "X1" gives "Abc X1", but a model "AbcX1"
            // already starting with the manufacturer is kept alone; the test is case-sensitive.
            if (MODEL.isNullOrEmpty()) {
                val manufacturer = Build.MANUFACTURER
                val model = Build.MODEL
                MODEL = if (model.startsWith(manufacturer)) {
                    model.capitalize()
                } else {
                    manufacturer.capitalize() + " " + model
                }
            }
            return MODEL
        }

    @JvmStatic
    val isPad: Boolean
        get() {
            val screenLayout = ApplicationHolder.application.resources.configuration.screenLayout
            // Masking keeps the size bits, so large and xlarge screens both count.
            return (screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
        }

    @JvmStatic
    fun isAnyDevice(vararg params: String): Boolean {
        // A case-insensitive substring test, true when any argument matches; with no arguments it
        // is false.
        val model = this.model ?: return false
        return model.toLowerCase().run {
            params.any { this.contains(it.toLowerCase()) }
        }
    }

}
