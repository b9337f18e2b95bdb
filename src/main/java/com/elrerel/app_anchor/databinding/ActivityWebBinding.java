/*
 * Abstract binding for the activity_web layout. It holds the app bar, a WebView and a progress
 * frame with its text, and has no bindable variables. Static inflate and bind factories all
 * resolve to activity_web.
 */
package com.elrerel.app_anchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrerel.app_anchor.R;
import com.elrerel.widgets.AppBar;

public abstract class ActivityWebBinding extends ViewDataBinding {
  @NonNull
  public final AppBar appBar;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final FrameLayout viewProgress;

  @NonNull
  public final WebView web;

  /**
   * Stores the view references found by the subclass. _localFieldCount is the number of observed
   * slots.
   */
  protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBar appBar, TextView tvProgress, FrameLayout viewProgress, WebView web) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.tvProgress = tvProgress;
    this.viewProgress = viewProgress;
    this.web = web;
  }

  /**
   * Delegates with DataBindingUtil's default component.
   */
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_web into the optional parent and returns its binding.
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller places the root view.
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, null, false, component);
  }

  public static ActivityWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing activity_web view. The cast holds because the layout id selects this
    // binding type.
    return (ActivityWebBinding)bind(component, view, R.layout.activity_web);
  }
}
