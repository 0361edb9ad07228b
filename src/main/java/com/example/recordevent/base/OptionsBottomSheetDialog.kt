/*
 * Shows a list of strings on a wheel picker inside a bottom-sheet dialog and reports the chosen
 * index and string. The caller fills it with updateStrings, which shows an error view for a null
 * list, an empty view for an empty list, or the picker otherwise. show installs a selection
 * listener that keeps selectedIndex and selectedString current. The action given to setUpOkAction
 * reads those two values on each tap.
 */
package com.example.recordevent.base

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.example.recordevent.R
import com.example.recordevent.common.expandTouchArea
import com.example.recordevent.common.setVisible
import com.example.recordevent.common.util.ResUtils
import com.example.recordevent.common.util.ResUtils.dimenPx
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fenvarex.wheelpicker.WheelPicker
import kotlin.math.max
import kotlin.math.min

class OptionsBottomSheetDialog(private val activity: Activity) :
    BottomSheetDialog(activity, R.style.MyBottomSheetDialog) {

    /**
     * Inflated with the decor view only as parent for layout params, not attached; every lazy
     * lookup below searches this root, and init makes it the content view.
     */
    val root by lazy {
        layoutInflater.inflate(
            R.layout.layout_common_options_bottom_dialog,
            activity.window.decorView as ViewGroup,
            false
        ) as ViewGroup
    }

    private val pb by lazy { root.findViewById<ProgressBar>(R.id.pb) }
    private val layoutEmpty by lazy { root.findViewById<View>(R.id.layoutEmpty) }
    private val layoutError by lazy { root.findViewById<View>(R.id.layoutError) }
    private val wheelPicker by lazy { root.findViewById<WheelPicker>(R.id.wheelPicker) }

    private val btnClose by lazy { root.findViewById<TextView>(R.id.btnClose) }
    private val btnOk by lazy { root.findViewById<TextView>(R.id.btnSubmit) }

    /**
     * Stay -1 and null until updateStrings gets a non-empty list, so an OK tap before then passes
     * them unset.
     */
    private var selectedIndex = -1
    private var selectedString: String? = null

    init {
        setContentView(root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    fun updateStrings(strings: List<String>?, selectedIndex: Int) {
        pb.setVisible(false)
        layoutError.setVisible(false)
        layoutEmpty.setVisible(false)

        if(strings == null) {
            layoutError.setVisible(true)
            return
        }
        if (strings.isEmpty()) {
            layoutEmpty.setVisible(true)
            return
        }

        // For a 3-item list, a requested index of 7 becomes 2 and -1 becomes 0.
        wheelPicker.setVisible(true)
        // Clamp the requested position into the list's valid index range
        this.selectedIndex = max(min(selectedIndex, strings.size - 1), 0)
        wheelPicker.data = strings
        wheelPicker.setSelectedItemPosition(this.selectedIndex, false)
        // Set here so OK reports the preselected item even if the wheel is never moved.
        selectedString = strings.getOrNull(this.selectedIndex)
    }

    override fun show() {
        // Only wheel moves made after show update the selection; the cast relies on updateStrings
        // having filled the picker with strings.
        wheelPicker.setOnItemSelectedListener { _, data, position ->
            selectedIndex = position
            selectedString = data as String
        }
        super.show()
    }

    /**
     * The action runs on each OK tap and does not dismiss the dialog itself.
     */
    fun setUpOkAction(action: (selectedIndex: Int, selectedString: String?) -> Unit) {
        btnOk.expandTouchArea(R.dimen._30dp.dimenPx)
        btnOk.setOnClickListener {
            action(selectedIndex, selectedString)
        }
    }

    /**
     * Close only dismisses the dialog; no selection is reported.
     */
    fun setUpCloseAction() {
        btnClose.expandTouchArea(R.dimen._30dp.dimenPx)
        btnClose.setOnClickListener {
            dismiss()
        }
    }
}
