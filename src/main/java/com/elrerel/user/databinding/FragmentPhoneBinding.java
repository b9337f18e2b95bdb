/*
 * Declares the typed handles for the phone entry screen's Next button, number row and title, plus
 * the vm slot, and the static ways to get a binding for the fragment_phone layout. Overloads
 * without a component use DataBindingUtil's default one and end in ViewDataBinding's
 * inflateInternal or bind. The binding logic, setVm included, lives in the subclass, and getVm
 * returns the last view model stored, or null.
 */
package com.elrerel.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.elrerel.ui.login.phone.LoginPhoneVM;

/**
 * Binding for R.layout.fragment_phone with the LoginPhoneVM variable: country code and number are two-way bound.
 */
public abstract class FragmentPhoneBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnNext;

  @NonNull
  public final LinearLayout linePhoneNum;

  @NonNull
  public final TextView tvTitle;

  /**
   * Set only through the subclass's setVm. The two-way listeners there read it when an edit
   * happens, not when they are created.
   */
  @Bindable
  protected LoginPhoneVM mVm;

  /**
   * linePhoneNum and tvTitle are found by id and only exposed; the subclass binds no values to
   * them.
   */
  protected FragmentPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnNext, LinearLayout linePhoneNum, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.linePhoneNum = linePhoneNum;
    this.tvTitle = tvTitle;
  }

  public abstract void setVm(@Nullable LoginPhoneVM vm);

  @Nullable
  public LoginPhoneVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhoneBinding>inflateInternal(inflater, com.elrerel.user.R.layout.fragment_phone, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent and false means the inflated root comes back detached.
    return ViewDataBinding.<FragmentPhoneBinding>inflateInternal(inflater, com.elrerel.user.R.layout.fragment_phone, null, false, component);
  }

  public static FragmentPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPhoneBinding)bind(component, view, com.elrerel.user.R.layout.fragment_phone);
  }
}
