/*
 * Declares the typed view fields and the vm variable for the login layout, and routes every
 * inflate and bind overload to ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_login. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The concrete subclass supplies setVm and all binding
 * logic, and reads mVm on each pass.
 */
package com.elrerel.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.elrerel.ui.login.LoginVM;

/**
 * Binding for R.layout.activity_login with the LoginVM variable; ActivityLoginBindingImpl binds the privacy box and the expand state.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCheckPrivacy;

  @NonNull
  public final TextView btnExpand;

  @NonNull
  public final TextView btnPhoneFb;

  @NonNull
  public final TextView btnPhoneGp;

  @NonNull
  public final TextView btnPhoneLogin;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvLogo;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final LinearLayout viewPrivacy;

  /**
   * Current view model, null until setVm runs; the subclass reads it on each binding pass and in
   * the privacy click handler.
   */
  @Bindable
  protected LoginVM mVm;

  /**
   * Only stores views the subclass has already resolved; _localFieldCount tells the base class how
   * many observables it may track, and the subclass passes 3.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnCheckPrivacy, TextView btnExpand, TextView btnPhoneFb, TextView btnPhoneGp, TextView btnPhoneLogin, ImageView ivLogo, TextView tvLogo, TextView tvPrivacy, LinearLayout viewPrivacy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCheckPrivacy = btnCheckPrivacy;
    this.btnExpand = btnExpand;
    this.btnPhoneFb = btnPhoneFb;
    this.btnPhoneGp = btnPhoneGp;
    this.btnPhoneLogin = btnPhoneLogin;
    this.ivLogo = ivLogo;
    this.tvLogo = tvLogo;
    this.tvPrivacy = tvPrivacy;
    this.viewPrivacy = viewPrivacy;
  }

  /**
   * The subclass implementation stores vm, sets its dirty bit and requests a rebind.
   */
  public abstract void setVm(@Nullable LoginVM vm);

  @Nullable
  public LoginVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the returned root is not added to root, which then only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, com.elrerel.user.R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so no parent layout parameters apply to the returned root.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, com.elrerel.user.R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_login.
    return (ActivityLoginBinding)bind(component, view, com.elrerel.user.R.layout.activity_login);
  }
}
