/*
 * Binding adapters tie a TabBar and a ViewPager2 to the shared android:tabIndex attribute. The bar
 * gets two-way binding: the setter switches tabs, the inverse getter reads tabIndex, and the
 * AttrChanged adapter reports each tab change. The pager setter jumps to the page without
 * animation, after first telling the new and old TabFragment pages whether they are shown. A
 * separate tab_unread adapter drives an item's badge.
 */
package com.elrerel.widgets.tabBar

import android.util.Log
import android.view.View
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.viewpager2.widget.ViewPager2
import com.elrerel.base.fragment.TabFragment
import com.elrerel.common.adapter.FragmentsAdapter

/**
 *
 *  描述：tab view adapter
 */
object TabsAdapter {
    //--------------------------tabBar----------------------------------------
    @JvmStatic
    @BindingAdapter("android:tabIndex")
    fun setTabIndex(tabBar:TabBar,value:Int){
        // The bar's own change writes the index back through the inverse listener; setting it
        // again only when it differs ends that round trip.
        if (tabBar.tabIndex != value) {
            tabBar.onTabChange(value)
        }
    }

    @JvmStatic
    @BindingAdapter("android:tabIndex")
    fun setViewPager2Index(vPager:ViewPager2,value:Int){
        if (vPager.currentItem != value) {
            // The target page is visited first and is told true, then the current page is told
            // false. For example, moving from 0 to 2 calls page 2 with true and then page 0 with
            // false.
            listOf(value, vPager.currentItem).forEach { index ->
                vPager.adapter?.let {
                    if (it is FragmentsAdapter<*>) {
                        it.fragments[index]?.let { fm ->
                            if (fm is TabFragment<*, *>) {
                                // Fragments that are not added yet are skipped.
                                if (fm.isAdded)
                                    fm.onTagHiddenChange(value == index)
                            }
                        }
                    }
                }
            }
            vPager.setCurrentItem(value, false)
        }
    }

    @JvmStatic
    @InverseBindingAdapter(attribute = "android:tabIndex")
    fun getTabIndex(tabBar: TabBar): Int {
        return tabBar.tabIndex
    }

    @JvmStatic
    @BindingAdapter(value = ["android:tabIndexAttrChanged"])
    fun setTabIndexListener(
        tabBar: TabBar,
        listener: InverseBindingListener?
    ) {
        // Each call replaces the bar's single listener.
        tabBar.setTabChangedListener {
            if(listener != null){
                listener.onChange()
            }
        }
    }

    @JvmStatic
    @BindingAdapter("tab_unread")
    fun setUnreadCount(tabItem:TabItem?,value: Int?) {
        tabItem?.let { item ->
            value?.let {
                Log.d("test_tab","tab_unread:${it} ")
                item.mTvUnRead.apply {
                    // A count of zero or less hides the badge. A null item or null count leaves
                    // the badge untouched.
                    visibility = if (it > 0) View.VISIBLE else View.GONE
                    text = it.toString()
                }
            }
        }

    }
}
