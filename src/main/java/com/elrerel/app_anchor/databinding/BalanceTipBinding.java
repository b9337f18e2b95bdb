/*
 * Abstract binding type for balance_tip that exposes a single TextView, tvContent, and has no
 * variables. The inflate overloads build the layout through ViewDataBinding.inflateInternal, and
 * the bind overloads wrap an existing root of it. The short overloads forward to the long ones
 * with DataBindingUtil's default component.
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
 * Tip that explains the coin kinds of the balance.
 */
public abstract class BalanceTipBinding extends ViewDataBinding {
  /**
   * This field is set once by the constructor from the mapped view, and no expression in this
   * binding writes to it, so its text is whatever the layout or outside code gives it.
   */
  public final TextView tvContent;

  /**
   * _localFieldCount is the number of observable slots; BalanceTipBindingImpl passes 0.
   */
  protected BalanceTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
  }

  @NonNull
  public static BalanceTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BalanceTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BalanceTipBinding>inflateInternal(inflater, R.layout.balance_tip, root, attachToRoot, component);
  }

  @NonNull
  public static BalanceTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BalanceTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root comes back unattached, and the caller must add it to a container
    // itself.
    return ViewDataBinding.<BalanceTipBinding>inflateInternal(inflater, R.layout.balance_tip, null, false, component);
  }

  @NonNull
  public static BalanceTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BalanceTipBinding bind(@NonNull View view, @Nullable Object component) {
    // This is valid only when view is the root of a balance_tip inflation.
    return (BalanceTipBinding)bind(component, view, R.layout.balance_tip);
  }
}
