/*
 * Final verification step: tapping submit sends the view model's data and then finishes the
 * hosting activity. If permissions are missing, the permission pop is shown first and the submit
 * runs from its callback. On that path the stats events below are skipped by the early return. The
 * submit button is enabled only while the introduction text is non-empty.
 */
package com.elrerel.app_anchor.page.verify.fragments

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.elrerel.app_anchor.BR
import com.elrerel.app_anchor.databinding.FragmentVerifyStep5Binding
import com.elrerel.app_anchor.page.permissions.AnchorPermissionPop
import com.elrerel.app_anchor.page.verify.VerifyVM
import com.elrerel.arch.stats.EventStatsTools
import com.elrerel.base.fragment.BaseFragment
import com.elrerel.extend.app.mainCtx
import kotlinx.coroutines.launch

class VerifyStep5Fragment: BaseFragment<FragmentVerifyStep5Binding, VerifyVM>() {

    override fun initView() {
        super.initView()
        mViewBind.btnSubmit.setOnClickListener {
            try {
                // Without the permissions, submit only from the permission pop's callback
                if (!AnchorPermissionPop.isPermission(ActivityUtils.getTopActivity())) {
                    AnchorPermissionPop.show(ActivityUtils.getTopActivity()) {
                        mViewData.submit(mainCtx) {
                            // mContext is finished if it is an Activity; otherwise
                            // requireActivity() is used, which throws if the fragment is detached.
                            if (mContext is Activity) {
                                (mContext as Activity).finish()
                            } else {
                                requireActivity().finish()
                            }
                        }
                    }
                    return@setOnClickListener
                }
                mViewData.submit(mainCtx) {
                    // On the direct path the finish call is launched in lifecycleScope, so it is
                    // cancelled if the fragment's lifecycle is destroyed first.
                    lifecycleScope.launch {
                        if (mContext is Activity) {
                            (mContext as Activity).finish()
                        } else {
                            requireActivity().finish()
                        }
                    }
                }
                EventStatsTools.logEvent("host_sub_intro")
                // A positive id logs a re-submit event in addition to host_sub_intro.
                if(mViewData.id>0){
                    EventStatsTools.logEvent("click_re_sub")
                }
            }catch (e : Exception){
                // Any exception from the permission check or submit call is only printed, so the
                // tap silently does nothing more.
                e.printStackTrace()
            }
        }

        mViewBind.etIntroduction.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                s?.apply {
                    // Enabled when the text has at least one character; clearing it to zero
                    // characters disables submit again.
                    mViewBind.btnSubmit.isEnabled = this.length>0
                }
            }

        })
    }

    override fun getVariable(): Int = BR.vm

    override fun initViewBing(): FragmentVerifyStep5Binding = FragmentVerifyStep5Binding.inflate(layoutInflater)
}
