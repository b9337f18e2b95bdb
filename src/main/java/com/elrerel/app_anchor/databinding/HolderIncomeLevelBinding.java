/*
 * Holds the two text views of holder_income_level, handed in by a subclass constructor and kept in
 * public final fields. The static inflate overloads feed R.layout.holder_income_level to
 * ViewDataBinding.inflateInternal. The bind overloads pass an already inflated view to the library
 * and cast the result. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package com.elrerel.app_anchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrerel.app_anchor.R;

/**
 * One price level: the minutes and the gold per minute.
 */
public abstract class HolderIncomeLevelBinding extends ViewDataBinding {
  public final TextView tvMin;

  public final TextView tvNum;

  protected HolderIncomeLevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMin,
      TextView tvNum) {
    // The views are stored as given; nothing is read from or written to them here.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMin = tvMin;
    this.tvNum = tvNum;
  }

  @NonNull
  public static HolderIncomeLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderIncomeLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HolderIncomeLevelBinding>inflateInternal(inflater, R.layout.holder_income_level, root, attachToRoot, component);
  }

  @NonNull
  public static HolderIncomeLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderIncomeLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the view to a container itself.
    return ViewDataBinding.<HolderIncomeLevelBinding>inflateInternal(inflater, R.layout.holder_income_level, null, false, component);
  }

  @NonNull
  public static HolderIncomeLevelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderIncomeLevelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of holder_income_level.
    return (HolderIncomeLevelBinding)bind(component, view, R.layout.holder_income_level);
  }
}
