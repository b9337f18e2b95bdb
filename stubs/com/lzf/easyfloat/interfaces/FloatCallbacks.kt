// Stand-in for EasyFloat (floating views), which no registry serves: the callbacks a float reports
// to, registered through the Builder in EasyFloat.Builder.registerCallback { ... }.
package com.lzf.easyfloat.interfaces

import android.view.View

class FloatCallbacks {

    class Builder {
        internal var createResult: ((Boolean, String?, View?) -> Unit)? = null
        internal var show: ((View) -> Unit)? = null
        internal var dismiss: (() -> Unit)? = null
        internal var dragEnd: ((View) -> Unit)? = null

        /** isCreated, a message when it was not, and the float's view when it was. */
        fun createResult(action: (Boolean, String?, View?) -> Unit) {
            createResult = action
        }

        fun show(action: (View) -> Unit) {
            show = action
        }

        fun dismiss(action: () -> Unit) {
            dismiss = action
        }

        fun dragEnd(action: (View) -> Unit) {
            dragEnd = action
        }
    }
}
