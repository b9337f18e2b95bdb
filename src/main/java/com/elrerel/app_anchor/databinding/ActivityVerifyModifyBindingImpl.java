/*
 * Binds a profile-editing screen to a ModifyVM. The user name, birthday and introduction values
 * flow from the view model's LiveData into two edit fields and a text view, and the submit
 * button's enabled state follows a Boolean LiveData. Edits typed into the two edit fields are
 * written back through inverse listeners. Pending work is kept as bits in mDirtyFlags: each
 * LiveData observer sets its own bit, setVm sets the vm bit and invalidateAll sets the one-time
 * bit. executeBindings takes and clears that mask under the lock, then reads and updates only the
 * groups whose bits are set.
 */
package com.elrerel.app_anchor.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.elrerel.app_anchor.R;

public class ActivityVerifyModifyBindingImpl extends ActivityVerifyModifyBinding  {

    /**
     * Null means mapBindings gets no included layouts to resolve for this screen.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array, so slots 5 to 9 are found by id. Slots 0
        // to 4 have no entry here and are the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 5);
        sViewsWithIds.put(R.id.btn_pick_date, 6);
        sViewsWithIds.put(R.id.rv_avatar, 7);
        sViewsWithIds.put(R.id.rv_abulm, 8);
        sViewsWithIds.put(R.id.rv_data, 9);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    
    private final androidx.appcompat.widget.AppCompatEditText mboundView1;
    
    private final android.widget.TextView mboundView2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etIntroductionandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back into vm.introductionData
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etIntroduction);
            // Copies mVm to a local so the null check and the later use see the same object even
            // if setVm runs in between.
            com.elrerel.app_anchor.page.modify.ModifyVM vm = mVm;
            if (vm != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vmIntroductionData = vm.getIntroductionData();
                if (vmIntroductionData != null) {
                    // Setting the value notifies the observer in slot 2, which sets bit 0x4 and
                    // schedules a rebind that pushes the value back into the field.
                    vmIntroductionData.setValue(text);
                }
            }
        }
    };
    /**
     * Same write-back as above, for the user name field mboundView1 into vm.userNameData.
     */
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back into vm.userNameData
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            com.elrerel.app_anchor.page.modify.ModifyVM vm = mVm;
            if (vm != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vmUserNameData = vm.getUserNameData();
                if (vmUserNameData != null) {
                    vmUserNameData.setValue(text);
                }
            }
        }
    };

    public ActivityVerifyModifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 10-slot array, one slot per index 0 to 9 used by the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityVerifyModifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observer slots (0 to 3) used by updateLiveDataRegistration and
        // onFieldChange, one per LiveData.
        super(bindingComponent, root, 4
            , (com.elrerel.widgets.AppBar) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            );
        this.btnSubmit.setTag(null);
        this.etIntroduction.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so the views show the view model's values as soon as one
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, leaving only bit 0x20. Every group mask in
                // executeBindings includes 0x20, so this one bit makes the next pass re-read all
                // four LiveData and attach the text watchers.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as a pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is vm. Any other id is ignored and reported back as not set.
        if (1 == variableId) {
            setVm((com.elrerel.app_anchor.page.modify.ModifyVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.elrerel.app_anchor.page.modify.ModifyVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x10 is part of every group mask, so a new view model makes the next pass fetch
            // and re-register all four LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is user name, 1 is
        // birthday, 2 is introduction and 3 is submit.
        switch (localFieldId) {
            case 0 :
                return onChangeVmUserNameData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmBirthdayData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmIntroductionData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmBtnSubmit((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmUserNameData(androidx.lifecycle.MutableLiveData<java.lang.String> VmUserNameData, int fieldId) {
        // Field id 0 means the LiveData value itself changed. Any other id sets no bit and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBirthdayData(androidx.lifecycle.MutableLiveData<java.lang.String> VmBirthdayData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIntroductionData(androidx.lifecycle.MutableLiveData<java.lang.String> VmIntroductionData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBtnSubmit(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmBtnSubmit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is snapshotted and cleared under the lock, so a change arriving during this
        // pass sets its bit again and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elrerel.app_anchor.page.modify.ModifyVM vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmBtnSubmit = null;
        java.lang.String vmUserNameDataGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmIntroductionData = null;
        java.lang.Boolean vmBtnSubmitGetValue = null;
        java.lang.String vmIntroductionDataGetValue = null;
        boolean vmBtnSubmitGetValueUnboxed = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmUserNameData = null;
        java.lang.String vmBirthdayDataGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmBirthdayData = null;

        // 0x3f covers all six bits, so no reads happen when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Example: a user name change (0x1), a new vm (0x10) or a full invalidate (0x20) all
            // hit 0x31, while a birthday-only change (0x2) skips this block.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (vm != null) {
                        // read vm.userNameData
                        vmUserNameData = vm.getUserNameData();
                    }
                    // Points observer slot 0 at the current LiveData, so its later setValue calls
                    // reach onFieldChange with id 0.
                    updateLiveDataRegistration(0, vmUserNameData);


                    if (vmUserNameData != null) {
                        // read vm.userNameData.getValue()
                        vmUserNameDataGet = vmUserNameData.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    if (vm != null) {
                        // read vm.birthdayData
                        vmBirthdayData = vm.getBirthdayData();
                    }
                    updateLiveDataRegistration(1, vmBirthdayData);


                    if (vmBirthdayData != null) {
                        // read vm.birthdayData.getValue()
                        vmBirthdayDataGetValue = vmBirthdayData.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    if (vm != null) {
                        // read vm.introductionData
                        vmIntroductionData = vm.getIntroductionData();
                    }
                    updateLiveDataRegistration(2, vmIntroductionData);


                    if (vmIntroductionData != null) {
                        // read vm.introductionData.getValue()
                        vmIntroductionDataGetValue = vmIntroductionData.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    if (vm != null) {
                        // read vm.btnSubmit
                        vmBtnSubmit = vm.getBtnSubmit();
                    }
                    updateLiveDataRegistration(3, vmBtnSubmit);


                    if (vmBtnSubmit != null) {
                        // read vm.btnSubmit.getValue()
                        vmBtnSubmitGetValue = vmBtnSubmit.getValue();
                    }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.btnSubmit.getValue())
                vmBtnSubmitGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(vmBtnSubmitGetValue);
            }
        }
        // View writes come after all reads and use the same masks, so each view is touched only
        // when its source changed.
        if ((dirtyFlags & 0x38L) != 0) {

            this.btnSubmit.setEnabled(vmBtnSubmitGetValueUnboxed);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etIntroduction, vmIntroductionDataGetValue);
        }
        // Watchers are attached only on the invalidate bit, not on vm changes. The listeners read
        // mVm at the moment they fire, so they never need re-attaching.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etIntroduction, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etIntroductionandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmUserNameDataGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The birthday value is display-only, with no inverse listener, so it changes only
            // through the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmBirthdayDataGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.userNameData
        flag 1 (0x2L): vm.birthdayData
        flag 2 (0x4L): vm.introductionData
        flag 3 (0x8L): vm.btnSubmit
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
    flag mapping end*/
}
