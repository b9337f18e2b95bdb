/*
 * Holds typed handles to the settings screen views and maps each inflate and bind overload onto
 * ViewDataBinding with R.layout.activity_setting. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and those taking one are deprecated. No view state is
 * read or written here; the fields only pass views through.
 */
package com.elrerel.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrerel.user.R;
import com.elrerel.widgets.AppBar;

/**
 * Binding for activity_setting: the app bar, the camera and microphone switches and the about, cancel-account
 * and logout rows. No variables.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final AppBar appBar;

  @NonNull
  public final SwitchCompat swCamera;

  @NonNull
  public final SwitchCompat swMic;

  @NonNull
  public final LinearLayoutCompat viewAbout;

  @NonNull
  public final LinearLayoutCompat viewCancelAccount;

  @NonNull
  public final LinearLayoutCompat viewLogout;

  /**
   * Takes views the subclass resolved by id; the subclass passes 0 as _localFieldCount, so the
   * base class tracks no observables.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBar appBar,
      SwitchCompat swCamera,
      SwitchCompat swMic,
      LinearLayoutCompat viewAbout,
      LinearLayoutCompat viewCancelAccount,
      LinearLayoutCompat viewLogout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.swCamera = swCamera;
    this.swMic = swMic;
    this.viewAbout = viewAbout;
    this.viewCancelAccount = viewCancelAccount;
    this.viewLogout = viewLogout;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the root is not added to root, which only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent, so the root comes back unattached and without parent layout parameters.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view; the cast holds only for one inflated from activity_setting.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
