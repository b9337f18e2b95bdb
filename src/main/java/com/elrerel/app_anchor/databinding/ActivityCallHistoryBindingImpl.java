/*
 * Keeps the call history refresh layout and list in step with the view model's dataSource
 * LiveData. setVm and LiveData callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock, reads the current RefreshData
 * and hands that same value to both the refresh layout adapter and the list adapter. The LiveData
 * is registered again at slot 0 on each such pass, so a replaced view model or LiveData changes
 * which source is observed.
 */
package com.elrerel.app_anchor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elrerel.app_anchor.R;

public class ActivityCallHistoryBindingImpl extends ActivityCallHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // app_bar has no binding expression, so it is found by id and placed at index 3 of the
        // bindings array.
        sViewsWithIds.put(R.id.app_bar, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCallHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots: 0 is the root layout, 1 the refresh layout, 2 the list and
        // 3 the app bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityCallHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for vm.dataSource.
        super(bindingComponent, root, 1
            , (com.elrerel.widgets.AppBar) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags that mapBindings matched. The app bar was found by id and
        // carries no such tag.
        this.mboundView0.setTag(null);
        this.refreshLayout.setTag(null);
        this.rvList.setTag(null);
        setRootTag(root);
        // Sets 0x4 so the first pass pushes state even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, but 0x4 alone passes the 0x7 test, so the
                // full binding still runs.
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
        // Only variable id 1 is accepted, and it routes to setVm. Any other id changes nothing and
        // returns false.
        if (1 == variableId) {
            setVm((com.elrerel.app_anchor.page.tabs.chat.callHistory.CallHistoryVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.elrerel.app_anchor.page.tabs.chat.callHistory.CallHistoryVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // The 0x2 bit forces the next pass to re-read vm.dataSource, even if the LiveData
            // itself has not changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmDataSource((androidx.lifecycle.MutableLiveData<com.elrerel.refresh.RefreshData<java.util.List<com.elrerel.app_anchor.page.tabs.chat.callHistory.bean.CallHistory>>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmDataSource(androidx.lifecycle.MutableLiveData<com.elrerel.refresh.RefreshData<java.util.List<com.elrerel.app_anchor.page.tabs.chat.callHistory.bean.CallHistory>>> VmDataSource, int fieldId) {
        // Only fieldId 0 sets 0x1 and reports a change. Other ids return false and cause no
        // rebind.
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
            // Copying and zeroing under the lock means a bit set during this pass is kept for the
            // next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elrerel.app_anchor.page.tabs.chat.callHistory.CallHistoryVM Vm = mVm;
        com.elrerel.refresh.RefreshData<java.util.List<com.elrerel.app_anchor.page.tabs.chat.callHistory.bean.CallHistory>> vmDataSourceGetValue = null;
        androidx.lifecycle.MutableLiveData<com.elrerel.refresh.RefreshData<java.util.List<com.elrerel.app_anchor.page.tabs.chat.callHistory.bean.CallHistory>>> vmDataSource = null;

        // 0x7 covers all three bits. For example, a new view model sets 0x2, and 0x2 & 0x7 = 2,
        // which is non-zero, so the data is re-read.
        if ((dirtyFlags & 0x7L) != 0) {

                    // read Vm != null
                    boolean VmJavaLangObjectNull = false;

                    VmJavaLangObjectNull = (Vm) != (null);
                    if (VmJavaLangObjectNull) {

                        vmDataSource = Vm.getDataSource();
                    }

                    // This runs even when vmDataSource is null, which drops the observer left on
                    // any previous LiveData.
                    updateLiveDataRegistration(0, vmDataSource);

                    if ((vmDataSource) != (null)) {

                        vmDataSourceGetValue = vmDataSource.getValue();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Both adapters get the same value. It is null when the view model, its LiveData or
            // the current value is null.
            com.elrerel.common.adapter.BindingAdapter.refreshLayout(this.refreshLayout, (com.elrerel.refresh.RefreshData) vmDataSourceGetValue);
            com.elrerel.common.adapter.BindingAdapter.recyclerViewData(this.rvList, (com.elrerel.refresh.RefreshData) vmDataSourceGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.dataSource
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
