/*
 * Shows the verification state held in VerifyStateVM.verifyInfo. The status string decides which
 * of four panels and the resubmit button are visible, and the failed reason fills a text view. Bit
 * 0x1 marks a verifyInfo change, 0x2 a new vm and 0x4 a full invalidate, and any of them causes a
 * full recompute. executeBindings also sets bits 0x8 to 0x40 in its local copy, and these only
 * decide which secondary status comparisons run.
 */
package com.elrerel.app_anchor.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.elrerel.app_anchor.R;

public class ActivityVerifyStateBindingImpl extends ActivityVerifyStateBinding  {

    
    /**
     * Slots 6 to 15 are found by id. Slots 0 to 5 are the tag-cleared views set up in the
     * constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
    	sViewsWithIds.put(R.id.app_bar, 6);
    	sViewsWithIds.put(R.id.iv_state, 7);
    	sViewsWithIds.put(R.id.tv_title_p, 8);
    	sViewsWithIds.put(R.id.tv_contentp, 9);
    	sViewsWithIds.put(R.id.btn_ok, 10);
    	sViewsWithIds.put(R.id.iv_state2, 11);
    	sViewsWithIds.put(R.id.tv_title2, 12);
    	sViewsWithIds.put(R.id.iv_state3, 13);
    	sViewsWithIds.put(R.id.tv_title3, 14);
    	sViewsWithIds.put(R.id.btn_resubmit3, 15);
    }
    // views
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    private final android.widget.TextView mboundView3;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;

    public ActivityVerifyStateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 slots, matching the highest index 15 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private ActivityVerifyStateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, slot 0, for the verifyInfo LiveData.
        super(bindingComponent, root, 1
            , (com.elrerel.widgets.AppBar) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            );
        this.btnResubmit.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x7 mask, so the first pass recomputes every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setVm((com.elrerel.app_anchor.page.verify.vierifyState.VerifyStateVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.elrerel.app_anchor.page.verify.vierifyState.VerifyStateVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-fetch and re-register verifyInfo from the new view
            // model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmVerifyInfo((androidx.lifecycle.MutableLiveData<com.elrerel.bean.AnchorVerifyInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmVerifyInfo(androidx.lifecycle.MutableLiveData<com.elrerel.bean.AnchorVerifyInfo> VmVerifyInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elrerel.app_anchor.page.verify.vierifyState.VerifyStateVM vm = mVm;
        androidx.lifecycle.MutableLiveData<com.elrerel.bean.AnchorVerifyInfo> vmVerifyInfo = null;
        com.elrerel.bean.AnchorVerifyInfo vmVerifyInfoGetValue = null;
        java.lang.String vmVerifyInfoStatus = null;
        java.lang.String vmVerifyInfoFailedReason = null;
        boolean vmVerifyInfoPassed = false;
        boolean vmVerifyInfoPending = false;
        boolean vmVerifyInfoRejected = false;
        boolean vmVerifyInfoBanded = false;
        boolean vmVerifyInfoAudioCallNotAnswered = false;
        boolean vmVerifyInfoPendingOrAudioCallNotAnswered = false;
        boolean vmVerifyInfoRejectedOrBanded = false;

        // Any of the three change bits recomputes everything, since every view depends on the same
        // status value.
        if ((dirtyFlags & 0x7L) != 0) {
            // read vm.verifyInfo
            vmVerifyInfo = (vm != null) ? vm.getVerifyInfo() : null;
            updateLiveDataRegistration(0, vmVerifyInfo);


            if (vmVerifyInfo != null) {
                // read vm.verifyInfo.getValue()
                vmVerifyInfoGetValue = vmVerifyInfo.getValue();
            }
            if (vmVerifyInfoGetValue != null) {
                // read vm.verifyInfo.getValue().status
                vmVerifyInfoStatus = vmVerifyInfoGetValue.getStatus();
                // read vm.verifyInfo.getValue().failedReason
                vmVerifyInfoFailedReason = vmVerifyInfoGetValue.getFailedReason();
            }


            // The string literals are compared against status, so a null status leaves every flag
            // false.
            if (vmVerifyInfoStatus != null) {
                vmVerifyInfoPassed = vmVerifyInfoStatus.equals("PASSED");
                vmVerifyInfoPending = vmVerifyInfoStatus.equals("PENDING");
                vmVerifyInfoRejected = vmVerifyInfoStatus.equals("REJECTED");
            }

            // Not PENDING sets 0x8, which enables the AUDIO_CALL_NOT_ANSWERED comparison below.
            // PENDING sets 0x10 instead, because the combined result is already true.
            if ((dirtyFlags & 0x7L) != 0) {
                if (vmVerifyInfoPending) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // Not REJECTED sets 0x20, which enables the BANDED comparison. REJECTED sets 0x40,
            // since that OR is already true.
            if ((dirtyFlags & 0x7L) != 0) {
                if (vmVerifyInfoRejected) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // the BANDED and AUDIO_CALL_NOT_ANSWERED checks are only needed when REJECTED / PENDING did not match
        if ((dirtyFlags & 0x20L) != 0 && vmVerifyInfoStatus != null) {
            vmVerifyInfoBanded = vmVerifyInfoStatus.equals("BANDED");
        }
        if ((dirtyFlags & 0x8L) != 0 && vmVerifyInfoStatus != null) {
            vmVerifyInfoAudioCallNotAnswered = vmVerifyInfoStatus.equals("AUDIO_CALL_NOT_ANSWERED");
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: with status AUDIO_CALL_NOT_ANSWERED, pending is false, so 0x8 is set, the
            // comparison matches and mboundView1 is shown. Rejected is false, so 0x20 is set,
            // BANDED does not match and mboundView2 is hidden.
            vmVerifyInfoPendingOrAudioCallNotAnswered = vmVerifyInfoPending ? true : vmVerifyInfoAudioCallNotAnswered;
            vmVerifyInfoRejectedOrBanded = vmVerifyInfoRejected ? true : vmVerifyInfoBanded;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The resubmit button is shown only for REJECTED, while the mboundView2 panel below
            // also covers BANDED.
            com.elrerel.common.adapter.BindingAdapter.isVisible(this.btnResubmit, vmVerifyInfoRejected);
            com.elrerel.common.adapter.BindingAdapter.isVisible(this.mboundView1, vmVerifyInfoPendingOrAudioCallNotAnswered);
            com.elrerel.common.adapter.BindingAdapter.isVisible(this.mboundView2, vmVerifyInfoRejectedOrBanded);
            // The failed reason is written whatever the status is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmVerifyInfoFailedReason);
            // The mboundView5 panel is visible only for PASSED.
            com.elrerel.common.adapter.BindingAdapter.isVisible(this.mboundView5, vmVerifyInfoPassed);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.verifyInfo
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
        flag 3 (0x8L): vm.verifyInfo.getValue().status == PENDING ? true : vm.verifyInfo.getValue().status == AUDIO_CALL_NOT_ANSWERED
        flag 4 (0x10L): vm.verifyInfo.getValue().status == PENDING ? true : vm.verifyInfo.getValue().status == AUDIO_CALL_NOT_ANSWERED
        flag 5 (0x20L): vm.verifyInfo.getValue().status == REJECTED ? true : vm.verifyInfo.getValue().status == BANDED
        flag 6 (0x40L): vm.verifyInfo.getValue().status == REJECTED ? true : vm.verifyInfo.getValue().status == BANDED
    flag mapping end*/
}
