/*
 * Exposes the close button, get button, gift RecyclerView and total text of pop_gift_tip, and
 * routes every inflate and bind overload to ViewDataBinding with R.layout.pop_gift_tip. The
 * non-deprecated overloads only add DataBindingUtil's default component.
 */
package com.elrerel.app_anchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrerel.app_anchor.R;

/**
 * Binding for R.layout.pop_gift_tip: the received gifts grid, their total and the get/close buttons.
 */
public abstract class PopGiftTipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnGet;

  /**
   * The list is only exposed; this class sets no adapter on it, so the caller supplies one.
   */
  @NonNull
  public final RecyclerView rvGift;

  @NonNull
  public final TextView tvTotoal;

  /**
   * Views come in the field order above; the subclass passes 0 as _localFieldCount.
   */
  protected PopGiftTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, TextView btnGet, RecyclerView rvGift, TextView tvTotoal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnGet = btnGet;
    this.rvGift = rvGift;
    this.tvTotoal = tvTotoal;
  }

  @NonNull
  public static PopGiftTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopGiftTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopGiftTipBinding>inflateInternal(inflater, R.layout.pop_gift_tip, root, attachToRoot, component);
  }

  @NonNull
  public static PopGiftTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopGiftTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attach mean the returned root is detached and gets no
    // parent-derived layout params.
    return ViewDataBinding.<PopGiftTipBinding>inflateInternal(inflater, R.layout.pop_gift_tip, null, false, component);
  }

  public static PopGiftTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopGiftTipBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view that is the root of pop_gift_tip; the result is cast to this type.
    return (PopGiftTipBinding)bind(component, view, R.layout.pop_gift_tip);
  }
}
