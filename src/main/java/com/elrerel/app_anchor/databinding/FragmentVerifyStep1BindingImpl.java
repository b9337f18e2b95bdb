/*
 * Connects a form layout to a VerifyVM. The edit field is two-way bound to the view model's user
 * name LiveData, a second text view shows the birthday LiveData, and a third view is enabled only
 * when both values are non-empty; clicking it calls next(1). LiveData observers and setVm set bits
 * in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock and refreshes only the views whose inputs changed. The text watcher and the click listener
 * are attached once, on the pass triggered by invalidateAll from the constructor.
 */
package com.elrerel.app_anchor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrerel.app_anchor.R;

public class FragmentVerifyStep1BindingImpl extends FragmentVerifyStep1Binding implements com.elrerel.app_anchor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings receives null for them.
        sIncludes = null;
        // The view with no binding expression is found by its id and placed in slot 4 of the
        // bindings array, not found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_pick_date, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the edit field's text changes, through the watcher installed in
        // executeBindings, and pushes the new text back into Vm.userNameData.
        @Override
        public void onChange() {
            // Inverse of Vm.userNameData.getValue()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            com.elrerel.app_anchor.page.verify.VerifyVM Vm = mVm;
            // If no view model or no LiveData is set yet, the typed text is dropped instead of
            // stored.
            if (Vm != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> VmUserNameData = Vm.getUserNameData();
                if (VmUserNameData != null) {
                    // While the observer registered as local field 0 is active, this value change
                    // reaches onChangeVmUserNameData, which sets bit 0x1 and schedules a rebind.
                    VmUserNameData.setValue(callbackArg_0);
                }
            }
        }
    };

    public FragmentVerifyStep1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has five slots: indices 0 to 3 hold the tagged views and index 4 holds the
        // id-mapped view from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentVerifyStep1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields, matching the LiveData registrations 0
        // and 1 made in executeBindings; bindings[4] is handed to the superclass as that view's
        // field.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag each bound view carried once mapBindings has used it to place the view in
        // the array.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Records this binding on the root view so that binding the same view again can find it.
        setRootTag(root);
        // listeners
        mCallback3 = new com.elrerel.app_anchor.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings reads every value and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x8 alone falls inside every input mask
                // (0xf, 0xe, 0xd, 0x8); it also replaces the all-ones starting value.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x8 from invalidateAll, means executeBindings still has work
            // to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one this binding accepts; any other id returns false, so the
        // caller learns it was not handled.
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
            // Bit 0x4 falls inside masks 0xf, 0xe and 0xd, so a new view model re-reads both
            // LiveData values and refreshes every bound view. It does not reattach the listeners,
            // which needs 0x8.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of bindable property id 1 before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration: 0 is the user name and 1
        // is the birthday. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmUserNameData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmBirthdayData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmUserNameData(androidx.lifecycle.MutableLiveData<java.lang.String> VmUserNameData, int fieldId) {
        // Only fieldId 0, the LiveData value itself, marks bit 0x1 and returns true so that a
        // rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBirthdayData(androidx.lifecycle.MutableLiveData<java.lang.String> VmBirthdayData, int fieldId) {
        // Follows the same rule as the user name, but marks bit 0x2.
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
            // Takes a snapshot of the flags and clears them under the lock. A change that arrives
            // during this pass sets new bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> VmUserNameData = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> VmBirthdayData = null;
        java.lang.String dataVmUserNameData = null;
        java.lang.String dataVmBirthdayData = null;
        com.elrerel.app_anchor.page.verify.VerifyVM Vm = mVm;
        boolean dataVmUserNameDataNotEmpty = false;
        boolean dataVmBirthdayDataNotEmpty = false;
        boolean dataVmUserNameDataNotEmptyAndBirthdayDataNotEmpty = false;

        // Any input bit from 0x1 to 0x8 leads to reading the user name, because the button's
        // enabled state depends on it whatever changed.
        if ((dirtyFlags & 0xfL) != 0) {

                if (Vm != null) {
                    // read Vm.userNameData
                    VmUserNameData = Vm.getUserNameData();
                }
                // Registration runs again on each pass, so the observer follows whichever LiveData
                // the current view model returns.
                updateLiveDataRegistration(0, VmUserNameData);

                if (VmUserNameData != null) {
                    // read Vm.userNameData.getValue()
                    dataVmUserNameData = VmUserNameData.getValue();
                }

                // read Vm.userNameData.getValue().length() > 0
                dataVmUserNameDataNotEmpty = (dataVmUserNameData != null ? dataVmUserNameData.length() : 0) > 0;

            // Records the result of the user-name test in the local copy only: 0x20 means
            // non-empty and 0x10 means empty. For example, "Ann" gives 0x20, while null or ""
            // gives 0x10, and the birthday length is never checked.
            if((dirtyFlags & 0xfL) != 0) {
                if(dataVmUserNameDataNotEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // The birthday is read here only when its LiveData, the view model or everything is
            // dirty; a user-name change alone (0x1) skips this block.
            if ((dirtyFlags & 0xeL) != 0) {

                if (Vm != null) {
                    // read Vm.birthdayData
                    VmBirthdayData = Vm.getBirthdayData();
                }
                updateLiveDataRegistration(1, VmBirthdayData);

                if (VmBirthdayData != null) {
                    // read Vm.birthdayData.getValue()
                    dataVmBirthdayData = VmBirthdayData.getValue();
                }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x20L) != 0) {

                // Reads the birthday again because the block above may have been skipped. With
                // only 0x1 dirty and a non-empty user name, this is where the birthday value comes
                // from.
                if (Vm != null) {
                    // read Vm.birthdayData
                    VmBirthdayData = Vm.getBirthdayData();
                }
            updateLiveDataRegistration(1, VmBirthdayData);

                if (VmBirthdayData != null) {
                    // read Vm.birthdayData.getValue()
                    dataVmBirthdayData = VmBirthdayData.getValue();
                }

                // read Vm.birthdayData.getValue().length() > 0
                dataVmBirthdayDataNotEmpty = (dataVmBirthdayData != null ? dataVmBirthdayData.length() : 0) > 0;
        }

        // The birthday result counts only when the user name is non-empty. User "Ann" with
        // birthday "" gives false; user "Ann" with birthday "x" gives true.
        if ((dirtyFlags & 0xfL) != 0) {

                // read userNameData not empty ? birthdayData not empty : false
                dataVmUserNameDataNotEmptyAndBirthdayDataNotEmpty = ((dataVmUserNameDataNotEmpty) ? (dataVmBirthdayDataNotEmpty) : (false));
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // Mask 0xd leaves out 0x2, so a birthday change does not rewrite the edit field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataVmUserNameData);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on the invalidateAll pass (bit 0x8), so the watcher and the click listener
            // are attached once rather than on every value change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            this.mboundView3.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Mask 0xe leaves out 0x1, so typing in the edit field does not rewrite the birthday
            // view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataVmBirthdayData);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Every input change updates the button; it is false unless both strings have a length
            // greater than zero.
            this.mboundView3.setEnabled(dataVmUserNameDataNotEmptyAndBirthdayDataNotEmpty);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Vm
        com.elrerel.app_anchor.page.verify.VerifyVM Vm = mVm;
        // Vm != null
        boolean VmJavaLangObjectNull = false;



        VmJavaLangObjectNull = (Vm) != (null);
        if (VmJavaLangObjectNull) {



            // sourceId is not checked because this binding has a single click callback; without a
            // view model the click does nothing.
            Vm.next(1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.userNameData
        flag 1 (0x2L): vm.birthdayData
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
        flag 4 (0x10L): vm.userNameData.getValue() is empty
        flag 5 (0x20L): vm.userNameData.getValue() is not empty
    flag mapping end*/
}
