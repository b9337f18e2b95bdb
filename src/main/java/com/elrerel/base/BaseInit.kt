/*
 * Pairs a data binding with a view model; a getVariable result of 0 means no binding variable.
 */
package com.elrerel.base

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

interface BaseInit<V : ViewDataBinding, R : ViewModel> {

    fun initViewModel(owner: ViewModelStoreOwner): R

    fun getVariable(): Int {
        return 0
    }
}
