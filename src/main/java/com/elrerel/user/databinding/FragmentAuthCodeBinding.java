/*
 * Declares the typed view handles and the vm slot for the auth code screen, plus the static ways
 * to get a binding: inflating the fragment_auth_code layout, or attaching to a view that was
 * already inflated. Each inflate or bind overload without a component argument hands
 * DataBindingUtil's default component to its twin, so every path ends in ViewDataBinding's
 * inflateInternal or bind. The subclass supplies setVm and the rebinding logic, and getVm only
 * reads back the last value stored.
 */
package com.elrerel.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.elrerel.ui.login.phone.LoginPhoneVM;
import com.elrerel.widgets.SingleWordView;

/**
 * Binding for R.layout.fragment_auth_code with the LoginPhoneVM variable: the number, the error and the login and "Get code" button states are bound.
 */
public abstract class FragmentAuthCodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAuth;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView tvEnterPhone;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SingleWordView viewAuthCode;

  /**
   * Written only by the subclass's setVm, so it stays null, and getVm returns null, until a view
   * model is set.
   */
  @Bindable
  protected LoginPhoneVM mVm;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve. The views arrive
   * already resolved and, being final, are never reassigned.
   */
  protected FragmentAuthCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnAuth, TextView btnLogin, TextView tvEnterPhone, TextView tvTitle, SingleWordView viewAuthCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAuth = btnAuth;
    this.btnLogin = btnLogin;
    this.tvEnterPhone = tvEnterPhone;
    this.tvTitle = tvTitle;
    this.viewAuthCode = viewAuthCode;
  }

  public abstract void setVm(@Nullable LoginPhoneVM vm);

  @Nullable
  public LoginPhoneVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentAuthCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAuthCodeBinding>inflateInternal(inflater, com.elrerel.user.R.layout.fragment_auth_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAuthCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is returned without being attached to anything.
    return ViewDataBinding.<FragmentAuthCodeBinding>inflateInternal(inflater, com.elrerel.user.R.layout.fragment_auth_code, null, false, component);
  }

  public static FragmentAuthCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuthCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAuthCodeBinding)bind(component, view, com.elrerel.user.R.layout.fragment_auth_code);
  }
}
