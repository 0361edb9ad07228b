/*
 * Sends an integer progress value to observers, calling setChanged first so that notifyObservers
 * does not skip them.
 */
package com.example.recordevent.common.downloadmodel

import java.util.Observable

class DownloadProgressObservable : Observable() {
    fun notifyProgress(progress: Int) {
        setChanged()
        notifyObservers(progress)
    }
}
