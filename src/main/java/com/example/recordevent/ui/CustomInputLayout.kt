/*
 * A compound form field made of a label, up to four text inputs separated by prefix, infix and
 * suffix texts, and a bottom area with a single hint text and a hint list. Construction inflates
 * the layout first, then reads the styleable attributes and assigns them through the property
 * setters, which push each value into the matching child view and show or hide views depending on
 * whether the text is empty. Each edit text reports its changes through an optional callback that
 * can be assigned at any time. Subclasses fill the bottom area through the protected hint
 * properties.
 */
package com.example.recordevent.ui

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.recordevent.R
import com.example.recordevent.common.ApplicationHolder
import com.example.recordevent.common.setVisible
import com.example.recordevent.common.ui.CustomEditText
import com.example.recordevent.common.ui.CustomTextView
import com.example.recordevent.common.util.ResUtils
import com.example.recordevent.common.util.ResUtils.dimenPx

/**
 * JvmOverloads produces the (Context) and (Context, AttributeSet) constructors that code and XML
 * inflation use.
 */
open class CustomInputLayout @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

	/**
	 * Each lazy lookup runs findViewById once, on first access, so the layout must already be
	 * inflated when a setter first touches a view; the init block inflates before assigning any
	 * property.
	 */
	val tvLabel: CustomTextView by lazy { findViewById<CustomTextView>(R.id.tvLabel) }
	private val tvPrefix1: CustomTextView by lazy { findViewById<CustomTextView>(R.id.tvPrefix1) }
	val edt1: CustomEditText by lazy { findViewById<CustomEditText>(R.id.edt1) }
	private val tvInfix1: CustomTextView by lazy { findViewById<CustomTextView>(R.id.tvInfix1) }
	val edt2: CustomEditText by lazy { findViewById<CustomEditText>(R.id.edt2) }
	private val tvSuffix1: CustomTextView by lazy { findViewById<CustomTextView>(R.id.tvSuffix1) }
	private val tvInfix2: CustomTextView by lazy { findViewById<CustomTextView>(R.id.tvInfix2) }
	private val tvPrefix2: CustomTextView by lazy { findViewById<CustomTextView>(R.id.tvPrefix2) }
	private val edt3: CustomEditText by lazy { findViewById<CustomEditText>(R.id.edt3) }
	private val tvInfix3: CustomTextView by lazy { findViewById<CustomTextView>(R.id.tvInfix3) }
	private val edt4: CustomEditText by lazy { findViewById<CustomEditText>(R.id.edt4) }
	private val tvSuffix2: CustomTextView by lazy { findViewById<CustomTextView>(R.id.tvSuffix2) }

	/*
	Layout custom
	 */
	var labelText = ""
		set(value) {
			field = value
			tvLabel.text = value
		}

	/**
	 * The default comes from a dimen resource through the dimenPx extension; the setter applies it
	 * with COMPLEX_UNIT_PX so the pixel value is not scaled a second time as sp.
	 */
	var labelTextSize = R.dimen.common_line_text_size.dimenPx
		set(value) {
			field = value
			tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, value.toFloat())
		}

	var prefix1Text = ""
		set(value) {
			field = value
			tvPrefix1.text = value
			// An empty string hides the prefix view instead of leaving an empty gap.
			tvPrefix1.setVisible(value.isNotEmpty())
		}

	var infix1Text = ""
		set(value) {
			field = value
			tvInfix1.text = value
			tvInfix1.setVisible(value.isNotEmpty())
			// The second input only appears with its separator: infix1Text "-" shows tvInfix1 and
			// edt2, and "" hides both.
			edt2.setVisible(value.isNotEmpty())
		}

	var suffix1Text = ""
		set(value) {
			field = value
			tvSuffix1.text = value
			tvSuffix1.setVisible(value.isNotEmpty())
		}

	var infix2Text = ""
		set(value) {
			field = value
			tvInfix2.text = value
			tvInfix2.setVisible(value.isNotEmpty())
			// A non-empty infix2 shows the whole second group except tvPrefix2. Setters that share
			// views override each other, and the last one wins. With infix2 "x", infix3 "" and
			// suffix2 "cm" in that order, edt4 ends hidden while tvSuffix2 is shown again.
			edt3.setVisible(value.isNotEmpty())
			tvInfix3.setVisible(value.isNotEmpty())
			edt4.setVisible(value.isNotEmpty())
			tvSuffix2.setVisible(value.isNotEmpty())
		}

	var prefix2Text = ""
		set(value) {
			field = value
			tvPrefix2.text = value
			tvPrefix2.setVisible(value.isNotEmpty())
		}

	var infix3Text = ""
		set(value) {
			field = value
			tvInfix3.text = value
			// This setter overrides the edt4 and tvSuffix2 visibility that infix2Text set.
			tvInfix3.setVisible(value.isNotEmpty())
			edt4.setVisible(value.isNotEmpty())
			tvSuffix2.setVisible(value.isNotEmpty())
		}

	var suffix2Text = ""
		set(value) {
			field = value
			tvSuffix2.text = value
			tvSuffix2.setVisible(value.isNotEmpty())
		}

	var edt1HintText = ""
		set(value) {
			field = value
			edt1.hint = value
		}

	var edt2HintText = ""
		set(value) {
			field = value
			edt2.hint = value
		}

	var edt3HintText = ""
		set(value) {
			field = value
			edt3.hint = value
		}

	var edt4HintText = ""
		set(value) {
			field = value
			edt4.hint = value
		}

	var inputType = InputType.TYPE_CLASS_TEXT
		set(value) {
			field = value
			// A single input type is applied to all four edit texts, so they cannot differ through
			// this property.
			edt1.inputType = value
			edt2.inputType = value
			edt3.inputType = value
			edt4.inputType = value
		}

	/**
	 * Layout bottom bar
	 */
	private val tvBottomHint: TextView by lazy { findViewById<TextView>(R.id.tvBottomHint) }
	private val rvBottomHint: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rvBottomHint) }
	private val adapter = BottomHintAdapter()
	/**
	 * The layout manager is built from the application context held by ApplicationHolder, not from
	 * this view's context.
	 */
	private val layoutManager = LinearLayoutManager(ApplicationHolder.application)

	protected var bottomHint: CharSequence = ""
		set(value) {
			field = value
			// This bottom text is separate from the hint list, and the two can be shown together.
			tvBottomHint.setVisible(value.isNotEmpty())
			tvBottomHint.text = value
		}

	protected var bottomHints: List<String> = listOf()
		set(value) {
			field = value
			rvBottomHint.setVisible(value.isNotEmpty())
			// The adapter receives the new list and is fully rebound. An empty list hides the
			// RecyclerView.
			adapter.setData(value)
			adapter.notifyDataSetChanged()
		}

	// input action
	var onEdt1Input: ((String) -> Unit)? = null
	/**
	 * The callbacks are null by default and are read at every change, so assigning one after
	 * construction takes effect at once.
	 */
	var onEdt2Input: ((String) -> Unit)? = null
	var onEdt3Input: ((String) -> Unit)? = null
	var onEdt4Input: ((String) -> Unit)? = null

	private fun initEdtInputs() {
		edt1.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				// The callback receives the full current text of edt1, not only the changed range.
				// A TextWatcher also fires when code changes the text.
				onEdt1Input?.invoke(s.toString())
			}

			override fun afterTextChanged(s: Editable?) {
			}

		})

		edt2.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				onEdt2Input?.invoke(s.toString())
			}

			override fun afterTextChanged(s: Editable?) {
			}

		})

		edt3.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				onEdt3Input?.invoke(s.toString())
			}

			override fun afterTextChanged(s: Editable?) {
			}

		})

		edt4.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				onEdt4Input?.invoke(s.toString())
			}

			override fun afterTextChanged(s: Editable?) {
			}

		})
	}

	private fun initBottomHint() {
		// The adapter and layout manager are attached once, during construction.
		rvBottomHint.adapter = adapter
		rvBottomHint.layoutManager = layoutManager
	}

	init {
		// Passing this as the root attaches the inflated children to this FrameLayout, which the
		// lazy lookups and the setters below depend on.
		LayoutInflater.from(context).inflate(R.layout.layout_custom_input, this)

		// A string attribute left out of the XML becomes "", so every setter still runs and the
		// views tied to absent texts are hidden. The order of these assignments decides the shared
		// visibilities.
		context.obtainStyledAttributes(attrs, R.styleable.CustomInputLayout).apply {
			labelText = getString(R.styleable.CustomInputLayout_ci_labelText) ?: ""
			labelTextSize = getDimensionPixelSize(
				R.styleable.CustomInputLayout_ci_labelTextSize,
				R.dimen.common_line_text_size.dimenPx
			)
			prefix1Text = getString(R.styleable.CustomInputLayout_ci_prefix1Text) ?: ""
			infix1Text = getString(R.styleable.CustomInputLayout_ci_infix1Text) ?: ""
			suffix1Text = getString(R.styleable.CustomInputLayout_ci_suffix1Text) ?: ""
			infix2Text = getString(R.styleable.CustomInputLayout_ci_infix2Text) ?: ""
			prefix2Text = getString(R.styleable.CustomInputLayout_ci_prefix2Text) ?: ""
			infix3Text = getString(R.styleable.CustomInputLayout_ci_infix3Text) ?: ""
			suffix2Text = getString(R.styleable.CustomInputLayout_ci_suffix2Text) ?: ""

			edt1HintText = getString(R.styleable.CustomInputLayout_ci_edt1_hintText) ?: ""
			edt2HintText = getString(R.styleable.CustomInputLayout_ci_edt2_hintText) ?: ""
			edt3HintText = getString(R.styleable.CustomInputLayout_ci_edt3_hintText) ?: ""
			edt4HintText = getString(R.styleable.CustomInputLayout_ci_edt4_hintText) ?: ""
			// If no ci_inputType is given, every input falls back to plain text.
			inputType = getInt(R.styleable.CustomInputLayout_ci_inputType, InputType.TYPE_CLASS_TEXT)
			recycle()
		}

		// Listeners are added after the attributes are applied, once for the lifetime of the view.
		initEdtInputs()
		initBottomHint()
	}
}
