/*
 * Exposes the close, off and reopen views of pop_work_status and routes the inflate and bind
 * overloads to ViewDataBinding with R.layout.pop_work_status; the overloads lacking a component
 * pass DataBindingUtil's default one.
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
 * Binding for R.layout.pop_work_status: the offline notice with reopen, keep-off and close buttons.
 */
public abstract class PopWorkStatusBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnOff;

  @NonNull
  public final TextView btnReopen;

  /**
   * Views arrive as btnClose, btnOff, btnReopen; the subclass supplies them from slots 1, 3 and 2
   * and passes 0 observed fields.
   */
  protected PopWorkStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, TextView btnOff, TextView btnReopen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnOff = btnOff;
    this.btnReopen = btnReopen;
  }

  @NonNull
  public static PopWorkStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopWorkStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.pop_work_status and returns its binding; with attachToRoot true the root
    // is also added to the given parent.
    return ViewDataBinding.<PopWorkStatusBinding>inflateInternal(inflater, R.layout.pop_work_status, root, attachToRoot, component);
  }

  @NonNull
  public static PopWorkStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is left detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopWorkStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopWorkStatusBinding>inflateInternal(inflater, R.layout.pop_work_status, null, false, component);
  }

  public static PopWorkStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopWorkStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be a pop_work_status root; the result is cast to this type.
    return (PopWorkStatusBinding)bind(component, view, R.layout.pop_work_status);
  }
}
