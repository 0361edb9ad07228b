package com.example.recordevent.activity

import com.example.recordevent.model.ServerModel
import com.example.recordevent.network.NetworkSupport

class RecordBaseNetworkSupport internal constructor() : NetworkSupport() {
    /**
     * Always false, so onTokenExpired is never reached through this check.
     */
    override fun isTokenExpired(response: ServerModel<*>): Boolean {
        return false
    }

    override fun onTokenExpired() {

    }

    override fun hideLoading() {

    }
}
