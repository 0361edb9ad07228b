/*
 * Resolves resource IDs through the application held by ApplicationHolder. The IDs are exposed as
 * Int extensions, so a resource ID reads straight into its value. The dimension helpers convert
 * pixel sizes back to dp or sp using the display density.
 */
package com.example.recordevent.common.util

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat
import com.example.recordevent.common.ApplicationHolder

object ResUtils {
    @JvmStatic
    val Int.string: String
        get() = ApplicationHolder.application.resources.getString(this)

    @JvmStatic
    fun Int.getString(vararg formatArgs: Any?): String = ApplicationHolder.application.resources.getString(this, *formatArgs)

    @JvmStatic
    val Int.color
        get() = ApplicationHolder.application.resources.getColor(this)

    /**
     * Replaces the top alpha byte of an ARGB colour. For example, alpha 0.5 gives a = 127, so
     * 0xFF336699 becomes 0x7F336699.
     */
    fun Int.setAlpha(alpha: Float): Int {
        val a = (255 * alpha).toInt()
        // The mask clears the old alpha, so adding the shifted byte cannot carry into the colour
        // bits.
        return (this and 0x00FFFFFF) + (a shl 24)
    }

    @JvmStatic
    val Int.drawable: Drawable
        get() = ApplicationHolder.application.resources.getDrawable(this)

    /**
     * getDimension returns pixels, and px2dp divides by density and rounds to an Int.
     */
    @JvmStatic
    val Int.dimenDp
        get() = ApplicationHolder.application.resources
            .getDimension(this)
            .px2dp

    @JvmStatic
    val Int.dimenSp
        get() = ApplicationHolder.application.resources
            .getDimension(this)
            .px2sp

    /**
     * Rounds to a whole pixel count rather than returning a float.
     */
    @JvmStatic
    val Int.dimenPx
        get() = ApplicationHolder.application.resources.getDimensionPixelSize(this)

    @JvmStatic
    val Int.colorStateList: ColorStateList
        get() = ApplicationHolder.application.resources.getColorStateList(this)

    /**
     * Looks the name up in the app's own package and returns 0 when nothing matches.
     */
    @JvmStatic
    fun getIdentifier(name: String, defType: String) =
        ApplicationHolder.application.resources.getIdentifier(name, defType, ApplicationHolder.application.packageName)

    @JvmStatic
    val Int.integer
        get() = ApplicationHolder.application.resources.getInteger(this)

    @JvmStatic
    val Int.stringArray: Array<String>
        get() = ApplicationHolder.application.resources.getStringArray(this)

    @JvmStatic
    val Int.resourceEntryName: String
        get() = ApplicationHolder.application.resources.getResourceEntryName(this)

    @JvmStatic
    fun Drawable.tint(color: Int): Drawable {
        // Callers must use the returned drawable, since wrapping may produce a different object
        // from the receiver.
        val wrappedDrawable = DrawableCompat.wrap(this)
        DrawableCompat.setTint(wrappedDrawable, color)
        return wrappedDrawable
    }
}
