// Stand-in for EasyFloat (floating views), which no registry serves: called with the float's view
// right after its layout is inflated, so the caller can fill it.
package com.lzf.easyfloat.interfaces

import android.view.View

fun interface OnInvokeView {
    fun invoke(view: View)
}
