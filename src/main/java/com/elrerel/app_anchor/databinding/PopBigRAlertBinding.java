/*
 * Gives typed access to the close icon, the reopen text button and the content text of
 * pop_big_r_alert, and offers the inflate and bind entry points for that layout. The overloads
 * without a component argument fill in DataBindingUtil's default component and forward to the
 * deprecated ones. Those pass R.layout.pop_big_r_alert to a ViewDataBinding helper. The helper
 * creates the concrete subclass, which sets the three final fields in its constructor.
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
 * Binding for R.layout.pop_big_r_alert: the missed-message text and the reopen/close buttons.
 */
public abstract class PopBigRAlertBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnReopen;

  @NonNull
  public final TextView tvContent;

  /**
   * Subclasses pass the views as btnClose, btnReopen, tvContent; _localFieldCount is the number of
   * observable fields they track.
   */
  protected PopBigRAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, TextView btnReopen, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnReopen = btnReopen;
    this.tvContent = tvContent;
  }

  @NonNull
  public static PopBigRAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was installed through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopBigRAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the root is added to root at once; otherwise root only lends layout
    // params.
    return ViewDataBinding.<PopBigRAlertBinding>inflateInternal(inflater, R.layout.pop_big_r_alert, root, attachToRoot, component);
  }

  @NonNull
  public static PopBigRAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopBigRAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes are dropped and the caller must place
    // the view, for example in a popup.
    return ViewDataBinding.<PopBigRAlertBinding>inflateInternal(inflater, R.layout.pop_big_r_alert, null, false, component);
  }

  public static PopBigRAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopBigRAlertBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when the view is the root of an inflated pop_big_r_alert layout.
    return (PopBigRAlertBinding)bind(component, view, R.layout.pop_big_r_alert);
  }
}
