/*
 * Holds typed references to the six id'd views of pop_app_version: the tip text, the progress
 * container with its ProgressView and progress text, and the two buttons. Public overloads without
 * a component argument use DataBindingUtil's default component and forward to the deprecated ones.
 * Those pass R.layout.pop_app_version to inflateInternal or ViewDataBinding.bind. The concrete
 * subclass chosen there fills all six final fields in its constructor.
 */
package com.elrerel.app_anchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrerel.app_anchor.R;
import com.elrerel.widgets.ProgressView;

/**
 * Binding for R.layout.pop_app_version: the update tip, download progress and the update/install buttons.
 */
public abstract class PopAppVersionBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnInstall;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final LinearLayout viewProgress;

  @NonNull
  public final TextView viewTip;

  /**
   * Parameters come in name order (btnInstall, btnUpdate, progress, tvProgress, viewProgress,
   * viewTip). The implementation supplies them from slots 6, 5, 3, 4, 2 and 1.
   */
  protected PopAppVersionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnInstall, TextView btnUpdate, ProgressView progress, TextView tvProgress, LinearLayout viewProgress, TextView viewTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnInstall = btnInstall;
    this.btnUpdate = btnUpdate;
    this.progress = progress;
    this.tvProgress = tvProgress;
    this.viewProgress = viewProgress;
    this.viewTip = viewTip;
  }

  @NonNull
  public static PopAppVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopAppVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopAppVersionBinding>inflateInternal(inflater, R.layout.pop_app_version, root, attachToRoot, component);
  }

  @NonNull
  public static PopAppVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopAppVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout_ attributes are not applied, and the caller adds the
    // view itself.
    return ViewDataBinding.<PopAppVersionBinding>inflateInternal(inflater, R.layout.pop_app_version, null, false, component);
  }

  public static PopAppVersionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopAppVersionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when the view is the root of a pop_app_version layout.
    return (PopAppVersionBinding)bind(component, view, R.layout.pop_app_version);
  }
}
