/*
 * Shows short or long toasts through one shared path that cancels the previous toast when its text
 * matches, so repeated messages replace each other instead of queuing.
 */
package com.example.recordevent.common.util

import android.widget.Toast
import com.example.recordevent.common.ApplicationHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object ToastUtils : CoroutineScope {

    override val coroutineContext = Dispatchers.Main
    private var lastToastText: String? = null
    private var lastToast: Toast? = null
    private var clearToastRefJob: Job? = null

    @JvmStatic
    fun toastShort(text: String) = cancelDuplicateAndToast(text) {
        Toast.makeText(ApplicationHolder.application, text, Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun toastLong(text: String) = cancelDuplicateAndToast(text) {
        Toast.makeText(ApplicationHolder.application, text, Toast.LENGTH_LONG)
    }

    @JvmStatic
    private fun cancelDuplicateAndToast(text: String, makeToast: () -> Toast) {
        // Cancel the previous toast when it shows the same text
        if (lastToastText == text) lastToast?.cancel()
        lastToast = makeToast().apply { show() }
        clearToastRefJob?.cancel()
        // Restarted on every call; after 4000 ms the reference is dropped, so a later repeat of
        // the same text simply shows another toast.
        clearToastRefJob = launch {
            delay(4000)
            lastToast = null
        }
        // Stored after the comparison, so the check sees the previous call's text.
        lastToastText = text
    }
}
