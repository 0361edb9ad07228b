/*
 * Builds a compound input from one layout: a label, an edit text, an optional character counter
 * and an optional microphone button. The init block inflates the layout first and then passes the
 * XML attributes through the property setters, which push each value to lazily found child views.
 * The setters therefore only work after inflation. Each text change is forwarded as a string to
 * onEdtInput, and a second watcher refreshes the counter when it is enabled.
 */
package com.example.recordevent.ui

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.example.recordevent.R
import com.example.recordevent.common.setVisible
import com.example.recordevent.common.ui.CustomEditText
import com.example.recordevent.common.util.ResUtils
import com.example.recordevent.common.util.ResUtils.dimenPx
import com.example.recordevent.common.util.ResUtils.color

/**
 * 自定义的描述输入框; 各字段效果可用默认值覆盖
 * @param labelText 说明文字
 * @param labelTextSize 说明文字大小（px）
 * @param maxLength 最大输入长度；未赋值时为 -1, 则无限制
 * @param showWordCount 是否展示字数限制的指示器；标记当前输入为 xx/最大数量 形式
 * @param showVoiceInput 是否展示语音输入按钮
 *
 * @property edt 主要的 [CustomEditText] 输入框
 *
 * @property onEdtInput [edt] 的输入事件
 */
class CustomDescInputLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * Found lazily because findViewById only succeeds after init has inflated the layout; the
     * non-null type throws if it is read earlier.
     */
    val tvLabel: TextView by lazy { findViewById<TextView>(R.id.tvLabel) }
    var labelText: String = ""
        set(value) {
            field = value
            tvLabel.text = value
        }
    /**
     * Kept in pixels; the setter applies it with COMPLEX_UNIT_PX, so the value is not scaled again
     * as sp.
     */
    private var labelTextSize: Int = R.dimen.common_line_text_size.dimenPx
        set(value) {
            field = value
            tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, value.toFloat())
        }

    /**
     * 最大输入长度；未赋值时为 -1, 则无限制
     */
    var maxLength: Int = -1
        set(value) {
            field = value
            // -1 leaves the filters untouched. Any other value replaces the whole filter array
            // with one length filter, so 200 cuts typed or pasted text at 200 characters.
            if (value != -1) {
                edt.filters = arrayOf(InputFilter.LengthFilter(value))
            }
        }

    private val tvWordCount: TextView by lazy { findViewById<TextView>(R.id.tvWordCount) }

    /**
     * 是否展示字数限制的指示器；标记当前输入为 xx/最大数量 形式
     */
    var showWordCount: Boolean = false
        set(value) {
            field = value
            tvWordCount.setVisible(value)
            if (value) {
                // Starts at zero against the current limit, so with maxLength 100 it reads 0/100.
                // That is why init reads maxLength before this flag.
                tvWordCount.text = "0/$maxLength"
                // A watcher is added on every true assignment; setting false only hides the
                // counter and leaves the watcher attached.
                edt.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        // Counts the whole current text of edt. With maxLength 100, 100 characters
                        // show 100/100 in the error red, and 99 show it in the hint colour.
                        val length = edt.text?.length ?: 0
                        tvWordCount.text = "$length/${maxLength}"
                        tvWordCount.setTextColor(
                            if (length >= maxLength) R.color.common_error_red.color
                            else R.color.common_hint_text_color.color
                        )

                    }

                    override fun afterTextChanged(s: Editable?) {
                    }

                })
            }
        }

    val edt: CustomEditText by lazy { findViewById<CustomEditText>(R.id.edt) }

    private val btnMicrophone: View by lazy { findViewById<View>(R.id.btnMicrophone) }

    /**
     * 是否展示语音输入按钮
     */
    var showVoiceInput: Boolean = true
        set(value) {
            field = value
            btnMicrophone.setVisible(value)
        }

    /**
     * [edt] 的输入事件
     */
    var onEdtInput: ((String) -> Unit)? = null

    init {
        // Inflated with this view as parent so the children attach here, where the lazy lookups
        // find them.
        LayoutInflater.from(context).inflate(R.layout.layout_custom_desc_input, this)
        // Each value goes through its setter, so the order of these reads decides what the counter
        // shows first.
        context.obtainStyledAttributes(
            attrs, R.styleable.CustomDescInputLayout
        ).apply {
            labelText = getString(R.styleable.CustomDescInputLayout_cd_labelText).orEmpty()
            labelTextSize = getDimensionPixelSize(
                R.styleable.CustomDescInputLayout_cd_labelTextSize,
                R.dimen.common_line_text_size.dimenPx
            )
            maxLength = getInteger(R.styleable.CustomDescInputLayout_cd_maxLength, -1)
            showWordCount = getBoolean(R.styleable.CustomDescInputLayout_cd_showWordCount, false)
            showVoiceInput = getBoolean(R.styleable.CustomDescInputLayout_cd_showVoiceInput, true)
            // Frees the TypedArray for reuse; it must not be read after this.
            recycle()
        }
        edt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Passes the full text after the edit, not just the changed part.
                onEdtInput?.invoke(s.toString())

            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }
}
