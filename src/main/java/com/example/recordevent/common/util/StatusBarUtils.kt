package com.example.recordevent.common.util

import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager

/**
 * A transparent status bar drawn over the layout (the screens pad their title bars by its height), with
 * dark icons (for light pages) or light icons.
 */
object StatusBarUtils {

    @JvmStatic
    fun setDarkTransparentStatusBar(window: Window) = setTransparentStatusBar(window, true)

    @JvmStatic
    fun setLightTransparentStatusBar(window: Window) = setTransparentStatusBar(window, false)

    @Suppress("DEPRECATION")
    private fun setTransparentStatusBar(window: Window, darkIcons: Boolean) {
        // Clear translucent status and draw bar backgrounds, else statusBarColor has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // LAYOUT_FULLSCREEN runs the content under the status bar; LAYOUT_STABLE keeps the insets
        // fixed as bars show and hide.
        var flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (darkIcons) flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.decorView.systemUiVisibility = flags
    }
}
