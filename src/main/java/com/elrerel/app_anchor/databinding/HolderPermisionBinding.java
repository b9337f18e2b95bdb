/*
 * Holds typed references to the three id'd views of holder_permision and creates bindings either
 * by inflating that layout or by attaching to a view that already holds it. Every inflate and bind
 * overload ends in a ViewDataBinding helper called with R.layout.holder_permision. The helper
 * picks the concrete subclass, so the binding is never constructed here. The final fields are set
 * once in the constructor, so callers can read them as soon as inflate or bind returns.
 */
package com.elrerel.app_anchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrerel.app_anchor.R;

/**
 * Binding for R.layout.holder_permision: one permission row (icon, title, granted mark).
 */
public abstract class HolderPermisionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheckState;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  /**
   * Subclasses must pass the views in this parameter order: ivCheckState, ivIcon, tvTitle.
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected HolderPermisionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCheckState, ImageView ivIcon, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheckState = ivCheckState;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static HolderPermisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the app-wide default component, which stays null unless one was installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderPermisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HolderPermisionBinding>inflateInternal(inflater, R.layout.holder_permision, root, attachToRoot, component);
  }

  @NonNull
  public static HolderPermisionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater drops the root's layout_ attributes and the caller must
    // add the returned root to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderPermisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HolderPermisionBinding>inflateInternal(inflater, R.layout.holder_permision, null, false, component);
  }

  public static HolderPermisionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderPermisionBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must be the root of an inflated
    // holder_permision layout.
    return (HolderPermisionBinding)bind(component, view, R.layout.holder_permision);
  }
}
