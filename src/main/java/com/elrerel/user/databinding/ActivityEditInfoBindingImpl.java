/*
 * Keeps the avatar image and the user name text in step with vm.userinfo. Setting vm, or a change
 * in the observed LiveData, raises a dirty bit and asks for a rebind; executeBindings then
 * snapshots the bits, re-reads the LiveData value and pushes avatar and name through their binding
 * adapters.
 */
package com.elrerel.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrerel.user.R;

public class ActivityEditInfoBindingImpl extends ActivityEditInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only the three id'd views get slots 3 to 5; slots 1 and 2 hold the expression-bound image
    // and text, which have no id.
    sViewsWithIds.put(R.id.app_bar, 3);
    sViewsWithIds.put(R.id.view_avatar, 4);
    sViewsWithIds.put(R.id.view_user_name, 5);
  }
  // views
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
  @NonNull
  private final androidx.appcompat.widget.AppCompatImageView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;

  public ActivityEditInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityEditInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is observed: vm.userinfo at index 0.
    super(bindingComponent, root, 1
        , (com.elrerel.widgets.AppBar) bindings[3]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
        );
    this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 alone passes the 0x7 test in executeBindings, so a full invalidate re-reads
        // everything.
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
    if (com.elrerel.user.BR.vm == variableId) {
        // Only BR.vm is accepted; any other id returns false and changes nothing.
        setVm((com.elrerel.ui.editInfo.EditInfoVM) variable);
    }
    else {
        variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setVm(@Nullable com.elrerel.ui.editInfo.EditInfoVM Vm) {
    this.mVm = Vm;
    synchronized(this) {
        // Or-ing keeps bits already pending, e.g. 0x1 from a LiveData change becomes 0x3.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(com.elrerel.user.BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeVmUserinfo((androidx.lifecycle.MutableLiveData<com.elrerel.bean.UserInfo>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmUserinfo(androidx.lifecycle.MutableLiveData<com.elrerel.bean.UserInfo> VmUserinfo, int fieldId) {
    // Only a change reported as BR._all sets bit 0x1; returning true tells the base class to
    // schedule a rebind, while false ignores the change.
    if (fieldId == com.elrerel.user.BR._all) {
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
        // Flags are copied and zeroed under the lock, so a change arriving during this pass sets
        // fresh bits and triggers another pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    androidx.lifecycle.MutableLiveData<com.elrerel.bean.UserInfo> vmUserinfo = null;
    com.elrerel.bean.UserInfo vmUserinfoGetValue = null;
    java.lang.String vmUserinfoAvatar = null;
    java.lang.String vmUserinfoUserName = null;
    com.elrerel.ui.editInfo.EditInfoVM Vm = mVm;

    // Any of the three bits reruns both the reads and the writes, e.g. 0x2 & 0x7 = 0x2.
    if ((dirtyFlags & 0x7L) != 0) {
        if (Vm != null) {
            // read vm.userinfo
            vmUserinfo = Vm.getUserinfo();
        }
        // Moves the local-field-0 observer onto the current LiveData and drops the old one; with a
        // null vm it gets null and no LiveData is watched.
        updateLiveDataRegistration(0, vmUserinfo);

        if (vmUserinfo != null) {
            // read vm.userinfo.getValue()
            vmUserinfoGetValue = vmUserinfo.getValue();
        }
        // A null vm, LiveData or value leaves avatar and name null, and null is still written to
        // both views.
        if (vmUserinfoGetValue != null) {
            // read vm.userinfo.getValue().avatar
            vmUserinfoAvatar = vmUserinfoGetValue.getAvatar();
            // read vm.userinfo.getValue().userName
            vmUserinfoUserName = vmUserinfoGetValue.getUserName();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {
        // setImageUserAvatar gets the avatar string for mboundView1, and the stock TextView
        // adapter sets the name text on mboundView2.
        com.elrerel.common.adapter.BindingAdapter.setImageUserAvatar(this.mboundView1, vmUserinfoAvatar);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmUserinfoUserName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm.userinfo
      flag 1 (0x2L): vm
      flag 2 (0x4L): null
    flag mapping end*/
}
