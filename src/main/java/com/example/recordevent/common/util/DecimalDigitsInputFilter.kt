/*
 * Restricts numeric input to a number of integer and fractional digits, each unlimited by default.
 * The text widget calls filter on each edit, and it returns null to keep the inserted text or an
 * empty string to drop it; clipTextByAllowedDecimalDigits trims a whole string to the same
 * fractional limit.
 */
package com.example.recordevent.common.util

import android.text.InputFilter
import android.text.Spanned

class DecimalDigitsInputFilter(
    private val maxIntegerDigits: Int = Int.MAX_VALUE,
    private val maxDecimalDigits: Int = Int.MAX_VALUE
) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val dotPos = dest.indexOfAny(charArrayOf('.', ','))
        if (source == "." && dstart == 0 && dend == 0) {
            return ""
        }
        if (source == "." && maxDecimalDigits == 0) {
            return ""
        }
        // Example with both limits 2: in "12.3" the point is at 2, so an insertion before it is
        // refused since 2 >= 2, while after it 4 - 2 = 2 is not above 2, so one more fractional
        // digit fits.
        if (dotPos >= 0) {
            if (source == "." || source == ",") {
                return ""
            } else if (dstart <= dotPos && dotPos >= maxIntegerDigits) {
                return ""
            } else if (dstart > dotPos && (dest.length - dotPos) > (maxDecimalDigits)) {
                return ""
            }
        } else {
            if (source == ".") {
                return null
            }
            // Without a point the whole text is the integer part, so at the limit everything but a
            // dot is refused.
            if (dest.length >= maxIntegerDigits) {
                return ""
            }
        }
        return null
    }

    /**
     * Example with maxDecimalDigits 2: ".5.67" becomes "0.56"; the leading zero is added before
     * counting dots.
     */
    fun clipTextByAllowedDecimalDigits(text: String): String {
        val dotPos = text.indexOf(".")
        if (dotPos == -1) {
            return text
        }
        var clippedText = text
        if (clippedText.startsWith(".")) {
            clippedText = "0$clippedText"
        }
        val dotCount = clippedText.count { it == '.' }
        val extraDotCount = (dotCount - 1).coerceAtLeast(0)
        var droppedDotCount = 0
        // Drops surplus dots from the end of the text
        val clippedText1 = (clippedText.length - 1 downTo 0).asSequence()
            .map {
                val shouldDrop = droppedDotCount < extraDotCount && clippedText[it] == '.'
                // Counts only dropped dots, so the last extraDotCount dots are dropped wherever
                // they are in the text.
                if (shouldDrop) droppedDotCount++
                if (!shouldDrop) {
                    clippedText[it].toString()
                } else {
                    ""
                }
            }
            .toList()
            .reversed()
            .joinToString("")
        // Computed in Long since the default Int.MAX_VALUE plus the point index would overflow
        // Int; the cap keeps the end within the text.
        val clippedText2 = clippedText1.substring(
            0,
            (maxDecimalDigits.toLong() + clippedText.indexOf(".") + 1).coerceAtMost(clippedText1.length.toLong()).toInt()
        )
        return clippedText2
    }

}
