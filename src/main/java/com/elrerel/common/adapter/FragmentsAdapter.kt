/*
 * Gives ViewPager2 one page per list entry and returns the stored fragment for each position; the
 * list size sets the page count.
 */
package com.elrerel.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * A ViewPager2 page per fragment, in list order.
 */
class FragmentsAdapter<T : Fragment>(activity: FragmentActivity, val fragments: MutableList<T>) :
    FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
