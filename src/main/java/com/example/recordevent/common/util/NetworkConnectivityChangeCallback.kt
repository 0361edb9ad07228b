/*
 * Turns system network callbacks into events that fire only when connectivity changes. Subclasses
 * implement the two abstract hooks. Each callback hops onto the main dispatcher, compares the
 * reported state with the remembered status and calls a hook only when the status flips.
 */
package com.example.recordevent.common.util

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch

abstract class NetworkConnectivityChangeCallback : ConnectivityManager.NetworkCallback(), CoroutineScope {
    override val coroutineContext: MainCoroutineDispatcher = Dispatchers.Main
    private var lastConnectivityStatus = NetworkUtils.isNetworkAvailable()
    abstract fun onConnected()
    abstract fun onDisconnected()

    override fun onAvailable(network: Network) {
        // Running on Main keeps every read and write of the status flag on one thread.
        launch {
            if (!lastConnectivityStatus) {
                onConnected()
            }
            lastConnectivityStatus = true
        }
    }

    override fun onLost(network: Network) {
        launch {
            if (lastConnectivityStatus) {
                onDisconnected()
            }
            lastConnectivityStatus = false
        }
    }
}
