/*
 * Shows a non-cancelable dialog with a progress bar and up to three hint lines, driven by
 * java.util.Observable sources. The constructor inflates the layout, hands it to the parent
 * builder and nulls both actions. Callers then attach a progress observable that sends Int values
 * and a hint observable that sends ProgressTextHint values.
 */
package com.example.recordevent.common.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.example.recordevent.R
import java.util.Observable

class BarProgressDialogBuilder(activity: Activity) :
    ConfirmDialogBuilder(activity) {

    /**
     * The decor view is passed only as the parent for layout params; attachToRoot false leaves the
     * view detached until setContentView.
     */
    private val contentView: View = LayoutInflater.from(activity).inflate(R.layout.layout_common_download_pb,
        activity.window.decorView as ViewGroup, false)

    private val pb: ProgressBar = contentView.findViewById(R.id.pb)
    private val tvHint1: TextView = contentView.findViewById(R.id.tvHint1)
    private val tvHint2: TextView = contentView.findViewById(R.id.tvHint2)
    private val tvHint3: TextView = contentView.findViewById(R.id.tvHint3)

    init {
        setContentView(contentView)
        setPositiveAction(null)
        setNegativeAction(null)
        setCancelable(false)
    }

    /**
     * Empty override, so no button validation runs for this builder.
     */
    override fun validateButtons() {
    }

    fun setProgressObservable(observable: Observable): BarProgressDialogBuilder {
        // Clearing first removes every observer already on this observable, including ones from
        // earlier dialogs, so only this bar reacts.
        observable.deleteObservers()
        // Any argument that is not an Int throws ClassCastException inside notifyObservers.
        observable.addObserver { _, arg -> pb.progress = arg as Int }
        return this
    }

    fun setHintObservable(observable: Observable): BarProgressDialogBuilder {
        observable.deleteObservers()
        observable.addObserver { _, arg ->
            val hint = arg as ProgressTextHint
            tvHint1.text = hint.hint1
            tvHint2.text = hint.hint2
            tvHint3.text = hint.hint3
            // Null or empty hints are set to GONE. For example, with only hint1 set, the dialog
            // shows a single line.
            tvHint1.visibility = if (hint.hint1.isNullOrEmpty()) View.GONE else View.VISIBLE
            tvHint2.visibility = if (hint.hint2.isNullOrEmpty()) View.GONE else View.VISIBLE
            tvHint3.visibility = if (hint.hint3.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        return this
    }
}
