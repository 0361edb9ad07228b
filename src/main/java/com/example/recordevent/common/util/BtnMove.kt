/*
 * Singleton helper whose setBtn installs a touch listener on a view. The listener drags the view
 * with the finger, kept inside its parent, or inside the screen when there is no parent view. A
 * touch that never passes the system touch slop becomes a performClick.
 */
package com.example.recordevent.common.util

import android.annotation.SuppressLint
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

/**
 * Makes a floating button draggable across the screen; a touch that does not move stays a click.
 */
class BtnMove private constructor() {

    companion object {
        private val shared by lazy { BtnMove() }

        @JvmStatic
        fun getInstance(): BtnMove = shared
    }

    /**
     * @param btnWidth the button's width in px, which keeps it inside the screen's width
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setBtn(btn: View, activity: Activity, btnWidth: Int) {
        // The drag state lives in these locals captured by the listener, so each button set up
        // gets its own.
        val slop = ViewConfiguration.get(activity).scaledTouchSlop
        var downX = 0f
        var downY = 0f
        var startX = 0f
        var startY = 0f
        var moved = false
        btn.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX; downY = event.rawY
                    startX = v.x; startY = v.y
                    moved = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - downX
                    val dy = event.rawY - downY
                    // Once the slop is passed, dragging stays on for the rest of the gesture; with
                    // an 8 px slop, a 5 px jitter still clicks.
                    if (moved || Math.abs(dx) > slop || Math.abs(dy) > slop) {
                        moved = true
                        val parent = v.parent as? View
                        // The floor at 0 keeps the range valid when the view is larger than its
                        // parent, since coerceIn throws if the maximum is below the minimum.
                        val maxX = ((parent?.width ?: ScreenUtils.screenWidth) - btnWidth).toFloat().coerceAtLeast(0f)
                        val maxY = ((parent?.height ?: ScreenUtils.screenHeight) - v.height).toFloat().coerceAtLeast(0f)
                        v.x = (startX + dx).coerceIn(0f, maxX)
                        v.y = (startY + dy).coerceIn(0f, maxY)
                    }
                }
                MotionEvent.ACTION_UP -> if (!moved) v.performClick()
            }
            // Every event is consumed, so the click comes only from performClick.
            true
        }
    }
}
