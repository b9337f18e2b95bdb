/*
 * Concrete binding for fragment_chat that keeps tvTotalNum and rvList in step with two LiveData
 * fields of the ConversationVM. setVm stores the model and marks it dirty. executeBindings then
 * reads getLikeCount and getCallList, registers each LiveData in local slots 0 and 1, and writes
 * the like count as text and the call list into the RecyclerView. When either LiveData emits,
 * onFieldChange sets only that field's dirty bit, so the next pass rewrites only the view that
 * depends on it. Bit 0x8 from invalidateAll forces both branches.
 */
package com.elrerel.app_anchor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elrerel.app_anchor.R;

public class FragmentChatBindingImpl extends FragmentChatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root is slot 0, tvTotalNum is 1 and rvList is 2. The id entries below fill slots 3
        // to 5, which gives the 6 that mapBindings is asked for.
        sViewsWithIds = new SparseIntArray();
        // Bound views are tagged binding_1 to binding_2; the others are found by id.
        sViewsWithIds.put(R.id.btn_live, 3);
        sViewsWithIds.put(R.id.btn_call_history, 4);
        sViewsWithIds.put(R.id.view_fragment, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of local observable slots: 0 for vm.likeCount and 1 for vm.callList.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.fragment.app.FragmentContainerView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The two bound views have their mapping tags cleared once they are found, just like the
        // root.
        this.tvTotalNum.setTag(null);
        this.rvList.setTag(null);
        setRootTag(root);
        // Requests the first pass. Bit 0x8 lies in both branch masks, so both views are written
        // even before a vm is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, because 0x8 alone already makes every branch
                // in executeBindings run.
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
        if (1 == variableId) {
            setVm((com.elrerel.app_anchor.page.tabs.chat.ConversationVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.elrerel.app_anchor.page.tabs.chat.ConversationVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 is the vm bit. It lies inside both 0xd and 0xe, so a new vm rereads and
            // re-registers both LiveData fields.
            mDirtyFlags |= 0x4L;
        }
        // 1 is the same id that setVariable maps to vm, so property listeners on this binding see
        // the change.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, 0 for likeCount and 1 for
        // callList; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmLikeCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVmCallList((androidx.lifecycle.MutableLiveData<com.elrerel.refresh.RefreshData<java.util.List<com.elrerel.app_anchor.page.tabs.chat.callHistory.bean.CallHistory>>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmLikeCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmLikeCount, int fieldId) {
        // fieldId 0 is what a LiveData registration reports on a value change. Returning true
        // makes ViewDataBinding request a rebind, with bit 0x1 marking only the like-count branch.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCallList(androidx.lifecycle.MutableLiveData<com.elrerel.refresh.RefreshData<java.util.List<com.elrerel.app_anchor.page.tabs.chat.callHistory.bean.CallHistory>>> VmCallList, int fieldId) {
        // Same as for likeCount, but it sets bit 0x2, which only the call-list branch tests.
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
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elrerel.app_anchor.page.tabs.chat.ConversationVM Vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmLikeCount = null;
        java.lang.Integer vmLikeCountGetValue = null;
        androidx.lifecycle.MutableLiveData<com.elrerel.refresh.RefreshData<java.util.List<com.elrerel.app_anchor.page.tabs.chat.callHistory.bean.CallHistory>>> vmCallList = null;
        com.elrerel.refresh.RefreshData<java.util.List<com.elrerel.app_anchor.page.tabs.chat.callHistory.bean.CallHistory>> vmCallListGetValue = null;

        // 0xf is the union of all four bits; with none set, nothing is read or registered.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is likeCount 0x1, vm 0x4 and full rebind 0x8. For example, if only callList
            // emits, the flags are 0x2, 0x2 & 0xd is 0, and this block and the tvTotalNum write
            // are skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if ((Vm) != (null)) {
                        // read vm.likeCount
                        vmLikeCount = Vm.getLikeCount();
                    }
                    // Registers the current LiveData in slot 0. When vm is null this passes null,
                    // which drops any observer left from an earlier vm.
                    updateLiveDataRegistration(0, vmLikeCount);

                    if ((vmLikeCount) != (null)) {
                        // The value is read once here; later changes arrive through
                        // onChangeVmLikeCount, but only while the binding has a lifecycle owner.
                        vmLikeCountGetValue = vmLikeCount.getValue();
                    }
            }
            // 0xe is callList 0x2, vm 0x4 and full rebind 0x8, so a like-count-only change (0x1)
            // skips this block.
            if ((dirtyFlags & 0xeL) != 0) {

                    if ((Vm) != (null)) {
                        // read vm.callList
                        vmCallList = Vm.getCallList();
                    }
                    // Slot 1 is re-registered in the same way, so switching vm moves the observer
                    // to the new call list.
                    updateLiveDataRegistration(1, vmCallList);

                    if ((vmCallList) != (null)) {
                        vmCallListGetValue = vmCallList.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // safeUnbox turns a null Integer into 0, so with no vm or no value the text is "0"; a
            // count of 12 becomes "12".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalNum, java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(vmLikeCountGetValue)));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The RefreshData is passed as a raw type; when the vm or its value is null, the
            // adapter receives null.
            com.elrerel.common.adapter.BindingAdapter.recyclerViewData(this.rvList, (com.elrerel.refresh.RefreshData) vmCallListGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.likeCount
        flag 1 (0x2L): vm.callList
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
