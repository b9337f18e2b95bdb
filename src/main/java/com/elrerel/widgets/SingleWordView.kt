/*
 * Turns a row of EditText children into single-character code boxes. After the first layout, each
 * EditText child gets this view as its text watcher, key listener and focus listener. Entering
 * text moves focus to the first empty box, and after every change the texts of all children,
 * joined and trimmed, go to the code-change callback. DEL clears the current box or, if it is
 * empty, the box before it, and focusing any box sends focus to the first empty one.
 */
package com.elrerel.widgets

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import com.blankj.utilcode.util.KeyboardUtils

class SingleWordView : LinearLayoutCompat, TextWatcher, View.OnKeyListener, View.OnFocusChangeListener {
    // 当前子View发生的变化
    private var mOnChangeListener: ((String) -> Unit)? = null
    // 上次删除时间
    private var deleteTime: Long = 0

    constructor(context: Context) : super(context) { onGlobalLayout() }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        onGlobalLayout()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
        attrs,
        defStyleAttr) {
        onGlobalLayout()
    }
//添加布局监听
    private fun onGlobalLayout() {
        // Children declared in XML are added after the constructor runs, so wiring waits for the
        // first layout pass; the listener removes itself so the boxes are wired only once.
        var onGlobalLayout = object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                initEditViews()
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
        viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayout)
    }

    private fun initEditViews() {
        this.children.forEachIndexed { _, view ->
            if (view is EditText) { // SingleWordView内只做EditText的操作
                // Listeners are added only to EditText children; any other child is left as it is.
                view.isCursorVisible = false
                view.addTextChangedListener(this)
                view.setOnKeyListener(this)
                view.onFocusChangeListener = this
            }
        }
    }

    /**
     * 内容改变时
     * @param s Editable?
     */
    override fun afterTextChanged(s: Editable?) {
        // 判断下是否可以开始够去下一个
        if (!s.isNullOrEmpty()) {
            focus()
        }

        // Every child is cast to EditText here, so the row must contain only EditTexts. Boxes
        // holding "1", "2", "" and "" give the code "12".
        this.children.toList().map { (it as EditText).text.toString() }.joinToString("")
            .also { mOnChangeListener?.invoke(it.trim()) }
    }

    /**
     * Scans the children in order; the first empty box gets focus and the keyboard, and the return
     * stops the scan there.
     */
    private fun focus() {
        this.children.forEachIndexed { _, view ->
            if (view is EditText && view.text.isEmpty()) {
                if (!view.isFocused) { // EditText没有焦点,主动去请求焦点
                    view.requestFocus()
                    KeyboardUtils.showSoftInput() // 弹出输入框
                }
                return
            }
        }

        // 全部都有内容,聚焦到最后一个
        val last = this.children.toList().last()
        // When every box is filled, focus stays on the last child.
        if (last is EditText && !last.isFocused) {
            last.requestFocus()
            KeyboardUtils.showSoftInput()
        }
    }

    /**
     * 监听删除按键
     * 因为此处只是监听EditText,所以只会监听到删除按键,别的不监听
     * @param v View
     * @param keyCode Int
     * @param event KeyEvent?
     * @return Boolean
     */
    override fun onKey(v: View, keyCode: Int, event: KeyEvent?): Boolean {
        // onKey fires for both key down and key up; only key down is handled. A second DEL within
        // 100 ms of the last handled one is ignored.
        if (keyCode == KeyEvent.KEYCODE_DEL && event?.action != KeyEvent.ACTION_UP) { // 有时会出现按下多次
            // 如果当前有内容,删除当前,如果没有则删除上一个
            if (deleteTime != 0L && System.currentTimeMillis() - deleteTime <= 100) return false

            // Position of the box that received the key, used to find the previous box.
            val indexOf = this.children.toList().indexOf(v)
            if (v is EditText) {
                if (v.text.isNotEmpty()) { // 删除当前
                    // Clearing the text triggers afterTextChanged with empty text, so focus stays
                    // put while the listener still gets the shorter code.
                    v.setText("")
                } else if (v.text.isEmpty() && indexOf > 0) {
                    // 清除上一个
                    clearInputCode(indexOf - 1)
                }
            }
            deleteTime = System.currentTimeMillis()
        }
        // Returning false lets the EditText still handle the key itself.
        return false
    }

    /**
     * 清除指定位置的内容
     * @param index Int
     */
    private fun clearInputCode(index: Int) {
        if (index >= 0 && this.children.toList()[index] is EditText) {
            (this.children.toList()[index] as EditText).also {
                it.setText("")
                // Requesting focus fires onFocusChange, which sends focus on to the first empty
                // box.
                it.requestFocus()
            }
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Because any box that gains focus is redirected, tapping a later box leaves focus on the
        // first empty one.
        if (v != null && hasFocus) {
            if (v is EditText) {
                focus()
            }
        }
    }

    fun setOnCodeChangeListener(callback: (code: String) -> Unit) {
        this.mOnChangeListener = callback
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
