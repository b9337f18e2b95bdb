/*
 * A horizontal bar that treats each TabItem child as a tab, keyed by its child index, and keeps
 * the selected one in tabIndex. After the first layout pass, initTabItems marks which item is
 * selected and wires each item's click. onTabChange stores the new index, reports it to the
 * listener and then reruns that pass. All three constructors register the same one-shot layout
 * listener.
 */
package com.elrerel.widgets.tabBar

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children

/**
 *
 *  描述：tab bar
 */
class TabBar:LinearLayoutCompat {
    private var mTabChangeListener: ((Int) -> Unit)? = null
    var tabIndex: Int = 0

    constructor(context: Context):super(context){
        orientation = HORIZONTAL
        // By the first layout, the children inflated from XML exist. The listener then removes
        // itself, so this setup runs only once.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                initTabItems()
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

        })
    }
    constructor(context: Context,attr: AttributeSet?):super(context, attr){
        orientation = HORIZONTAL
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                initTabItems()
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

        })
    }
    constructor(context: Context,attr: AttributeSet?,defStyleAttr: Int):super(context, attr, defStyleAttr){
        orientation = HORIZONTAL
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                initTabItems()
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

        })
    }

    private fun initTabItems(){
        // Indices count every child, so a child that is not a TabItem still uses an index. With
        // such a child at position 1, the second TabItem is tab 2.
        children.forEachIndexed { index, view ->
            if(view is TabItem){
                view.onSelectChange(index == tabIndex)
                view.setOnClickListener {
                    // Clicking the tab that is already selected does nothing.
                    if (tabIndex != index) {
                        onTabChange(index)
                    }
                }
            }
        }
    }

    fun setTabChangedListener(tabChangeListener: ((Int) -> Unit)) {
        mTabChangeListener = tabChangeListener
    }
    fun onTabChange(value: Int) {
        tabIndex = value
        // The listener runs after tabIndex is updated but before the items restyle.
        mTabChangeListener?.invoke(value)
        initTabItems()
    }
}
