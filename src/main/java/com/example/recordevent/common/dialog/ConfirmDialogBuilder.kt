/*
 * Builds a confirm dialog from one inflated layout whose title, description, custom content and
 * two buttons are switched on or off by chained setters that return the builder. build() checks
 * those visibility states, then picks the description text style and button backgrounds from what
 * ended up visible, so every setter must run before build(). buildAndShow() consults a companion
 * set keyed by the concrete builder subclass, allowing only one shown dialog per subclass. The
 * inner dialog class removes that key on every dismissal by wrapping whatever dismiss listener is
 * installed.
 */
package com.example.recordevent.common.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.text.Layout
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible

import com.example.recordevent.R
import com.example.recordevent.common.ui.setFakeBold
import com.example.recordevent.common.util.ResUtils
import com.example.recordevent.common.util.ResUtils.dimenPx
import com.example.recordevent.common.util.ResUtils.color
import com.example.recordevent.common.util.dp2px
import com.example.recordevent.common.util.StatusBarUtils

/**
 * 确认弹窗构建器, 同一类型的弹窗同一时刻只会显示一个.
 */
open class ConfirmDialogBuilder(activity: Activity) {
    // 记录正在显示的弹窗类型, 同一类型的弹窗同一时刻只会出现一个
    companion object {
        /**
         * Keys are runtime classes, so all instances of one subclass share a slot while different
         * subclasses never block each other.
         */
        protected val existStatus = mutableSetOf<Class<out ConfirmDialogBuilder>>()

        fun ConfirmDialogBuilder.isExist(): Boolean = existStatus.contains(this.javaClass)
        fun ConfirmDialogBuilder.markExist() {
            existStatus.add(this.javaClass)
        }
        fun ConfirmDialogBuilder.clearExist() {
            existStatus.remove(this.javaClass)
        }
    }

    private var isContentViewSetup = false
    private var isDescriptionSetup = false

    /**
     * The empty listener is installed at construction so the overriding setOnDismissListener wraps
     * it with clearExist; without this, a dialog dismissed without a setDismissAction call would
     * leave its class in existStatus and block later buildAndShow calls.
     */
    protected val dialog = AutoClearShowingStatusDialog(activity).apply {
        setOnDismissListener { }
    }
    /**
     * The decor view is passed only so layout params resolve; attachToRoot is false and the view
     * is attached through setContentView in init.
     */
    private val root = LayoutInflater.from(activity).inflate(
        R.layout.layout_common_view_confirm_dialog,
        activity.window.decorView as ViewGroup,
        false
    )
    protected val layoutVisibleArea: ViewGroup = root.findViewById(R.id.layoutVisibleArea)
    private val layoutContent: ViewGroup = root.findViewById(R.id.layoutContent)
    private val tvTitle: TextView = root.findViewById(R.id.tvTitle)
    private val titleDescDivider: View = root.findViewById(R.id.confirm_dialog_title_desc_divider)
    private val dialogLayout: LinearLayout = root.findViewById(R.id.layoutTitleAndContent)
    private val descView: TextView = root.findViewById(R.id.confirm_dialog_description)
    private val positiveButton: TextView = root.findViewById(R.id.confirm_button_positive)
    private val negativeButton: TextView = root.findViewById(R.id.confirm_button_negative)
    private val buttonDivider: View = root.findViewById(R.id.confirm_button_divider_middle)

    init {
        dialog.setContentView(root)
        // Dialogs start cancelable, so back press, outside touch and unconsumed clicks on root all
        // dismiss until setCancelable(false) is called.
        setCancelable(true)
    }

    /**
     * Both checks throw IllegalStateException from build(). isDescriptionSetup is set even for a
     * blank description, so setContentView followed by setDescription(null) fails the second
     * check.
     */
    protected open fun validateTitleAndContent() {
        check(
            tvTitle.isVisible || descView.isVisible || layoutContent.isVisible
        ) { "Title and description are both empty, or titleView and descriptionView are not found." }

        check(
            !(isContentViewSetup && isDescriptionSetup)
        ) { "ContentView and description are both set to show, one of them will be covered." }
    }

    /**
     * A button counts as present only when setConfirmButton made it visible, i.e. it was given a
     * non-blank hint.
     */
    protected open fun validateButtons() {
        check(
            positiveButton.isVisible || negativeButton.isVisible
        ) { "Positive and negative hints are both empty, or positiveButton and negativeButton are not found." }
    }

    private fun validate() {
        validateTitleAndContent()
        validateButtons()
    }

    @JvmOverloads
    fun setTitle(title: CharSequence?, titleGravity: Int = Gravity.CENTER): ConfirmDialogBuilder {
        // A blank title only hides the view; earlier text and gravity stay on it.
        if (title.isNullOrBlank()) {
            tvTitle.visibility = View.GONE
        } else {
            tvTitle.visibility = View.VISIBLE
            tvTitle.text = title
            tvTitle.gravity = titleGravity
        }
        return this
    }

    @JvmOverloads
    fun setDescription(
        description: CharSequence?,
        descriptionGravity: Int = Gravity.CENTER,
        breakStrategy: Int = Layout.BREAK_STRATEGY_HIGH_QUALITY
    ): ConfirmDialogBuilder {
        if (description.isNullOrBlank()) {
            descView.visibility = View.GONE
            // Hiding layoutContent also hides any custom view added by setContentView.
            layoutContent.visibility = View.GONE
        } else {
            descView.visibility = View.VISIBLE
            layoutContent.visibility = View.VISIBLE
            descView.text = description
            descView.gravity = descriptionGravity

            // breakStrategy exists only from API 23, so older devices keep the default line
            // breaking.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                descView.breakStrategy = breakStrategy
            }
        }

        isDescriptionSetup = true
        return this
    }

    // 可以给ConfirmDialog设置一个自定义view(默认的布局展现不下时)，该view将会被添加在layoutContent内
    fun setContentView(contentView: View): ConfirmDialogBuilder {
        // Clears earlier children, so calling this twice leaves only the last view.
        layoutContent.removeAllViews()
        layoutContent.addView(contentView)
        layoutContent.visibility = View.VISIBLE

        isContentViewSetup = true
        return this
    }

    fun setDialogContentPadding(
        leftPadding: Int = R.dimen._24dp.dimenPx,
        rightPadding: Int = R.dimen._24dp.dimenPx,
        topPadding: Int = R.dimen._20dp.dimenPx,
        bottomPadding: Int = R.dimen._20dp.dimenPx,
    ): ConfirmDialogBuilder {
        // Gravity is forced to TOP whenever custom padding is applied.
        dialogLayout.setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
        dialogLayout.gravity = Gravity.TOP
        return this
    }

    /**
     * Called with no arguments, this shows the default hint and dismisses on click. The overload
     * below takes the action first for callers that pass only a lambda.
     */
    @JvmOverloads
    fun setPositiveAction(
        positiveHint: CharSequence? = "确定",
        emphasize: Boolean = false,
        positiveAction: DialogInterface.() -> Unit = {
            dismiss() //正面回调
        }
    ): ConfirmDialogBuilder {
        setConfirmButton(positiveButton, positiveHint, positiveAction, dialog, emphasize)
        return this
    }

    @JvmOverloads
    fun setPositiveAction(
        positiveAction: DialogInterface.() -> Unit,
        positiveHint: CharSequence? = "确定",
        emphasize: Boolean = false,
    ): ConfirmDialogBuilder {
        setConfirmButton(positiveButton, positiveHint, positiveAction, dialog, emphasize)
        return this
    }

    @JvmOverloads
    fun setNegativeAction(
        negativeHint: CharSequence? = "取消",
        emphasize: Boolean = false,
        negativeAction: DialogInterface.() -> Unit = {
            dismiss() //反面回调
        }
    ): ConfirmDialogBuilder {
        setConfirmButton(negativeButton, negativeHint, negativeAction, dialog, emphasize)
        return this
    }

    @JvmOverloads
    fun setNegativeAction(
        negativeAction: DialogInterface.() -> Unit,
        negativeHint: CharSequence? = "取消",
        emphasize: Boolean = false,
    ): ConfirmDialogBuilder {
        setConfirmButton(negativeButton, negativeHint, negativeAction, dialog, emphasize)
        return this
    }

    private fun setConfirmButton(
        button: TextView,
        hint: CharSequence?,
        action: DialogInterface.() -> Unit,
        dialog: DialogInterface,
        emphasize: Boolean,
    ) {
        // A blank hint hides the button and drops its listener, which validateButtons and
        // checkConfirmButtonStyle then treat as no button.
        if (hint.isNullOrBlank()) {
            button.visibility = View.GONE
            button.setOnClickListener(null)
        } else {
            button.visibility = View.VISIBLE
            button.setFakeBold(emphasize)
            button.text = hint
            // The action receives the dialog as receiver and nothing dismisses automatically, so a
            // custom action must call dismiss() itself for the dialog to close.
            button.setOnClickListener {
                action(dialog)
            }
        }
    }

    fun setDismissAction(dismissAction: DialogInterface.() -> Unit): ConfirmDialogBuilder {
        // Replaces any earlier dismiss action; it still goes through the override, so the showing
        // status is cleared first.
        dialog.setOnDismissListener {
            dismissAction(dialog)
        }
        return this
    }

    @JvmOverloads
    fun setCancelable(cancelable: Boolean, onCancelListener: DialogInterface.OnCancelListener = DialogInterface.OnCancelListener { }): ConfirmDialogBuilder {
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelable)
        dialog.setOnCancelListener(onCancelListener)

        // Clicks on root that no child consumes are the only path by which a content click
        // dismisses, so clearing the listener keeps the dialog open.
        if (!cancelable) {
            // 当Dialog不可取消的时候，点击其内容部分及空白部分均不消失
            root.setOnClickListener(null)
        } else {
            root.setOnClickListener {
                if (cancelable) dialog.dismiss()
            }
        }

        return this
    }

    fun build(): Dialog {
        // Validation runs first so a bad setup throws before styling; both style steps read the
        // visibility that the setters left behind.
        validate()
        checkContentViewStyle()
        checkConfirmButtonStyle()

        // With no window the dialog is returned without the status bar change.
        val window = dialog.window ?: return dialog
        // 主动设置巨幕沉浸
        StatusBarUtils.setLightTransparentStatusBar(window)
        return dialog
    }

    fun buildAndShow() {
        // If a dialog of the same subclass is still showing, this returns silently without
        // building anything.
        if (isExist()) return
        markExist()
        build().show()
    }

    inner class AutoClearShowingStatusDialog(activity: Activity) : Dialog(activity, R.style.base_dialog) {
        override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
            // clearExist runs before the caller's listener, so that listener may call buildAndShow
            // again for the same type; a null listener still clears the status.
            super.setOnDismissListener {
                // 内部handle成功后，释放状态
                this@ConfirmDialogBuilder.clearExist()
                // 交还给外部处理
                listener?.onDismiss(it)
            }
        }
    }

    /**
     * Example: title and description visible gives 13dp gray text with 5dp extra spacing and a
     * visible divider; description alone gives 15dp darker text with 8dp spacing and no divider;
     * with no visible description the divider is hidden and text style is untouched.
     */
    private fun checkContentViewStyle() {
        when {
            // 有描述，有标题 <—— 使用带有title的样式
            descView.isVisible && tvTitle.isVisible -> {
                // title分割线显示，而title为空则隐藏
                titleDescDivider.visibility = View.VISIBLE
                // 描述缩小，并变成淡灰色
                descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                descView.setTextColor(R.color.color_std_Gray_03.color)
                descView.setLineSpacing(5f.dp2px, 1f)
            }
            // 有描述，没有标题 <—— 使用只有标题(中间居中的标题)的样式
            descView.isVisible -> {
                // title分割线隐藏，而title为空则隐藏
                titleDescDivider.visibility = View.GONE
                // 描述放大，变黑
                descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                descView.setTextColor(R.color.color_std_Gray_01.color)
                descView.setLineSpacing(8f.dp2px, 1f)
            }
            else -> {
                // title分割线隐藏，而title为空则隐藏
                titleDescDivider.visibility = View.GONE
            }
        }
    }

    /**
     * validateButtons guarantees at least one visible button, so the lone remaining one gets the
     * single background. With both visible, positive takes the left style and negative the right,
     * with the divider between them.
     */
    private fun checkConfirmButtonStyle() {
        when {
            // 缺少确定键，则取消键使用单按钮背景
            !positiveButton.isVisible -> {
                negativeButton.setBackgroundResource(R.drawable.common_selector_dialog_single_button)
                buttonDivider.visibility = View.GONE
            }
            // 缺少取消键，则确定键使用单按钮背景
            !negativeButton.isVisible -> {
                positiveButton.setBackgroundResource(R.drawable.common_selector_dialog_single_button)
                buttonDivider.visibility = View.GONE
            }
            // 双按钮时，区分左右样式
            else -> {
                positiveButton.setBackgroundResource(R.drawable.common_selector_dialog_button_left)
                negativeButton.setBackgroundResource(R.drawable.common_selector_dialog_button_right)
                buttonDivider.visibility = View.VISIBLE
            }
        }
    }
    
}
