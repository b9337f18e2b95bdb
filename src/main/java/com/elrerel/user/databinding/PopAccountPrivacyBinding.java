package com.elrerel.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrerel.user.R;

/**
 * Binding for the pop_account_privacy layout. It exposes the five views that carry ids, and
 * instances come only from the static inflate and bind methods.
 */
public abstract class PopAccountPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final TextView btnOff;

  @NonNull
  public final TextView btnReopen;

  @NonNull
  public final AppCompatImageView ivState;

  @NonNull
  public final LinearLayoutCompat viewContent;

  /**
   * The view arguments are assigned by position, so callers must pass them in the declared order.
   * _localFieldCount is the number of observed fields this binding tracks.
   */
  protected PopAccountPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnClose, TextView btnOff, TextView btnReopen, AppCompatImageView ivState,
      LinearLayoutCompat viewContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnOff = btnOff;
    this.btnReopen = btnReopen;
    this.ivState = ivState;
    this.viewContent = viewContent;
  }

  @NonNull
  public static PopAccountPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and does not attach the result to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid breaking backwards compatibility on
   * builds that don't use the Binding Adapter feature of these data bindings.
   */
  @Deprecated
  @NonNull
  public static PopAccountPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopAccountPrivacyBinding>inflateInternal(inflater, R.layout.pop_account_privacy, null, false, component);
  }

  @NonNull
  public static PopAccountPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root. Root may be null, in which
    // case there is no parent to take layout parameters from.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid breaking backwards compatibility on
   * builds that don't use the Binding Adapter feature of these data bindings.
   */
  @Deprecated
  @NonNull
  public static PopAccountPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopAccountPrivacyBinding>inflateInternal(inflater, R.layout.pop_account_privacy, root, attachToRoot, component);
  }

  @NonNull
  public static PopAccountPrivacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid breaking backwards compatibility on
   * builds that don't use the Binding Adapter feature of these data bindings.
   */
  @Deprecated
  @NonNull
  public static PopAccountPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a pop_account_privacy layout. The binding class is looked up by
    // this layout id, so a view from another layout cannot produce this type.
    return (PopAccountPrivacyBinding)bind(component, view, R.layout.pop_account_privacy);
  }
}
