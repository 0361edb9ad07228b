/*
 * Base module that keeps its view only between onAttach and onDetach. It cancels its network job
 * on detach and treats a 401 response code as an expired token.
 */
package com.example.recordevent.base

import com.example.recordevent.common.ApplicationHolder
import com.example.recordevent.model.ServerModel
import com.example.recordevent.network.NetworkSupport
import com.example.woodenfish.qutils.http.getHttpBase

abstract class BaseModule<V : IBaseView> : NetworkSupport(), IBaseModule<V> {
    override var view: V? = null
    override fun onAttach(view: V) {
        this.view = view
    }

    override fun onDetach() {
        // This has to run before view is cleared, because afterwards the null-safe call does
        // nothing and the spinner would stay visible.
        view?.hideLoading()
        view = null
        networkJob.cancel()
    }

    /**
     * Only code 401 counts as expired.
     */
    override fun isTokenExpired(response: ServerModel<*>): Boolean = response.code == 401
    override fun onTokenExpired() {
        getHttpBase.getInstance().setCode(ApplicationHolder.application, 401, "")
    }

    override fun hideLoading() {
        view?.hideLoading()
    }
}
