/*
 * Links the home screen's view pager, tab bar and one tab item to HomeVM's tabIndex and
 * unReadCountLD LiveData, with the tab index bound in both directions. setVm and either LiveData
 * set bits in mDirtyFlags. executeBindings takes and clears those bits, re-reads only the parts
 * whose bits are set, pushes the tab index to the pager and tab bar, and pushes the unread count
 * to the tab item. A listener installed on a full pass writes index changes reported by the tab
 * bar back into vm.tabIndex.
 */
package com.elrerel.app_anchor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityHomeBindingImpl extends ActivityHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are found by id alone; all four bindings entries come from binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.elrerel.widgets.tabBar.TabItem mboundView3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener viewTabsandroidTabIndexAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.tabIndex
            //         is vm.tabIndex.setValue((int) callbackArg_0)
            int callbackArg_0 = com.elrerel.widgets.tabBar.TabsAdapter.getTabIndex(viewTabs);
            // localize variables for thread safety
            // vm.tabIndex
            androidx.lifecycle.MutableLiveData<java.lang.Integer> vmTabIndex = null;
            // vm
            com.elrerel.app_anchor.page.main.HomeVM vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmTabIndex = vm.getTabIndex();

                boolean vmTabIndexJavaLangObjectNull = (vmTabIndex) != (null);
                if (vmTabIndexJavaLangObjectNull) {

                    // While tabIndex is observed, this set leads to onChangeVmTabIndex and a
                    // rebind that writes the index back to the pager and tab bar.
                    vmTabIndex.setValue(((int) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root layout, 1 the view pager, 2 the tab bar and 3 the tab item.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for vm.tabIndex and 1 for vm.unReadCountLD.
        super(bindingComponent, root, 2
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            , (com.elrerel.widgets.tabBar.TabBar) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.elrerel.widgets.tabBar.TabItem) bindings[3];
        this.mboundView3.setTag(null);
        this.viewPager.setTag(null);
        this.viewTabs.setTag(null);
        setRootTag(root);
        // Sets only 0x8, which every mask in executeBindings includes. The first pass therefore
        // reads both values and installs the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Only variable id 1 is accepted, and it routes to setVm. Any other id returns false.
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
            // 0x4 is part of both 0xd and 0xe, so a new view model re-reads both LiveData fields.
            // It does not reinstall the listener, which needs 0x8.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls. Each handler sets its own bit
        // only for fieldId 0.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTabIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVmUnReadCountLD((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTabIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmTabIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmUnReadCountLD(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmUnReadCountLD, int fieldId) {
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
            // Taking and clearing the bits under the lock keeps any change flagged during this
            // pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmTabIndexGetValueUnboxed = 0;
        com.elrerel.app_anchor.page.main.HomeVM Vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmUnReadCountLD = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmTabIndex = null;
        java.lang.Integer vmUnReadCountLDGetValue = null;
        java.lang.Integer vmTabIndexGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {

                // 0xd is 0x8 | 0x4 | 0x1. For example, an unread count change sets only 0x2, and
                // 0x2 & 0xd = 0, so the tab index is neither re-read nor pushed.
                if ((dirtyFlags & 0xdL) != 0) {

                    // read Vm != null ? Vm.tabIndex : null
                    if ((Vm) != (null)) {

                        vmTabIndex = Vm.getTabIndex();
                    }

                    updateLiveDataRegistration(0, vmTabIndex);

                    // read vmTabIndex.getValue()
                    if ((vmTabIndex) != (null)) {

                        vmTabIndexGetValue = vmTabIndex.getValue();
                    }

                    // read safeUnbox(vmTabIndex.getValue())
                    vmTabIndexGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(vmTabIndexGetValue);
                }
                // 0xe is 0x8 | 0x4 | 0x2, the same triggers as above but with an unReadCountLD
                // change instead of tabIndex.
                if ((dirtyFlags & 0xeL) != 0) {

                    // read Vm != null ? Vm.unReadCountLD : null
                    if ((Vm) != (null)) {

                        vmUnReadCountLD = Vm.getUnReadCountLD();
                    }

                    // Registering with null drops the observer on any previous unread count
                    // LiveData.
                    updateLiveDataRegistration(1, vmUnReadCountLD);

                    // read vmUnReadCountLD.getValue()
                    if ((vmUnReadCountLD) != (null)) {

                        vmUnReadCountLDGetValue = vmUnReadCountLD.getValue();
                    }
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The Integer stays boxed, so the adapter can receive null.
            com.elrerel.widgets.tabBar.TabsAdapter.setUnreadCount(this.mboundView3, vmUnReadCountLDGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The pager and tab bar get the same index in one pass, which keeps them in step.
            com.elrerel.widgets.tabBar.TabsAdapter.setViewPager2Index(this.viewPager, vmTabIndexGetValueUnboxed);
            com.elrerel.widgets.tabBar.TabsAdapter.setTabIndex(this.viewTabs, vmTabIndexGetValueUnboxed);
        }
        // Only invalidateAll sets 0x8, so ordinary data changes never reinstall the listener.
        if ((dirtyFlags & 0x8L) != 0) {

            com.elrerel.widgets.tabBar.TabsAdapter.setTabIndexListener(this.viewTabs
                    , viewTabsandroidTabIndexAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.tabIndex
        flag 1 (0x2L): vm.unReadCountLD
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
