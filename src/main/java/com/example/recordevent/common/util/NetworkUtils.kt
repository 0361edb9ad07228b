/*
 * Reports whether the device has a connected network by asking the application's connectivity
 * service; a missing service or no active network counts as not connected.
 */
package com.example.recordevent.common.util

import android.content.Context
import android.net.ConnectivityManager
import com.example.recordevent.common.ApplicationHolder

object NetworkUtils {

    /**
     * Whether the device has a connected network.
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun isNetworkAvailable(): Boolean {
        val cm = ApplicationHolder.application.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return cm?.activeNetworkInfo?.isConnected == true
    }
}
