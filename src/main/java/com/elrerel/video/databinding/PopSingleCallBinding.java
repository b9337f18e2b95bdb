/*
 * Data-binding class for the pop_single_call layout. It holds the three image views that carry ids
 * and offers factories that either inflate the layout or bind a view that is already inflated.
 * Every factory ends in ViewDataBinding.inflateInternal or bind with R.layout.pop_single_call, and
 * the overloads without a component pass DataBindingUtil.getDefaultComponent(). A concrete
 * subclass supplies the view references through the protected constructor.
 */
package com.elrerel.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.widget.AppCompatImageView;

import com.elrerel.video.R;

/**
 * Base binding for pop_single_call: one final field per view with an id, no variables.
 */
public abstract class PopSingleCallBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnAnswer;

  @NonNull
  public final AppCompatImageView btnCancel2;

  @NonNull
  public final AppCompatImageView ivAvatar;

  /**
   * The subclass passes in the views it found while mapping the layout. _localFieldCount goes
   * unchanged to ViewDataBinding, and the final fields keep these views for the binding's whole
   * life.
   */
  protected PopSingleCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnAnswer, AppCompatImageView btnCancel2, AppCompatImageView ivAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAnswer = btnAnswer;
    this.btnCancel2 = btnCancel2;
    this.ivAvatar = ivAvatar;
  }

  @NonNull
  public static PopSingleCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopSingleCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<PopSingleCallBinding>inflateInternal(inflater, R.layout.pop_single_call, root, attachToRoot, component);
  }

  @NonNull
  public static PopSingleCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopSingleCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root's XML layout params have no parent to
    // resolve against.
    return ViewDataBinding.<PopSingleCallBinding>inflateInternal(inflater, R.layout.pop_single_call, null, false, component);
  }

  public static PopSingleCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopSingleCallBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind resolves the binding for this layout id and returns a ViewDataBinding, which
    // the cast narrows.
    return (PopSingleCallBinding)bind(component, view, R.layout.pop_single_call);
  }
}
