/*
 * Shows a bottom dialog that lists gifts with their prices. onCreate styles the window and sets
 * the bound layout. It then fetches the gift list from VideoChatMgr on the IO dispatcher, hands it
 * to GiftListAdapter, and attaches the adapter to the RecyclerView on the main thread.
 */
package com.elrerel.video.pop.giftPriceList

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.lifecycleScope
import com.elrerel.video.R
import com.elrerel.video.databinding.PopGiftPriceListBinding
import com.elrerel.video.manager.VideoChatMgr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GiftPriceListPop(private val ctx: Activity) : AppCompatDialog(ctx) {
    /**
     * The binding is inflated with the dialog's own layoutInflater on first access, which happens
     * in onCreate.
     */
    private val mViewBinding: PopGiftPriceListBinding by lazy {
        PopGiftPriceListBinding.inflate(layoutInflater)
    }
    private val mAdapter: GiftListAdapter = GiftListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window is adjusted before super.onCreate and setContentView, so full width, bottom
        // gravity, no dim and the slide style are in place when the content appears.
        window?.run {
            decorView.setPadding(0, 0, 0, 0)
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setDimAmount(0f)
            setWindowAnimations(R.style.BottomDialog)
        }
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)
        lifecycleScope.launch(Dispatchers.IO) {
            val data = VideoChatMgr.instance.getGiftList()
            // Items are assigned before the adapter is attached, so the RecyclerView sees the full
            // list on its first bind.
            mAdapter.items = data
            withContext(Dispatchers.Main) {
                mViewBinding.rvGift.adapter = mAdapter
            }
        }
    }
}
