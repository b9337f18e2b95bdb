/*
 * Holds the close and go views of pop_task_center and supplies inflate and bind helpers that all
 * resolve to ViewDataBinding with R.layout.pop_task_center, adding DataBindingUtil's default
 * component where none is given.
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
 * Binding for R.layout.pop_task_center: the task center prompt with go and close buttons.
 */
public abstract class PopTaskCenterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnGo;

  /**
   * The two views arrive in the order btnClose, btnGo; the subclass passes 0 observed fields.
   */
  protected PopTaskCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, TextView btnGo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnGo = btnGo;
  }

  @NonNull
  public static PopTaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; the parent is used for layout params and is attached to
    // only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopTaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopTaskCenterBinding>inflateInternal(inflater, R.layout.pop_task_center, root, attachToRoot, component);
  }

  @NonNull
  public static PopTaskCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopTaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach: the returned root belongs to no view group until the caller adds
    // it.
    return ViewDataBinding.<PopTaskCenterBinding>inflateInternal(inflater, R.layout.pop_task_center, null, false, component);
  }

  public static PopTaskCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopTaskCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of pop_task_center.
    return (PopTaskCenterBinding)bind(component, view, R.layout.pop_task_center);
  }
}
