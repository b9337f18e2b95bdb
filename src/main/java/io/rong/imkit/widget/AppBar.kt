/*
 * Builds a title bar by inflating rc_app_bar into itself at construction and padding it below the
 * system status bar. Child views are found lazily from that inflated layout. Both title setters
 * store the text and show it. Back taps go to onBackClickListener when it is set, otherwise to the
 * hosting Activity.
 */
package io.rong.imkit.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.rong.imkit.R

class AppBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val mTvNavTitle: TextView by lazy {
        findViewById(R.id.tv_title)
    }

    private val mBtnBack: View by lazy {
        findViewById(R.id.btn_back)
    }
    
    val mIvStatus:ImageView by lazy {
        findViewById(R.id.iv_status)
    }

    val mRvStar:RecyclerView by lazy {
        findViewById(R.id.rv_start)
    }

    private var mNavTitle: String = ""

    /**
     * back的点击事件
     */
    var onBackClickListener: OnClickListener? = null

    init {
        initView()
    }

    private fun initView() {
        // Inflation comes first because the lazy child views look themselves up in this layout.
        LayoutInflater.from(context).inflate(R.layout.rc_app_bar, this, true)
        //设置顶部留白
        val statusBarHeightId =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = resources.getDimensionPixelSize(statusBarHeightId)
        // The status bar height is added to any existing top padding, so 8px from XML plus a 24px
        // status bar gives 32px.
        setPadding(paddingLeft, paddingTop + statusBarHeight, paddingRight, paddingBottom)

        mTvNavTitle.text = mNavTitle

        mBtnBack.setOnClickListener {
            if (null == onBackClickListener) {
                // If the context is not an Activity and no listener is set, a tap does nothing.
                if (context is Activity) {
                    (context as Activity).onBackPressed()
                }
            } else {
                onBackClickListener!!.onClick(mBtnBack)
            }
        }
    }

    /**
     * 标题
     */
    fun setAppTitle(title: String) {
        mNavTitle = title
        mTvNavTitle.text = mNavTitle
    }

    /**
     * 标题
     */
    fun setAppTitle(titleRes: Int) {
        mNavTitle = resources.getString(titleRes)
        mTvNavTitle.text = mNavTitle
    }
}
