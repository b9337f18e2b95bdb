/*
 * Holds the eight id'd views of pop_call_end as final fields and offers static inflate and bind
 * entry points that all end in ViewDataBinding's inflateInternal or bind with
 * R.layout.pop_call_end. The overloads without a component fill in DataBindingUtil's default
 * component and forward to the deprecated overloads, which do the work.
 */
package com.elrerel.app_anchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrerel.app_anchor.R;

/**
 * Binding for R.layout.pop_call_end: the call summary, gift income, tips, total and the close/ok buttons.
 */
public abstract class PopCallEndBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentGift;

  @NonNull
  public final TextView tvTipSecond;

  @NonNull
  public final TextView tvTipTrial;

  @NonNull
  public final TextView tvTotalNum;

  @NonNull
  public final LinearLayout viewGiftIncome;

  @NonNull
  public final TextView viewOk;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the views arrive
   * already found and cast, in the order of the fields above.
   */
  protected PopCallEndBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, TextView tvContent, TextView tvContentGift, TextView tvTipSecond, TextView tvTipTrial, TextView tvTotalNum, LinearLayout viewGiftIncome, TextView viewOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.tvContent = tvContent;
    this.tvContentGift = tvContentGift;
    this.tvTipSecond = tvTipSecond;
    this.tvTipTrial = tvTipTrial;
    this.tvTotalNum = tvTotalNum;
    this.viewGiftIncome = viewGiftIncome;
    this.viewOk = viewOk;
  }

  /**
   * A parent passed with attachToRoot false still supplies layout params for the root view without
   * adding the root to it.
   */
  @NonNull
  public static PopCallEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopCallEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopCallEndBinding>inflateInternal(inflater, R.layout.pop_call_end, root, attachToRoot, component);
  }

  @NonNull
  public static PopCallEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout width and height attributes have no parent to
    // produce layout params from.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopCallEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopCallEndBinding>inflateInternal(inflater, R.layout.pop_call_end, null, false, component);
  }

  public static PopCallEndBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopCallEndBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a pop_call_end layout; the result is cast to this type, so the
    // layout id here has to stay in step with the inflate calls above.
    return (PopCallEndBinding)bind(component, view, R.layout.pop_call_end);
  }
}
