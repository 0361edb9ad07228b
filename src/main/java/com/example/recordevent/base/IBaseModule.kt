/*
 * Contract for a module that is bound to a view from onAttach to onDetach.
 */
package com.example.recordevent.base

interface IBaseModule<V: IBaseView> {
    var view: V?
    fun onAttach(view: V)
    fun onDetach()
}
