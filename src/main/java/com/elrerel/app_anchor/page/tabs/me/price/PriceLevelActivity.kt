/*
 * Shows the anchor's per-minute income levels. Once the view is set up, it fetches the levels from
 * UserMgr and lists them through IncomeLevelAdapter. It also writes a summary line in which the
 * lowest and highest gold values are coloured yellow.
 */
package com.elrerel.app_anchor.page.tabs.me.price

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.lifecycleScope
import com.elrerel.app_anchor.databinding.ActivityPriceLevelBinding
import com.elrerel.app_anchor.page.tabs.me.price.adapter.IncomeLevelAdapter
import com.elrerel.base.activity.BaseActivity
import com.elrerel.base.videmodel.BaseVM
import com.elrerel.manager.UserMgr
import kotlinx.coroutines.launch

class PriceLevelActivity : BaseActivity<ActivityPriceLevelBinding, BaseVM>() {


    override fun initView() {
        super.initView()
        // Runs on lifecycleScope, so the fetch and the view updates are cancelled with the
        // activity. The list must be non-empty, because first() and last() throw on an empty list.
        lifecycleScope.launch {
            val levels = UserMgr.getInstance().getIncomeLevels()
            mViewBind.rvPriceLevel.adapter = IncomeLevelAdapter(levels.toMutableList())
            // The first and last levels are the ends of the range; for example, golds 10 and 50
            // give "earn 10 to 50 per minute".
            val content =
                " Depending on the duration of your single call , you can earn ${levels.first().gold} to ${levels.last().gold} per minute:"
            val words = listOf(levels.first().gold.toString(), levels.last().gold.toString())
            val s = SpannableString(content)
            // Each value is located by its first occurrence in the text and then coloured.
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at its
            // edges.
            words.forEach { word ->
                s.setSpan(
                    ForegroundColorSpan(Color.YELLOW),
                    content.indexOf(word),
                    content.indexOf(word) + word.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            mViewBind.tvContent.text =s
        }

    }

    /**
     * Supplies the inflated layout binding that BaseActivity works with.
     */
    override fun initViewBing(): ActivityPriceLevelBinding {
        return ActivityPriceLevelBinding.inflate(layoutInflater)
    }
}
