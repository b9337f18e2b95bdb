// Stand-in for the RongCloud IM kit (io.rong.imkit), which no registry serves: only the members the app calls.
package io.rong.imkit.widget.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class ViewHolder(val context: Context, val convertView: View) : RecyclerView.ViewHolder(convertView) {
    fun <T : View> getView(viewId: Int): T? = convertView.findViewById(viewId)

    companion object {
        @JvmStatic
        fun createViewHolder(context: Context, itemView: View): ViewHolder = ViewHolder(context, itemView)
    }
}
