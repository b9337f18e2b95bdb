// Stand-in for the RongCloud IM kit (io.rong.imkit), which no registry serves: only the members the app calls.
package io.rong.imkit.widget.adapter

/** What a row reports to its list (clicks by type). */
fun interface IViewProviderListener<T> {
    fun onViewClick(clickType: Int, data: T)
}
