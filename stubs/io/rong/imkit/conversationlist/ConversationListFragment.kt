// Stand-in for the RongCloud IM kit (io.rong.imkit), which no registry serves: the plainest working screen in the
// place of the kit's own, into which the app's providers and listeners plug.
package io.rong.imkit.conversationlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.ImEngine

/** The connected user's conversations of the data processor's types, newest first, as its filter leaves them. */
class ConversationListFragment : Fragment() {
    private val adapter = Adapter()
    private val onChange: () -> Unit = { refresh() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@ConversationListFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ImEngine.changeListeners.add(onChange)
        refresh()
    }

    override fun onDestroyView() {
        ImEngine.changeListeners.remove(onChange)
        super.onDestroyView()
    }

    /** Reloads the list (also after the app changed its filter). */
    fun refresh() {
        val processor = RongConfigCenter.conversationListConfig().dataProcessor
        val list = ImEngine.conversations(processor.supportedTypes().toList()).toMutableList()
        adapter.items = processor.filtered(list).map { BaseUiConversation(it) }.toMutableList()
        adapter.notifyDataSetChanged()
    }

    val items: List<BaseUiConversation> get() = adapter.items

    private class Adapter : RecyclerView.Adapter<ViewHolder>() {
        var items = mutableListOf<BaseUiConversation>()
        private val providers get() = RongConfigCenter.conversationListConfig().providerManager

        override fun getItemCount() = items.size

        override fun getItemViewType(position: Int) = providers.providers.indexOf(providers.providerOf(items[position]))

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            providers.providers[viewType].onCreateViewHolder(parent, viewType)

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            providers.providerOf(items[position]).bindViewHolder(holder, items[position], position, items, null)
        }
    }
}
