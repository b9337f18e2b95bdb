/*
 * Backs a list whose rows are inflated from ListItemStarBinding. The row count comes from the
 * mutable count property, not from the size of the item list.
 */
package com.elrerel.chat.provide.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.elrerel.chat.databinding.ListItemStarBinding

/**
 * count is a var, so it can change after creation, but RecyclerView only sees a new size once the
 * adapter is notified of the change.
 */
class StartAdapter(var count: Int): BaseQuickAdapter<Int, DataBindingHolder<ListItemStarBinding>>() {
    override fun onBindViewHolder(
        holder: DataBindingHolder<ListItemStarBinding>,
        position: Int,
        item: Int?
    ) {
        // item is nullable, and because count can differ from the list size a position may have no
        // item; such rows return without binding anything.
        if(item == null) return
        val index =item!!.toInt()+1
    }

    // The number of stars comes from count, not from the item list
    override fun getItemCount(items: List<Int>): Int {
        return count
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DataBindingHolder<ListItemStarBinding> {
        // attachToParent is false because RecyclerView attaches the row itself; parent is passed
        // only to supply layout params.
        return DataBindingHolder( ListItemStarBinding.inflate(LayoutInflater.from(context), parent, false) )
    }
}
