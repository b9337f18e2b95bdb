/*
 * Gives typed access to the name field, app bar and confirm button of activity_user_info. It holds
 * the EditInfoVM whose userinfo name the subclass writes into the name field. Every inflate and
 * bind overload resolves to ViewDataBinding with R.layout.activity_user_info, using the default
 * component when none is passed.
 */
package com.elrerel.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrerel.ui.editInfo.EditInfoVM;
import com.elrerel.user.R;
import com.elrerel.widgets.AppBar;

/**
 * Binding for activity_user_info: holds an EditInfoVM as vm; the name field starts with vm.userinfo's name.
 */
public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  /**
   * Null until setVm runs; with no vm the subclass writes a null name into etUserName.
   */
  @Bindable
  protected EditInfoVM mVm;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final TextView btnSure;

  /**
   * The subclass passes 1 as _localFieldCount, for the single observed vm.userinfo.
   */
  protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etUserName,
      AppBar appBar,
      TextView btnSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etUserName = etUserName;
    this.appBar = appBar;
    this.btnSure = btnSure;
  }

  /**
   * Implemented in the subclass, which stores vm, sets flag 0x2 and requests a rebind.
   */
  public abstract void setVm(@Nullable EditInfoVM vm);

  @Nullable
  public EditInfoVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the root is not added to root, which only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent, so the root is unattached and gets no parent layout parameters.
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, null, false, component);
  }

  public static ActivityUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_user_info.
    return (ActivityUserInfoBinding)bind(component, view, R.layout.activity_user_info);
  }
}
