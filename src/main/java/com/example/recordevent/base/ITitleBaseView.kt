/*
 * View contract that adds a readable and writable screen title.
 */
package com.example.recordevent.base

interface ITitleBaseView : IBaseView {
    var title: String?
}
