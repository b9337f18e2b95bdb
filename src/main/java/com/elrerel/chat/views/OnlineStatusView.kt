/*
 * Shows a user's online state as an icon chosen from three drawables, and XML attributes can
 * replace each one. bindUserID cancels any earlier job, then collects that user's status flow on
 * the main thread and maps each status to an image. Detaching cancels the collection and clears
 * bindId. lastBindId and lastIsVirtual are kept, so reattaching subscribes to the same user again.
 */
package com.elrerel.chat.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.elrerel.bean.UserOnlineStatus
import com.elrerel.chat.R
import com.elrerel.manager.UserMgr
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class OnlineStatusView : FrameLayout {
    constructor(
        context: Context,
    ) : this(context, null)

    constructor(
        context: Context, attrs: AttributeSet?,
    ) : this(context, attrs, -1)

    /**
     * The secondary constructors all end in the four-argument super call, passing -1 for
     * defStyleAttr and defStyleRes when the caller gives none.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : this(context, attrs, defStyleAttr, -1)

    /**
     * This lookup only succeeds after intiView has inflated view_online into this layout.
     */
    private val ivStatus: ImageView by lazy {
        findViewById(R.id.iv_online_status)
    }

    private var statusJob: Job? = null
    var bindId: Int? = null
    private var lastBindId: Int? = null
    private var lastIsVirtual: Boolean = false

    private var onlineRes: Int = R.mipmap.ic_online_on
    private var busyRes: Int = R.mipmap.ic_online_busy
    private var offlineREs: Int = R.mipmap.ic_online_off

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        // With no attributes, the default mipmap icons set in the field initializers stay in
        // place.
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(
                attrs,
                R.styleable.OnlineStatusView,
                defStyleAttr,
                defStyleRes
            )
            onlineRes = ta.getResourceId(R.styleable.OnlineStatusView_online, R.mipmap.ic_online_on)
            busyRes = ta.getResourceId(R.styleable.OnlineStatusView_busy, R.mipmap.ic_online_busy)
            offlineREs =
                ta.getResourceId(R.styleable.OnlineStatusView_offline, R.mipmap.ic_online_off)
            // The TypedArray must be recycled once the resource ids have been read.
            ta.recycle()
        }

        // Inflation runs after the attributes are read, so the first icon shown is the custom
        // online drawable if one was given.
        intiView()
    }

    private fun intiView() {
        LayoutInflater.from(context).inflate(R.layout.view_online, this)
        ivStatus.setImageResource(onlineRes)
    }


    fun bindUserID(userID: Int, isVirtual: Boolean) {
        // Binding the same id again does nothing while a collection runs. Negative ids are
        // ignored, so -1 leaves the current binding untouched.
        if ((bindId == null || bindId != userID) && userID > -1) {
            // The old job is cancelled first so two flows never write to the same icon.
            statusJob?.cancel()
            this.bindId = userID
            // lastBindId outlives detach, unlike bindId, so onAttachedToWindow can restore the
            // subscription.
            lastBindId = userID
            lastIsVirtual = isVirtual
            statusJob = MainScope().launch {
                UserMgr.getInstance().userStatusFlow(userID, isVirtual).collect {
                    updateOnline(it)
                }
            }

        }
    }

    internal fun updateOnline(status: UserOnlineStatus) {
        try {
            // Any status other than these three strings leaves the current icon unchanged.
            when (status.newStatus) {
                "ONLINE" -> ivStatus.setImageResource(onlineRes)
                "OFFLINE" -> ivStatus.setImageResource(offlineREs)
                "BUSY" -> ivStatus.setImageResource(busyRes)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val id = lastBindId
        // This resubscribes only when detach cleared bindId; if bindUserID already ran after
        // reattaching, nothing happens here.
        if (id != null && bindId == null) {
            bindUserID(id, lastIsVirtual)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        statusJob?.cancel()
        // Clearing bindId also lets a later bindUserID call with the same id start a fresh
        // collection.
        this.bindId = null
    }
}
