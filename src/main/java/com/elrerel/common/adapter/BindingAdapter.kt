/*
 * Provides data-binding adapters that apply a RefreshData status to a SmartRefreshLayout and a
 * RecyclerView, switch view visibility, and load image URLs through Glide. Every method returns at
 * once when the view or the bound value is null, so the view keeps its current state until the
 * binding has a value. The refresh and list adapters read the same status: one stops the layout's
 * spinner while the other replaces or extends the list. Each image loader applies its
 * MultiTransformation steps in the listed order, center-cropping first.
 */
package com.elrerel.common.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import com.chad.library.adapter4.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.elrerel.common.R
import com.elrerel.refresh.RefreshData
import com.elrerel.refresh.RefreshState
import jp.wasabeef.glide.transformations.BlurTransformation
import me.jessyan.autosize.utils.AutoSizeUtils
import unnamed.AvatarCorners

object BindingAdapter {

    @JvmStatic
    @androidx.databinding.BindingAdapter("refresh_state")
    fun refreshLayout(smartRefreshLayout: SmartRefreshLayout?, refreshData: RefreshData<List<Any>>?) {
        if (null == smartRefreshLayout || null == refreshData) return
        // Each status selects the matching finish call so the header or footer spinner stops, with
        // true or false marking the outcome.
        when (refreshData.status) {
            RefreshState.REFRESH_SUCCESS -> smartRefreshLayout.finishRefresh(true)
            RefreshState.REFRESH_FAIL -> smartRefreshLayout.finishRefresh(false)
            RefreshState.LOAD_MORE_SUCCESS -> smartRefreshLayout.finishLoadMore(true)
            RefreshState.LOAD_MORE_SUCCESS_FAIL -> smartRefreshLayout.finishLoadMore(false)
            // Finishes loading with no delay, as a success, and with noMoreData set, so the footer
            // switches to its no-more-data state.
            RefreshState.LOAD_MORE_NO_DATA -> smartRefreshLayout.finishLoadMore(0, true, true)
        }
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("rv_data")
    fun recyclerViewData(recyclerView: RecyclerView?, refreshData: RefreshData<List<Any>>?) {
        if (null == recyclerView || null == refreshData) return
        // The RecyclerView must already hold a BaseQuickAdapter; any other adapter makes this cast
        // throw.
        val adapter = recyclerView.adapter as BaseQuickAdapter<Any, *>
        when (refreshData.status) {
            // A refresh replaces the whole list, while a load-more appends the new page; other
            // statuses leave the list unchanged.
            RefreshState.REFRESH_SUCCESS -> adapter.submitList(refreshData.data)
            RefreshState.LOAD_MORE_SUCCESS -> adapter.addAll(refreshData.data)
            else -> {}
        }
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("is_visible")
    fun isVisible(view: View?, visible: Boolean?) {
        view ?: return
        visible ?: return
        // False uses GONE, so the view also gives up its layout space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("is_invisible")
    fun isInvisible(view: View?, invisible: Boolean?) {
        view ?: return
        invisible ?: return
        // true hides the view but keeps its layout space, and false shows it.
        view.visibility = if (invisible) View.INVISIBLE else View.VISIBLE
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("image_circle")
    fun setImageUrlRadius(view: ImageView?, url: String?) {
        view ?: return
        url ?: return
        // A 2000 px radius is at least half of any side up to 4000 px, so the cropped image gets
        // fully rounded ends, a circle when the view is square.
        val options = MultiTransformation(CenterCrop(), RoundedCorners(2000))
        Glide.with(view.context)
            .load(url)
            .apply(bitmapTransform(options))
            .into(view)
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("image_blur")
    fun setImageBlur(view: ImageView?, url: String?) {
        view ?: return
        url ?: return
        // Blurs with radius 20 on a copy scaled down by a factor of 3.
        val options = MultiTransformation(CenterCrop(), BlurTransformation(20, 3))
        Glide.with(view.context)
            .load(url)
            .apply(bitmapTransform(options))
            .into(view)
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("image_avatar")
    fun setImageAvatar(view: ImageView?, url: String?) {
        view ?: return
        url ?: return
        val options = MultiTransformation(CenterCrop(), RoundedCorners(2000), AvatarCorners())
        Glide.with(view.context)
            .load(url)
            .apply(bitmapTransform(options))
            .into(view)
    }

    /**
     * Not a binding adapter; it is called from code. Shows the default user avatar while loading
     * and when loading fails, but a null URL returns before Glide runs, so the view keeps whatever
     * it showed.
     */
    @JvmStatic
    fun setImageUserAvatar(view: ImageView?, url: String?) {
        view ?: return
        url ?: return
        val options = MultiTransformation(CenterCrop(), RoundedCorners(2000), AvatarCorners())
        Glide.with(view.context)
            .load(url)
            .error(R.mipmap.ic_user_default_avatar)
            .placeholder(R.mipmap.ic_user_default_avatar)
            .apply(bitmapTransform(options))
            .into(view)
    }

    /**
     * Same as the user avatar loader, but falls back to the anchor portrait drawable.
     */
    @JvmStatic
    fun setImageAnchorAvatar(view: ImageView?, url: String?) {
        view ?: return
        url ?: return
        val options = MultiTransformation(CenterCrop(), RoundedCorners(2000), AvatarCorners())
        Glide.with(view.context)
            .load(url)
            .error(R.mipmap.ic_anc_default_portrait)
            .placeholder(R.mipmap.ic_anc_default_portrait)
            .apply(bitmapTransform(options))
            .into(view)
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("image_radius8")
    fun setImageUrlRadius8(view: ImageView?, url: String?) {
        view ?: return
        url ?: return
        // Converts 8 dp to pixels through AutoSizeUtils so the corner radius follows the screen's
        // adapted density.
        val options = MultiTransformation(CenterCrop(), RoundedCorners(AutoSizeUtils.dp2px(view.context, 8f)))
        Glide.with(view.context)
            .load(url)
            .apply(bitmapTransform(options))
            .into(view)
    }
}
