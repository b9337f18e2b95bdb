/*
 * Connects a LoginVM to the login views through dirty bits. setVm and LiveData change callbacks
 * set bits in mDirtyFlags under the instance lock and ask for a rebind. executeBindings then
 * snapshots and clears the bits, re-registers the three LiveData fields and unboxes them with null
 * read as false. It then applies the visibilities and the check icon, while a click on the privacy
 * box goes through mCallback1 to _internalCallbackOnClick, which calls vm.checkPrivacy().
 */
package com.elrerel.user.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.elrerel.ui.login.LoginVM;
import com.elrerel.user.R;

/**
 * Binds the login screen: the privacy box shows checkPrivacyData and toggles it on click; the
 * "more" link hides for anchors and once expanded; the Google and quick-login buttons show only
 * when expanded.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding implements com.elrerel.user.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Views that have an id but no bound expression, keyed to their slots in the bindings array;
    // slots 0 to 3 are the root, btnExpand, the expand group and btnCheckPrivacy.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_phone_login, 4);
    sViewsWithIds.put(R.id.btn_phone_gp, 5);
    sViewsWithIds.put(R.id.btn_phone_fb, 6);
    sViewsWithIds.put(R.id.iv_logo, 7);
    sViewsWithIds.put(R.id.tv_logo, 8);
    sViewsWithIds.put(R.id.view_privacy, 9);
    sViewsWithIds.put(R.id.tv_privacy, 10);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;
  @NonNull
  private final LinearLayout mboundView2;
  // variables
  @Nullable
  private final View.OnClickListener mCallback1;

  public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the size of the bindings array, slots 0 to 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 observed fields: 0 isAnchor, 1 isLoginExpand, 2 checkPrivacyData.
    super(bindingComponent, root, 3
        , (ImageView) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (ImageView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[10]
        , (LinearLayout) bindings[9]
        );
    // Tags of bound views are cleared once they have been found.
    this.btnCheckPrivacy.setTag(null);
    this.btnExpand.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new com.elrerel.user.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 4 (0x10) attaches the click listener; it also lies inside the 0x1f mask, so the
        // same pass refreshes every value.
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
    // Any id other than BR.vm returns false, telling the caller the variable was not set here.
    if (com.elrerel.user.BR.vm == variableId) {
        setVm((LoginVM) variable);
    }
    else {
        variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setVm(@Nullable LoginVM Vm) {
    this.mVm = Vm;
    synchronized(this) {
        // Flag 3 (0x8) alone is enough to re-read all three LiveData fields, since executeBindings
        // tests the 0x1f mask as a whole.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(com.elrerel.user.BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Any change of the value of one of the three LiveData fields marks its flag.
    if (fieldId == com.elrerel.user.BR._all && localFieldId >= 0 && localFieldId < 3) {
        synchronized(this) {
            // For localFieldId 2 this is 1L << 2 = 0x4, the checkPrivacyData flag; returning true
            // asks for a rebind.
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
        // Snapshot and clear under the lock so a change arriving mid-pass sets a fresh bit instead
        // of being wiped.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    LoginVM Vm = mVm;
    MutableLiveData<Boolean> VmIsAnchor = null;
    MutableLiveData<Boolean> VmIsLoginExpand = null;
    MutableLiveData<Boolean> VmCheckPrivacyData = null;
    boolean isAnchor = false;
    boolean isLoginExpand = false;
    boolean checkPrivacy = false;

    // Any dirty bit refreshes every view below, even if only one LiveData changed.
    if ((dirtyFlags & 0x1fL) != 0) {
        if (Vm != null) {
            // read vm.isAnchor, vm.isLoginExpand, vm.checkPrivacyData
            VmIsAnchor = Vm.isAnchor();
            VmIsLoginExpand = Vm.isLoginExpand();
            VmCheckPrivacyData = Vm.getCheckPrivacyData();
        }
        // Runs even when vm is null: passing null drops the earlier observer, so a replaced view
        // model stops driving these views.
        updateLiveDataRegistration(0, VmIsAnchor);
        updateLiveDataRegistration(1, VmIsLoginExpand);
        updateLiveDataRegistration(2, VmCheckPrivacyData);
        // safeUnbox maps a null value to false; e.g. with isAnchor false and isLoginExpand still
        // unset, btnExpand is VISIBLE and the expand group GONE.
        isAnchor = safeUnbox(VmIsAnchor != null ? VmIsAnchor.getValue() : null);
        isLoginExpand = safeUnbox(VmIsLoginExpand != null ? VmIsLoginExpand.getValue() : null);
        checkPrivacy = safeUnbox(VmCheckPrivacyData != null ? VmCheckPrivacyData.getValue() : null);

        // vm.isAnchor || vm.isLoginExpand ? View.GONE : View.VISIBLE
        this.btnExpand.setVisibility((isAnchor || isLoginExpand) ? View.GONE : View.VISIBLE);
        // vm.isLoginExpand ? View.VISIBLE : View.GONE
        this.mboundView2.setVisibility(isLoginExpand ? View.VISIBLE : View.GONE);
        // vm.checkPrivacyData ? @mipmap/ic_circle_check : @mipmap/ic_circle_uncheck
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.btnCheckPrivacy,
            AppCompatResources.getDrawable(this.btnCheckPrivacy.getContext(), checkPrivacy ? R.mipmap.ic_circle_check : R.mipmap.ic_circle_uncheck));
    }
    if ((dirtyFlags & 0x10L) != 0) {
        // Attached only when flag 0x10 is set, that is on the first pass or after invalidateAll.
        this.btnCheckPrivacy.setOnClickListener(mCallback1);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // vm.checkPrivacy()
    LoginVM Vm = mVm;
    // A click with no vm bound does nothing.
    if (Vm != null) {
        Vm.checkPrivacy();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm.isAnchor
      flag 1 (0x2L): vm.isLoginExpand
      flag 2 (0x4L): vm.checkPrivacyData
      flag 3 (0x8L): vm
      flag 4 (0x10L): null
    flag mapping end*/
}
