/*
 * A title bar that inflates its own layout into itself, shows a title and an optional divider line
 * read from XML attributes, and adds the status bar height to its top padding so its content sits
 * below the status bar. The back button calls onBackPressed on the hosting context when that
 * context is an Activity. Inflation and wiring run only when the view is built with attributes, so
 * setAppTitle needs an instance created from XML.
 */
package com.elrerel.widgets

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.elrerel.common.R
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX

class AppBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The lookups are lazy because these children exist only after initView inflates the layout
     * into this view.
     */
    private val mTvNavTitle: TextView by lazy { this.findViewById(R.id.tv_title) }
    private val mViewDivider: View by lazy { this.findViewById(R.id.view_divider_line) }
    private val mBtnBack: View by lazy { this.findViewById(R.id.btn_back) }

    private var mNavTitle: String = ""
    private var mShowDividingLine = false

    init {
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.AppBar, defStyleAttr, defStyleRes)
            // A missing title attribute reads as null, which becomes an empty title.
            mNavTitle = typedArray.getString(R.styleable.AppBar_title).orEmpty()
            mShowDividingLine = typedArray.getBoolean(R.styleable.AppBar_dividing_line, false)
            typedArray.recycle()

            initView()
        }
    }

    private fun initView() {
        // Attaching to this view makes the layout's views its children, which the lazy lookups
        // rely on.
        LayoutInflater.from(context).inflate(R.layout.app_bar, this, true)
        // 顶部增加状态栏高度
        this.setPadding(
            paddingLeft, paddingTop + UltimateBarX.getStatusBarHeight(), paddingRight, paddingBottom
        )

        mTvNavTitle.text = mNavTitle

        mBtnBack.setOnClickListener {
            if (context is Activity) {
                (context as Activity).onBackPressed()
            }
        }

        mViewDivider.visibility = if (mShowDividingLine) View.VISIBLE else View.GONE
    }

    /**
     * Updates both the stored title and the shown text.
     */
    fun setAppTitle(title: String) {
        mNavTitle = title
        mTvNavTitle.text = mNavTitle
    }
}
