/*
 * Binds a HomeVM to the "me" layout. It shows the avatar, name, "ID:" uid and diamond count from
 * anchorVerifyInfoLD, and the connectTime text in tvOnline. setVm and LiveData changes set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock, re-registers observers on the current view model's LiveData, and updates only the views
 * whose bits are set. invalidateAll sets 0x8, which both update masks contain, so it refreshes
 * every bound view.
 */
package com.elrerel.app_anchor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elrerel.app_anchor.R;

public class FragmentMeBindingImpl extends FragmentMeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Bound views are tagged binding_1 to binding_5; the others are found by id.
        sViewsWithIds.put(R.id.btn_cop, 6);
        sViewsWithIds.put(R.id.view_balance, 7);
        sViewsWithIds.put(R.id.btn_tip, 8);
        sViewsWithIds.put(R.id.iv_tip, 9);
        sViewsWithIds.put(R.id.btn_reward, 10);
        sViewsWithIds.put(R.id.sw_work, 11);
        sViewsWithIds.put(R.id.view_income, 12);
        sViewsWithIds.put(R.id.view_price, 13);
        sViewsWithIds.put(R.id.tv_price, 14);
        sViewsWithIds.put(R.id.view_task, 15);
        sViewsWithIds.put(R.id.view_setting, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 view slots, indices 0 to 16; mapBindings fills the array from the tagged views and
        // from the ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields: slot 0 is anchorVerifyInfoLD and slot 1 is connectTime, matching the
        // cases in onFieldChange. The view arguments follow the superclass parameter order, so
        // their slot numbers are not sequential.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags that located the bound views are cleared once the views are mapped.
        this.mboundView0.setTag(null);
        this.ivAvatar.setTag(null);
        this.tvName.setTag(null);
        this.tvInfo.setTag(null);
        this.tvGolds.setTag(null);
        this.tvOnline.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind bit, so the first pass fills all five bound views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both 0xd and 0xe, so the next pass reads both LiveData values
                // and sets every bound view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still set, meaning a change has not yet reached the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is vm; any other id returns false so the caller knows it was not handled
        // here.
        if (1 == variableId) {
            setVm((com.elrerel.app_anchor.page.main.HomeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.elrerel.app_anchor.page.main.HomeVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 is in both masks, so a new view model refreshes all views and moves both
            // LiveData observers to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for verify info, 1 for
        // connect time; unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmAnchorVerifyInfoLD((androidx.lifecycle.MutableLiveData<com.elrerel.bean.AnchorVerifyInfo>) object, fieldId);
            case 1 :
                return onChangeVmConnectTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmAnchorVerifyInfoLD(androidx.lifecycle.MutableLiveData<com.elrerel.bean.AnchorVerifyInfo> VmAnchorVerifyInfoLD, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; any other id leaves the flags alone
        // and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmConnectTime(androidx.lifecycle.MutableLiveData<java.lang.String> VmConnectTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            // Reading and zeroing in one locked step means a change arriving mid-pass sets fresh
            // bits and triggers another pass.
            mDirtyFlags = 0;
        }
        com.elrerel.app_anchor.page.main.HomeVM Vm = mVm;
        androidx.lifecycle.MutableLiveData<com.elrerel.bean.AnchorVerifyInfo> vmAnchorVerifyInfoLD = null;
        com.elrerel.bean.AnchorVerifyInfo vmAnchorVerifyInfoLDGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmConnectTime = null;
        java.lang.String vmConnectTimeGetValue = null;

        // 0xf is the union of all four bits and only guards the reads below.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x1|0x4|0x8: verify info changed, vm replaced, or full rebind. A connectTime
            // change alone (0x2) skips this block.
            if ((dirtyFlags & 0xdL) != 0) {

                    if ((Vm) != (null)) {
                        // read vm.anchorVerifyInfoLD
                        vmAnchorVerifyInfoLD = Vm.getAnchorVerifyInfoLD();
                    }
                    // With a null Vm this registers null, which drops the observer on any previous
                    // LiveData.
                    updateLiveDataRegistration(0, vmAnchorVerifyInfoLD);

                    if ((vmAnchorVerifyInfoLD) != (null)) {
                        vmAnchorVerifyInfoLDGetValue = vmAnchorVerifyInfoLD.getValue();
                    }
            }
            // 0xe is 0x2|0x4|0x8, so a verify-info change alone (0x1) skips the connect time read.
            if ((dirtyFlags & 0xeL) != 0) {

                    if ((Vm) != (null)) {
                        // read vm.connectTime
                        vmConnectTime = Vm.getConnectTime();
                    }
                    updateLiveDataRegistration(1, vmConnectTime);

                    if ((vmConnectTime) != (null)) {
                        vmConnectTimeGetValue = vmConnectTime.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // With no verify info, the avatar, name and ID text get null, while tvGolds falls back
            // to "0".
            com.elrerel.common.adapter.BindingAdapter.setImageAnchorAvatar(this.ivAvatar, (vmAnchorVerifyInfoLDGetValue) != (null) ? vmAnchorVerifyInfoLDGetValue.getAvatar() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, (vmAnchorVerifyInfoLDGetValue) != (null) ? vmAnchorVerifyInfoLDGetValue.getName() : null);
            // Both the value and its user must be non-null; for example a uid of 123 shows as
            // "ID:123".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInfo, (vmAnchorVerifyInfoLDGetValue) != (null) && vmAnchorVerifyInfoLDGetValue.getUser() != null ? "ID:" + vmAnchorVerifyInfoLDGetValue.getUser().getUid() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGolds, (vmAnchorVerifyInfoLDGetValue) != (null) && vmAnchorVerifyInfoLDGetValue.getUser() != null ? java.lang.String.valueOf(vmAnchorVerifyInfoLDGetValue.getUser().getDiamonds()) : "0");
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Set on its own mask so connect time updates do not touch the profile views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOnline, vmConnectTimeGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.anchorVerifyInfoLD
        flag 1 (0x2L): vm.connectTime
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
