/*
 * Exposes the RecyclerView and the TextView of pop_anchor_permission as final fields and offers
 * the inflate and bind entry points for that layout. Each public overload without a component
 * argument fills in DataBindingUtil's default component and forwards to its deprecated twin. The
 * twin hands R.layout.pop_anchor_permission to a ViewDataBinding helper. That helper builds the
 * concrete subclass, whose constructor sets both fields before the binding is returned.
 */
package com.elrerel.app_anchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrerel.app_anchor.R;

/**
 * Binding for R.layout.pop_anchor_permission: the permission list and the allow button.
 */
public abstract class PopAnchorPermissionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvPermissions;

  @NonNull
  public final TextView viewAllow;

  /**
   * Takes rvPermissions, then viewAllow; the implementation supplies them from slots 1 and 2.
   */
  protected PopAnchorPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvPermissions, TextView viewAllow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvPermissions = rvPermissions;
    this.viewAllow = viewAllow;
  }

  @NonNull
  public static PopAnchorPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent gives the root its layout params, and attachToRoot decides whether the root is
    // added right away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopAnchorPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopAnchorPermissionBinding>inflateInternal(inflater, R.layout.pop_anchor_permission, root, attachToRoot, component);
  }

  @NonNull
  public static PopAnchorPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopAnchorPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attaching, so the caller must place the returned root itself, for
    // example as a popup's content.
    return ViewDataBinding.<PopAnchorPermissionBinding>inflateInternal(inflater, R.layout.pop_anchor_permission, null, false, component);
  }

  public static PopAnchorPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopAnchorPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of a pop_anchor_permission layout for the cast to hold.
    return (PopAnchorPermissionBinding)bind(component, view, R.layout.pop_anchor_permission);
  }
}
