/*
 * Binds a list of permission rows with BaseQuickAdapter, one data-bound holder per row built from
 * the inflated layout. The check mark is not stored in the bean: it is asked from XXPermissions
 * each time a row is bound, so rebinding the rows after the user grants something refreshes the
 * icons.
 */
package com.elrerel.app_anchor.page.permissions.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.hjq.permissions.XXPermissions
import com.elrerel.app_anchor.R
import com.elrerel.app_anchor.databinding.HolderPermisionBinding
import com.elrerel.app_anchor.page.permissions.bean.PermissionBean

class PermissionAdapter(dataSource: List<PermissionBean>) :
    BaseQuickAdapter<PermissionBean, DataBindingHolder<HolderPermisionBinding>>(
        dataSource
    ) {

    override fun onBindViewHolder(
        holder: DataBindingHolder<HolderPermisionBinding>,
        position: Int,
        item: PermissionBean?
    ) {
        // A null item leaves the recycled holder showing whatever it was last bound to.
        item?.let {
            holder.binding.tvTitle.setText(it.title)
            holder.binding.ivIcon.setImageResource(it.icon)
            // Granted shows the checked image, anything else the unchecked one.
            holder.binding.ivCheckState.setImageResource(
                if (XXPermissions.isGranted(
                        context,
                        it.permission
                    )
                ) R.mipmap.ic_check_prem else R.mipmap.ic_uncheck
            )
        }
    }

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): DataBindingHolder<HolderPermisionBinding> =
        DataBindingHolder(
            HolderPermisionBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
}
