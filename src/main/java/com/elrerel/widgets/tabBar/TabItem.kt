/*
 * One tab made of an icon, a title and an unread badge, inflated from tab_item. The icons and
 * title are read from the TabItem styled attributes. Selection switches between the normal and the
 * active icon and between two text colours. The three-argument constructor does all the setup, and
 * the others delegate to it, with null attributes and style 0 when those are not given.
 */
package com.elrerel.widgets.tabBar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.elrerel.common.R

/**
 *
 *  描述：tab item
 */
class TabItem : FrameLayout {
    private var mResIcon: Int = 0//未选中图标
    private var mResActiveIcon:Int = 0//选中图标
    private var mTabTitle: String = ""
    private var mIsSelect: Boolean = false

    private val mIvTab: ImageView by lazy { findViewById(R.id.iv_tab) }
    private val mTvTab: TextView by lazy { findViewById(R.id.tv_tab) }
    val mTvUnRead: TextView by lazy { findViewById(R.id.tv_un_read) }

    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attr,
        defStyleAttr
    ) {
        // The layout must be inflated first, because initData writes into views that are looked up
        // lazily from it.
        initView()
        initData(attr, defStyleAttr)
    }

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)


    private fun initData(attr: AttributeSet?, styleAttr: Int) {
        val typeArray = context.obtainStyledAttributes(
            attr,
            R.styleable.TabItem,
            styleAttr, 0
        )
        mResIcon = typeArray.getResourceId(R.styleable.TabItem_tabIcon, 0)
        mResActiveIcon = typeArray.getResourceId(R.styleable.TabItem_tabActiveIcon,0)
        mTabTitle = typeArray.getString(R.styleable.TabItem_tabTitle) ?: ""
        // The values are copied out before recycling, since the typed array must not be used
        // afterwards.
        typeArray.recycle()

        mTvTab.text = mTabTitle

        iniTabItemView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.tab_item, this, true)
    }

    fun onSelectChange(isSelect:Boolean) {
        // Only a real change restyles the tab, so TabBar can call this on every item after each
        // switch without redrawing the ones that did not change.
        if(mIsSelect != isSelect) {
            mIsSelect = isSelect
            iniTabItemView()
        }
    }

    private fun iniTabItemView() {
        // mIsSelect starts false, so the first draw uses the normal icon and the unselected
        // colour.
        val res = if(mIsSelect) mResActiveIcon else mResIcon
        val color = if (mIsSelect) Color.parseColor("#FFA840FF") else Color.parseColor("#FF83808A")
        mIvTab.setImageResource(res)
        mTvTab.setTextColor(color)
    }
}
