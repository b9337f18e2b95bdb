/*
 * Shows country entries in a list, inflating one data-binding row per item. The row whose position
 * equals the stored index gets one text colour and every other row gets another. The index starts
 * from the constructor, and onPickChange replaces it and redraws every row, so both the old and
 * the new selected rows change colour.
 */
package com.elrerel.widgets.pickCNT

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.elrerel.common.databinding.HolderCountryCodeBinding

class CountryAdapter(private var index:Int):BaseQuickAdapter<CountryBean,DataBindingHolder<HolderCountryCodeBinding>>() {

    override fun onBindViewHolder(
        holder: DataBindingHolder<HolderCountryCodeBinding>,
        position: Int,
        item: CountryBean?
    ) {
        val color = if (index == position) Color.parseColor("#FFA1A0A7") else Color.parseColor("#FFFFFFFF")
        holder.binding.apply {
            tvCode.setTextColor(color)
            // A null item shows "+null", because the safe call yields null and string
            // concatenation prints it.
            tvCode.text = "+" + item?.code
            tvCountry.setTextColor(color)
            tvCountry.text = item?.countryName.toString()
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DataBindingHolder<HolderCountryCodeBinding> {
        val binding = HolderCountryCodeBinding.inflate(LayoutInflater.from(context),parent,false)
        return DataBindingHolder(binding)
    }

    fun onPickChange(position: Int) {
        index = position
        notifyDataSetChanged()
    }
}
