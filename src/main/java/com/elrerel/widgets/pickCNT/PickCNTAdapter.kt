/*
 * Gives PickCNTView two-way binding on android:country_code. The setter pushes a code in, the
 * inverse getter reads it back, and the AttrChanged adapter notifies binding each time the view's
 * selection listener fires.
 */
package com.elrerel.widgets.pickCNT

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

object PickCNTAdapter {
    @JvmStatic
    @BindingAdapter("android:country_code")
    fun setCountryCode(view: PickCNTView, value: Int) {
        // The view's setter fires the listener, and binding then writes the same code back, so
        // skipping an equal value ends that loop.
        if (view.countryCode != value) view.countryCode = value
    }

    @JvmStatic
    @InverseBindingAdapter(attribute = "android:country_code")
    fun getCountryCode(view: PickCNTView): Int {
        return view.countryCode
    }

    @JvmStatic
    @BindingAdapter(value = ["android:country_codeAttrChanged"])
    fun setCountryCodeListener(view: PickCNTView, listener: InverseBindingListener?) {
        // This replaces any earlier listener, because the view holds only one.
        view.setSelectChangedListener {
            if (listener != null) {
                listener.onChange()
            }
        }
    }
}
