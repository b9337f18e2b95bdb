/*
 * Two-way binds the phone entry screen to a LoginPhoneVM. Going forward, executeBindings reads
 * countryCodeData, phoneNumData and errorMsg and writes them into the picker, the number field and
 * the error text. Going back, two InverseBindingListeners write picker and field edits straight
 * into the LiveData, and the resulting change flows forward again. Listeners are wired only on the
 * pass that invalidateAll triggers (bit 0x10), while value passes run on any flag. A Next click
 * goes through the numbered OnClickListener into _internalCallbackOnClick, which calls
 * vm.getAuthCode().
 */
package com.elrerel.user.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.elrerel.ui.login.phone.LoginPhoneVM;
import com.elrerel.user.R;
import com.elrerel.widgets.pickCNT.PickCNTAdapter;
import com.elrerel.widgets.pickCNT.PickCNTView;

/**
 * Binds the phone step: the country code picker and the number field are two-way bound to
 * countryCodeData and phoneNumData, errorMsg shows under them, and "Next" is enabled once a number
 * is typed and asks for the code (vm.getAuthCode()).
 */
public class FragmentPhoneBindingImpl extends FragmentPhoneBinding implements com.elrerel.user.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // tv_title and line_phone_num are found by id at slots 5 and 6; the other views sit at 0 to 4.
    sViewsWithIds.put(R.id.tv_title, 5);
    sViewsWithIds.put(R.id.line_phone_num, 6);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final PickCNTView mboundView1;
  @NonNull
  private final EditText mboundView2;
  @NonNull
  private final TextView mboundView3;
  // variables
  @Nullable
  private final View.OnClickListener mCallback1;
  // Inverse Binding Event Handlers
  private InverseBindingListener mboundView1androidCountryCodeAttrChanged = new InverseBindingListener() {
    // Runs when the picker reports a new code: it reads the code back from the view and stores it
    // in countryCodeData. With no vm or no LiveData, the edit is dropped.
    @Override
    public void onChange() {
      // Inverse of vm.countryCodeData.getValue()
      int callbackArg_0 = PickCNTAdapter.getCountryCode(mboundView1);
      LoginPhoneVM Vm = mVm;
      if (Vm != null) {
        MutableLiveData<Integer> VmCountryCodeData = Vm.getCountryCodeData();
        if (VmCountryCodeData != null) {
          // setValue must run on the main thread. The change sets bit 0x1 and schedules a forward
          // pass, which finds the picker already showing this code.
          VmCountryCodeData.setValue(callbackArg_0);
        }
      }
    }
  };
  /**
   * Works like the picker listener, but for the number field: each text change copies the field's
   * text into phoneNumData.
   */
  private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of vm.phoneNumData.getValue()
      String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
      LoginPhoneVM Vm = mVm;
      if (Vm != null) {
        MutableLiveData<String> VmPhoneNumData = Vm.getPhoneNumData();
        if (VmPhoneNumData != null) {
          VmPhoneNumData.setValue(callbackArg_0);
        }
      }
    }
  };

  public FragmentPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 observed fields: 0 countryCodeData, 1 phoneNumData, 2 errorMsg.
    super(bindingComponent, root, 3
        , (TextView) bindings[4]
        , (LinearLayout) bindings[6]
        , (TextView) bindings[5]
        );
    this.btnNext.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (PickCNTView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (EditText) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new com.elrerel.user.generated.callback.OnClickListener(this, 1);
    // mCallback1 must exist before this call, because the first pass attaches it to btnNext. Its
    // source id 1 is ignored by _internalCallbackOnClick, since Next is the only click.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is the only bit that also attaches the picker listener, the text watcher and the
        // click listener.
        mDirtyFlags = 0x10L;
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
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(com.elrerel.user.BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Accepts slots 0 to 2 only; a phone number change, for example, sets bit 0x2.
    if (fieldId == com.elrerel.user.BR._all && localFieldId >= 0 && localFieldId < 3) {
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
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    LoginPhoneVM Vm = mVm;
    MutableLiveData<Integer> VmCountryCodeData = null;
    MutableLiveData<String> VmPhoneNumData = null;
    MutableLiveData<String> VmErrorMsg = null;
    // Through safeUnbox, 0 is what the picker gets when vm or the code value is null.
    int countryCode = 0;
    String phoneNum = null;
    String errorMsg = null;

    if ((dirtyFlags & 0x1fL) != 0) {
        if (Vm != null) {
            // read vm.countryCodeData, vm.phoneNumData, vm.errorMsg
            VmCountryCodeData = Vm.getCountryCodeData();
            VmPhoneNumData = Vm.getPhoneNumData();
            VmErrorMsg = Vm.getErrorMsg();
        }
        updateLiveDataRegistration(0, VmCountryCodeData);
        updateLiveDataRegistration(1, VmPhoneNumData);
        updateLiveDataRegistration(2, VmErrorMsg);
        countryCode = safeUnbox(VmCountryCodeData != null ? VmCountryCodeData.getValue() : null);
        phoneNum = VmPhoneNumData != null ? VmPhoneNumData.getValue() : null;
        errorMsg = VmErrorMsg != null ? VmErrorMsg.getValue() : null;

        // The picker reports every code it is given, so an unchanged code is not set again.
        if (PickCNTAdapter.getCountryCode(this.mboundView1) != countryCode) {
            PickCNTAdapter.setCountryCode(this.mboundView1, countryCode);
        }
        // TextViewBindingAdapter.setText skips the update when the text already matches, so the
        // echo of the user's own typing does not reset the cursor.
        TextViewBindingAdapter.setText(this.mboundView2, phoneNum);
        TextViewBindingAdapter.setText(this.mboundView3, errorMsg);
        // vm.phoneNumData.getValue().length() > 0
        this.btnNext.setEnabled((phoneNum != null ? phoneNum.length() : 0) > 0);
    }
    // Only the invalidateAll pass wires listeners. A later setVm leaves them in place, and they
    // reach the new vm through mVm.
    if ((dirtyFlags & 0x10L) != 0) {
        PickCNTAdapter.setCountryCodeListener(this.mboundView1, mboundView1androidCountryCodeAttrChanged);
        // The three null callbacks mean only the inverse listener hears about text changes.
        TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        this.btnNext.setOnClickListener(mCallback1);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // vm.getAuthCode()
    LoginPhoneVM Vm = mVm;
    // With no vm set, a Next click does nothing.
    if (Vm != null) {
        Vm.getAuthCode();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm.countryCodeData
      flag 1 (0x2L): vm.phoneNumData
      flag 2 (0x4L): vm.errorMsg
      flag 3 (0x8L): vm
      flag 4 (0x10L): null
    flag mapping end*/
}
