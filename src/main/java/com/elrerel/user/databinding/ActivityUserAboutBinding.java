/*
 * Holds typed handles to the about screen's app bar, logo, version text and privacy row, and maps
 * each inflate and bind overload onto ViewDataBinding with R.layout.activity_user_about. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). Nothing in this class sets text
 * or images.
 */
package com.elrerel.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrerel.user.R;
import com.elrerel.widgets.AppBar;

/**
 * Binding for activity_user_about: logo, version text and the privacy row. No variables.
 */
public abstract class ActivityUserAboutBinding extends ViewDataBinding {
  @NonNull
  public final AppBar appBar;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final LinearLayoutCompat viewPrivacy;

  /**
   * Stores views already resolved by the subclass, which passes 0 local fields.
   */
  protected ActivityUserAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBar appBar,
      ImageView ivLogo,
      TextView tvPrivacy,
      TextView tvVersion,
      LinearLayoutCompat viewPrivacy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.ivLogo = ivLogo;
    this.tvPrivacy = tvPrivacy;
    this.tvVersion = tvVersion;
    this.viewPrivacy = viewPrivacy;
  }

  @NonNull
  public static ActivityUserAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the root is not added to root, which only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserAboutBinding>inflateInternal(inflater, R.layout.activity_user_about, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent: the root comes back unattached, with no parent layout parameters.
    return ViewDataBinding.<ActivityUserAboutBinding>inflateInternal(inflater, R.layout.activity_user_about, null, false, component);
  }

  public static ActivityUserAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_user_about.
    return (ActivityUserAboutBinding)bind(component, view, R.layout.activity_user_about);
  }
}
