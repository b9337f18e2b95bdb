/*
 * A frame view that shows the picked dialing code as "+code", taken from a fixed two-entry list,
 * with pickIndex pointing into that list. Reading countryCode returns the entry at pickIndex.
 * Setting it looks the code up, moves pickIndex and redraws. Each redraw also calls the selection
 * listener, which the binding adapter uses to report changes.
 */
package com.elrerel.widgets.pickCNT

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.elrerel.common.R

class PickCNTView : FrameLayout {

    private val mTvCode: TextView by lazy { findViewById(R.id.tv_code) }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes)

    val countryList = mutableListOf(
        CountryBean(91, "IN"),
        CountryBean(86, "China")
    )

    var pickIndex: Int = 0
    var countryCode: Int
        get() = countryList[pickIndex].code
        set(value) {
            // An unknown code, such as 44, gives -1 and is ignored, so pickIndex and the text stay
            // as they were.
            val index = countryList.indexOfFirst { it.code == value }
            if (index != -1) {
                pickIndex = index
                initCodeView()
            }
        }

    private var mSelectListener: (() -> Unit)? = null

    /**
     * This block comes after countryList and mSelectListener, so both are initialised before
     * initCodeView reads them.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.pick_country_code, this, true)
        // An empty click listener still makes the view clickable.
        setOnClickListener {  }
        initCodeView()
    }

    private fun initCodeView() {
        mTvCode.text = "+" + countryList[pickIndex].code
        mSelectListener?.invoke()
    }

    fun setSelectChangedListener(function: () -> Unit) {
        mSelectListener = function
    }
}
