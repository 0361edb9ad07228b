/*
 * Specialises the multi-field input layout for entering a pile number in the form
 * K<integer>+<decimal>, either as one value or as a start and end range. The isRange setter
 * relabels the fields, toggles their close buttons and rebinds the per-field callbacks, so each
 * change of mode also changes which fields are reported. Each field edit stores its text and at
 * once reports the full rebuilt pile string, or the pair of strings, through onPileInput or
 * onPileRangeInput. Boundary piles and a reference pile are shown as hints beneath the fields.
 */
package com.example.recordevent.ui

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import com.example.recordevent.R
import com.example.recordevent.common.ui.CustomEditText

class CustomPileInputLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CustomInputLayout(context, attrs) {

    /**
     * init assigns this from the isPileRange attribute, so the setter and its listener binding run
     * at construction even when the value stays false.
     */
    var isRange = false
        set(value) {
            field = value
            if (isRange) {
                labelText = "起止桩号"
                prefix1Text = "K"
                infix1Text = "+"
                infix2Text = "至"
                prefix2Text = "K"
                infix3Text = "+"
                edt1.setEnableCloseBtn(false)
                edt2.setEnableCloseBtn(false)
                // edt3 and edt4 have no close button in either mode.
                findViewById<CustomEditText>(R.id.edt3).setEnableCloseBtn(false)
                findViewById<CustomEditText>(R.id.edt4).setEnableCloseBtn(false)
            } else {
                labelText = "桩号"
                prefix1Text = "K"
                infix1Text = "+"
                infix2Text = ""
                edt1.setEnableCloseBtn(true)
                edt2.setEnableCloseBtn(true)
                findViewById<CustomEditText>(R.id.edt3).setEnableCloseBtn(false)
                findViewById<CustomEditText>(R.id.edt4).setEnableCloseBtn(false)
            }
            // In single mode only edt1 and edt2 receive callbacks.
            setEdtListeners(value)
        }

    private var pileIntegerStr = ""
    private var pileDecimalStr = ""
    var onPileInput: ((pile: String) -> Unit)? = null

    private var startPileIntegerStr = ""
    private var startPileDecimalStr = ""
    private var endPileIntegerStr = ""
    private var endPileDecimalStr = ""
    var onPileRangeInput: ((startPile: String, endPile: String) -> Unit)? = null

    var locationReferencePile: CharSequence = ""
        set(value) {
            field = value
            // Shown as the single bottom hint.
            bottomHint = value
        }

    var roadNameAndLegalPileRanges: List<String> = listOf()
        // 设置边界桩
        set(value) {
            // Keeps the text after the first space of each entry, or the whole entry if it has no
            // space, then joins neighbours. For example, ["X K1+000", "X K5+000", "X K9+000"]
            // gives ["K1+000, K5+000", "K5+000, K9+000"]. A list of one entry or none is kept as
            // is.
            val list = value.map { it.substringAfter(" ") }
            field = if (list.size >= 2) list.zipWithNext { a, b -> "$a, $b" } else list
            bottomHints = field
        }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomPileInputLayout)
        isRange = typedArray.getBoolean(R.styleable.CustomPileInputLayout_isPileRange, false)
        typedArray.recycle()
        // Digits only. The integer fields allow up to 4 characters and the decimal fields up to 3.
        inputType = InputType.TYPE_CLASS_NUMBER
        edt1.filters = arrayOf(InputFilter.LengthFilter(4))
        edt2.filters = arrayOf(InputFilter.LengthFilter(3))
        findViewById<CustomEditText>(R.id.edt3).filters = arrayOf(InputFilter.LengthFilter(4))
        findViewById<CustomEditText>(R.id.edt4).filters = arrayOf(InputFilter.LengthFilter(3))
    }

    private fun setEdtListeners(isRange: Boolean) {
        if (!isRange) {
            // Each callback updates its own part and then reports the whole value, so a listener
            // also receives partial values while the user is typing.
            onEdt1Input = {
                pileIntegerStr = it
                onPileInput?.invoke(pile)
            }
            onEdt2Input = {
                pileDecimalStr = it
                onPileInput?.invoke(pile)
            }
        } else {
            onEdt1Input = {
                startPileIntegerStr = it
                onPileRangeInput?.invoke(startPile, endPile)
            }
            onEdt2Input = {
                startPileDecimalStr = it
                onPileRangeInput?.invoke(startPile, endPile)
            }
            onEdt3Input = {
                endPileIntegerStr = it
                onPileRangeInput?.invoke(startPile, endPile)
            }
            onEdt4Input = {
                endPileDecimalStr = it
                onPileRangeInput?.invoke(startPile, endPile)
            }
        }
    }

    private val pile: String
        get() {
            // An integer of "12" and a decimal of "345" give "K12+345". With nothing typed the
            // result is "K+".
            return "K$pileIntegerStr+$pileDecimalStr"
        }
    private val startPile: String
        get() {
            return "K$startPileIntegerStr+$startPileDecimalStr"
        }
    private val endPile: String
        get() {
            return "K$endPileIntegerStr+$endPileDecimalStr"
        }
}
