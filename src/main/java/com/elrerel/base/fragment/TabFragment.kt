/*
 * Adds an empty onTagHiddenChange hook that subclasses may override for a shown flag.
 */
package com.elrerel.base.fragment

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel

abstract class TabFragment<V : ViewDataBinding, R : ViewModel> : BaseFragment<V, R>() {
    open fun onTagHiddenChange(isShow: Boolean) { }
}
