/*
 * Shows a RecyclerView list with a fixed number of rows. Each row is inflated from rc_star_item
 * with its parent's layout params, and binding leaves every row as it was inflated.
 */
package io.rong.imkit.conversation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.rong.imkit.R

class RongStarAdapter(val count:Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.rc_star_item, parent, false)
        return StartViewHolder(view)
    }

    override fun getItemCount(): Int {

        // The row count is fixed at construction, so showing a different count needs a new
        // adapter.
        return count
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }

    class StartViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    }

}
