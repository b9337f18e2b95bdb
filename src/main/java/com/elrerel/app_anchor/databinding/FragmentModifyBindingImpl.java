/*
 * Shows the name, age and introduction from HomeVM.anchorVerifyInfoLD in the profile layout. Bit
 * 0x1 marks a LiveData change, 0x2 a new view model and 0x4 a full rebind. All three fall inside
 * 0x7, so any change re-reads the LiveData and rewrites all three text views. The banner and lists
 * are only exposed as fields and are never set here.
 */
package com.elrerel.app_anchor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elrerel.app_anchor.R;

public class FragmentModifyBindingImpl extends FragmentModifyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Bound views are tagged binding_1 to binding_3; the others are found by id.
        sViewsWithIds.put(R.id.banner, 4);
        sViewsWithIds.put(R.id.rv_indictor, 5);
        sViewsWithIds.put(R.id.btn_edit, 6);
        sViewsWithIds.put(R.id.rv_video, 7);
        sViewsWithIds.put(R.id.rv_my_gift, 8);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentModifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 view slots, indices 0 to 8; slots 4 to 8 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentModifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field: slot 0 is anchorVerifyInfoLD.
        super(bindingComponent, root, 1
            , (com.youth.banner.Banner) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Tags that located the bound text views are cleared once mapped.
        this.tvName.setTag(null);
        this.tvAge.setTag(null);
        this.tvContent.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind bit so the first pass fills the texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in 0x7, so the next pass rewrites every bound text.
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
        // Variable id 1 is vm; any other id returns false.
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
            // 0x2 is in 0x7, so a new view model re-reads its LiveData and moves the observer.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmAnchorVerifyInfoLD((androidx.lifecycle.MutableLiveData<com.elrerel.bean.AnchorVerifyInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmAnchorVerifyInfoLD(androidx.lifecycle.MutableLiveData<com.elrerel.bean.AnchorVerifyInfo> VmAnchorVerifyInfoLD, int fieldId) {
        // fieldId 0 means the LiveData value changed; other ids return false without marking
        // anything.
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
            // Zeroed under the same lock as the read, so changes during the pass set fresh bits
            // and cause another pass.
            mDirtyFlags = 0;
        }
        com.elrerel.app_anchor.page.main.HomeVM Vm = mVm;
        androidx.lifecycle.MutableLiveData<com.elrerel.bean.AnchorVerifyInfo> vmAnchorVerifyInfoLD = null;
        com.elrerel.bean.AnchorVerifyInfo vmAnchorVerifyInfoLDGetValue = null;

        // Both checks use 0x7, so any set bit leads to the LiveData read.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x7L) != 0) {

                    if ((Vm) != (null)) {
                        // read vm.anchorVerifyInfoLD
                        vmAnchorVerifyInfoLD = Vm.getAnchorVerifyInfoLD();
                    }
                    // A null Vm registers null here, releasing the observer on any previous
                    // LiveData.
                    updateLiveDataRegistration(0, vmAnchorVerifyInfoLD);

                    if ((vmAnchorVerifyInfoLD) != (null)) {
                        vmAnchorVerifyInfoLDGetValue = vmAnchorVerifyInfoLD.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, (vmAnchorVerifyInfoLDGetValue) != (null) ? vmAnchorVerifyInfoLDGetValue.getName() : null);
            // Age goes through String.valueOf, so an age of 25 shows as "25"; with no verify info
            // all three texts get null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAge, (vmAnchorVerifyInfoLDGetValue) != (null) ? java.lang.String.valueOf(vmAnchorVerifyInfoLDGetValue.getAge()) : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, (vmAnchorVerifyInfoLDGetValue) != (null) ? vmAnchorVerifyInfoLDGetValue.getIntroduction() : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.anchorVerifyInfoLD
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
