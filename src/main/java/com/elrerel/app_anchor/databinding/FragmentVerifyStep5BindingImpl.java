/*
 * Keeps etIntroduction and VerifyVM.introductionData in step both ways. executeBindings pushes the
 * LiveData value into the field. The inverse listener writes edited text back with setValue, which
 * fires onChangeVmIntroductionData, sets 0x1 and schedules another pass. That pass sends the same
 * text back to the field, which the text adapter leaves alone when nothing changed. The text
 * watcher is installed only on passes with the full-rebind bit 0x4.
 */
package com.elrerel.app_anchor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrerel.app_anchor.R;

/**
 * Fifth step. The introduction field is two-way bound to introductionData; the submit button is
 * driven by the fragment.
 */
public class FragmentVerifyStep5BindingImpl extends FragmentVerifyStep5Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // btn_submit takes slot 2, which the constructor casts to TextView.
        sViewsWithIds.put(R.id.btn_submit, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etIntroductionandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change; it copies the current text into introductionData and does
        // nothing when vm or its LiveData is null.
        @Override
        public void onChange() {
            // Inverse of Vm.introductionData.getValue()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etIntroduction);
            com.elrerel.app_anchor.page.verify.VerifyVM Vm = mVm;
            if (Vm != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> VmIntroductionData = Vm.getIntroductionData();
                if (VmIntroductionData != null) {
                    // setValue notifies observers, including this binding's slot 0, which marks
                    // 0x1 and schedules a rebind.
                    VmIntroductionData.setValue(callbackArg_0);
                }
            }
        }
    };

    public FragmentVerifyStep5BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 view slots, indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentVerifyStep5BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field: slot 0 is introductionData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[1]
            );
        this.etIntroduction.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both the 0x7 and 0x4 checks, so the next pass sets the text and
                // installs the watcher.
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
            setVm((com.elrerel.app_anchor.page.verify.VerifyVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.elrerel.app_anchor.page.verify.VerifyVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x2 is in 0x7 but not 0x4, so a new view model reloads the text without reinstalling
            // the watcher.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmIntroductionData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIntroductionData(androidx.lifecycle.MutableLiveData<java.lang.String> VmIntroductionData, int fieldId) {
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
            // Zeroed under the lock, so edits made during the pass set fresh bits and cause
            // another pass.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> VmIntroductionData = null;
        java.lang.String dataVmIntroductionData = null;
        com.elrerel.app_anchor.page.verify.VerifyVM Vm = mVm;

        if ((dirtyFlags & 0x7L) != 0) {

                if (Vm != null) {
                    // read Vm.introductionData
                    VmIntroductionData = Vm.getIntroductionData();
                }
                // A null Vm registers null here, releasing the observer on any previous LiveData.
                updateLiveDataRegistration(0, VmIntroductionData);

                if (VmIntroductionData != null) {
                    // read Vm.introductionData.getValue()
                    dataVmIntroductionData = VmIntroductionData.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etIntroduction, dataVmIntroductionData);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The three null callbacks mean only the inverse listener is attached; it is added on
            // full-rebind passes only, not on each text update.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etIntroduction, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etIntroductionandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.introductionData
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
