/*
 * Keeps the auth code screen in step with a LoginPhoneVM by watching five LiveData values and
 * writing them into the views. Setting vm, or a change to any watched value, sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears the bits under the
 * object lock, re-reads every value and redraws all four bound views, whichever bit was set.
 * Registrations are refreshed on each pass, so swapping or clearing vm moves the observers to the
 * new LiveData objects or drops them.
 */
package com.elrerel.user.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.elrerel.ui.login.phone.LoginPhoneVM;
import com.elrerel.user.R;
import com.elrerel.widgets.SingleWordView;

/**
 * Binds the code step: the number the code went to ("+" code, number), errorMsg, the login
 * button, enabled once a code is typed, and "Get code", enabled once the countdown is at 0. The
 * code field, "Get code" and login clicks are wired by AuthCodeFragment.
 */
public class FragmentAuthCodeBindingImpl extends FragmentAuthCodeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Gives mapBindings the slots for views found by id: tv_title goes to index 4 and
    // view_auth_code to 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.view_auth_code, 5);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView2;

  public FragmentAuthCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root LinearLayout at 0, then the views at 1 to 6 in the order the super
    // constructor receives them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentAuthCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 5 observed fields: 0 countryCodeData, 1 phoneNumData, 2 errorMsg, 3 authCodeData, 4 countdown.
    super(bindingComponent, root, 5
        , (TextView) bindings[6]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[4]
        , (SingleWordView) bindings[5]
        );
    // Clears the tags these views were located by.
    this.btnAuth.setTag(null);
    this.btnLogin.setTag(null);
    this.tvEnterPhone.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Queues the first pass, so the views are filled even before a vm is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. 0x40 alone is enough, because executeBindings redraws
        // everything for any bit in 0x7f.
        mDirtyFlags = 0x40L;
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
        setVm((LoginPhoneVM) variable);
    }
    else {
        variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setVm(@Nullable LoginPhoneVM Vm) {
    this.mVm = Vm;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(com.elrerel.user.BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only changes reported with BR._all for slots 0 to 4 count. For example, a countdown change
    // in slot 4 sets bit 0x10.
    if (fieldId == com.elrerel.user.BR._all && localFieldId >= 0 && localFieldId < 5) {
        synchronized(this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Taking and clearing the flags together means a change that arrives mid-pass sets new
        // bits and triggers another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    LoginPhoneVM Vm = mVm;
    MutableLiveData<Integer> VmCountryCodeData = null;
    MutableLiveData<String> VmPhoneNumData = null;
    MutableLiveData<String> VmErrorMsg = null;
    MutableLiveData<String> VmAuthCodeData = null;
    MutableLiveData<Integer> VmCountdown = null;

    if ((dirtyFlags & 0x7fL) != 0) {
        if (Vm != null) {
            // read vm.countryCodeData, vm.phoneNumData, vm.errorMsg, vm.authCodeData, vm.countdown
            VmCountryCodeData = Vm.getCountryCodeData();
            VmPhoneNumData = Vm.getPhoneNumData();
            VmErrorMsg = Vm.getErrorMsg();
            VmAuthCodeData = Vm.getAuthCodeData();
            VmCountdown = Vm.getCountdown();
        }
        // Registering with null, as happens when vm is null, removes whatever observer the slot
        // held.
        updateLiveDataRegistration(0, VmCountryCodeData);
        updateLiveDataRegistration(1, VmPhoneNumData);
        updateLiveDataRegistration(2, VmErrorMsg);
        updateLiveDataRegistration(3, VmAuthCodeData);
        updateLiveDataRegistration(4, VmCountdown);
        // Values are read once per pass. For example, code 44 and number 7700 render as "+44
        // 7700", while a null number becomes an empty string, giving "+44 ".
        Integer countryCode = VmCountryCodeData != null ? VmCountryCodeData.getValue() : null;
        String phoneNum = VmPhoneNumData != null ? VmPhoneNumData.getValue() : null;
        String errorMsg = VmErrorMsg != null ? VmErrorMsg.getValue() : null;
        // A null code counts as length 0, so login stays disabled until at least one character is
        // entered.
        String authCode = VmAuthCodeData != null ? VmAuthCodeData.getValue() : null;
        // safeUnbox turns a null countdown into 0, so with no value or no vm "Get code" is
        // enabled, while a countdown of 60 disables it.
        Integer countdown = VmCountdown != null ? VmCountdown.getValue() : null;

        // "+" + vm.countryCodeData + " " + vm.phoneNumData
        TextViewBindingAdapter.setText(this.tvEnterPhone, "+" + countryCode + " " + (phoneNum != null ? phoneNum : ""));
        TextViewBindingAdapter.setText(this.mboundView2, errorMsg);
        // vm.authCodeData.getValue().length() > 0
        this.btnLogin.setEnabled((authCode != null ? authCode.length() : 0) > 0);
        // vm.countdown == 0
        this.btnAuth.setEnabled(ViewDataBinding.safeUnbox(countdown) == 0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm.countryCodeData
      flag 1 (0x2L): vm.phoneNumData
      flag 2 (0x4L): vm.errorMsg
      flag 3 (0x8L): vm.authCodeData
      flag 4 (0x10L): vm.countdown
      flag 5 (0x20L): vm
      flag 6 (0x40L): null
    flag mapping end*/
}
