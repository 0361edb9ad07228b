/*
 * Pushes a ProgressTextHint to observers, calling setChanged first because Observable ignores
 * notifications otherwise.
 */
package com.example.recordevent.common.downloadmodel

import com.example.recordevent.common.dialog.ProgressTextHint
import java.util.Observable

class DownloadHintObservable : Observable() {
    fun notifyHint(hint: ProgressTextHint) {
        setChanged()
        notifyObservers(hint)
    }
}
