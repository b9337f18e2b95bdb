/*
 * A base view model whose onDestroy hook does nothing unless overridden.
 */
package com.elrerel.base.videmodel

import androidx.lifecycle.ViewModel

open class BaseVM : ViewModel() {

    open fun onDestroy() {

    }
}
