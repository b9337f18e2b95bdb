/*
 * Typed data binding handle for holder_call_history_stack, whose only mapped view is the ImageView
 * ivAvatar. The inflate overloads create the layout, and the bind overloads wrap an existing root.
 * Each path returns the concrete binding that ViewDataBinding builds for that layout id.
 */
package com.elrerel.app_anchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrerel.app_anchor.R;

/**
 * One avatar of the stacked last calls on the chat tab.
 */
public abstract class HolderCallHistoryStackBinding extends ViewDataBinding {
  public final ImageView ivAvatar;

  /**
   * _localFieldCount is forwarded unchanged. The subclass passes 0, so the base class tracks no
   * observable fields for this layout.
   */
  protected HolderCallHistoryStackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
  }

  @NonNull
  public static HolderCallHistoryStackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, the returned binding's root is not attached to root; getRoot()
   * returns the inflated view in either case.
   */
  @NonNull
  @Deprecated
  public static HolderCallHistoryStackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HolderCallHistoryStackBinding>inflateInternal(inflater, R.layout.holder_call_history_stack, root, attachToRoot, component);
  }

  @NonNull
  public static HolderCallHistoryStackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderCallHistoryStackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HolderCallHistoryStackBinding>inflateInternal(inflater, R.layout.holder_call_history_stack, null, false, component);
  }

  /**
   * The view should be the root of an inflated holder_call_history_stack layout; the result is
   * cast to this type.
   */
  @NonNull
  public static HolderCallHistoryStackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderCallHistoryStackBinding bind(@NonNull View view, @Nullable Object component) {
    return (HolderCallHistoryStackBinding)bind(component, view, R.layout.holder_call_history_stack);
  }
}
