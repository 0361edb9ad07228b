/*
 * Shows a labelled option row that works in one of two modes: a single text field for one chosen
 * option, or a wrapping container of removable chips for several options. Layout attributes are
 * read once at construction and pushed into the inflated views through property setters, so the
 * views must exist before any setter runs. Callers fill the single field with set, or add and
 * clear chips. They learn about chips the user removes through onOptionRemoved, which receives the
 * chip's text and key.
 */
package com.example.recordevent.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import com.example.recordevent.R
import com.example.recordevent.common.setVisible
import com.example.recordevent.common.util.ResUtils
import com.example.recordevent.common.util.ResUtils.dimenPx
import com.example.recordevent.common.util.ResUtils.color
import com.google.android.flexbox.FlexboxLayout

class CustomOptionLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Called after a chip has been removed with its remove button, passing the text and key the
     * chip was added with. clear does not call it.
     */
    var onOptionRemoved: ((String, String?) -> Unit)? = null

    /**
     * Views are looked up lazily, so the first lookup happens after init has inflated the layout.
     */
    val tvLabel by lazy { findViewById<TextView>(R.id.tvLabel) }
    val tvOption by lazy { findViewById<TextView>(R.id.tvOption) }
    private val layoutOptionsContainer by lazy { findViewById<View>(R.id.layoutOptionsContainer) }
    private val tvOptions by lazy { findViewById<FlexboxLayout>(R.id.tvOptions) }

    /**
     * A setter here runs only on assignment, so these initial values never reach the views; init
     * assigns every property again for that reason.
     */
    private var labelText = ""
        set(value) {
            field = value
            tvLabel.text = value
        }
    private var labelTextSize = R.dimen.common_line_text_size.dimenPx
        set(value) {
            field = value
            tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, value.toFloat())
        }
    private var optionHeight = R.dimen.common_line_height.dimenPx
        set(value) {
            field = value
            tvOption.updateLayoutParams {
                height = value
            }
        }
    // 是否支持多选
    private var multiSelect = false
        set(value) {
            // Exactly one of the single-option field and the chip container is visible: true shows
            // the chips and false shows the text field.
            field = value
            tvOption.setVisible(!multiSelect)
            layoutOptionsContainer.setVisible(multiSelect)
        }

    init {
        // This must come first, because the property assignments below reach the views through the
        // lazy lookups.
        LayoutInflater.from(context).inflate(R.layout.layout_custom_option, this)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomOptionLayout)
        labelText = typedArray.getString(R.styleable.CustomOptionLayout_co_labelText) ?: ""
        // When the attribute is absent, this falls back to the same dimension as the field's
        // initial value.
        labelTextSize = typedArray.getDimensionPixelSize(R.styleable.CustomOptionLayout_co_labelTextSize, R.dimen.common_line_text_size.dimenPx)
        optionHeight = typedArray.getDimensionPixelSize(R.styleable.CustomOptionLayout_co_optionHeight, R.dimen.common_line_height.dimenPx)
        multiSelect = typedArray.getBoolean(R.styleable.CustomOptionLayout_co_multiSelect, false)
        typedArray.recycle()

        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any change to the option text, including one made through set, switches the text
                // to the common text colour.
                tvOption.setTextColor(R.color.common_text_color.color)
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        tvOption.addTextChangedListener(textWatcher)
    }

    fun set(option: String) {
        tvOption.text = option
    }

    fun add(str: String, key: String? = null) {
        // A duplicate is rejected only when both text and key match, so ("A", null) and ("A",
        // "k1") become two chips. The scan casts every child's tag, so the container must hold
        // only chips created here.
        for (i in 0..<tvOptions.childCount){
            val view = tvOptions.getChildAt(i)
            val pair = view.tag as Pair<String, String?>
            if (pair.first == str && pair.second == key) {
                return
            }
        }
        // The chip is inflated without being attached, and it is added to the chip container at
        // the end.
        val optionView = LayoutInflater.from(context).inflate(R.layout.layout_common_option_removable, this, false)
        optionView.tag = str to key
        optionView.setOnClickListener {
        }
        optionView.findViewById<TextView>(R.id.tv).text = str
        optionView.findViewById<View>(R.id.btnRemove).setOnClickListener {
            tvOptions.removeView(optionView)
            // The pair is read back from the tag, so the callback gets exactly what add stored.
            val pair: Pair<String, String?> = optionView.tag as Pair<String, String?>
            onOptionRemoved?.invoke(pair.first, pair.second)
        }
        tvOptions.addView(optionView)
    }

    fun clear() {
        // Removes every chip without invoking onOptionRemoved.
        tvOptions.removeAllViews()
    }
}
