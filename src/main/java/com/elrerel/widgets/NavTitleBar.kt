/*
 * A plain title bar that, when built from XML with attributes, inflates its own layout into itself
 * and shows the navTitle attribute in its title text; built without attributes it inflates
 * nothing.
 */
package com.elrerel.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.elrerel.common.R

class NavTitleBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Lazy because the title view exists only after initView has inflated the layout.
     */
    private val mTvNavTitle: TextView by lazy { this.findViewById(R.id.tv_nav_title) }

    private var mNavTitle: String = ""

    init {
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.NavTitleBar, defStyleAttr,
                    defStyleRes)
            // A missing navTitle reads as null and becomes an empty string.
            mNavTitle = typedArray.getString(R.styleable.NavTitleBar_navTitle).orEmpty()
            typedArray.recycle()

            initView()
        }
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.nav_title_bar, this, true)
        mTvNavTitle.text = mNavTitle
    }
}
