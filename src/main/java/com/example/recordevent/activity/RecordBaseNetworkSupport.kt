package com.example.recordevent.activity

import com.example.recordevent.base.IBaseView
import com.example.recordevent.common.ApplicationHolder
import com.example.recordevent.model.ServerModel
import com.example.recordevent.network.CODE_NOT_AUTHORIZED
import com.example.recordevent.network.NetworkSupport
import com.example.woodenfish.qutils.http.getHttpBase

/**
 * The record screens' own requests: loading is hidden on the screen, and a 401 goes to the shared HTTP
 * base as the modules' requests do.
 */
class RecordBaseNetworkSupport internal constructor(private val view: IBaseView) : NetworkSupport() {

    override fun isTokenExpired(response: ServerModel<*>): Boolean {
        return response.code == CODE_NOT_AUTHORIZED
    }

    override fun onTokenExpired() {
        getHttpBase.getInstance().setCode(ApplicationHolder.application, CODE_NOT_AUTHORIZED, "")
    }

    override fun hideLoading() {
        view.hideLoading()
    }
}
