/*
 * Gives typed access to the holder_item_gift_price layout: an image view and two text views, each
 * in a final field set once by the constructor. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.holder_item_gift_price, and bind ends in
 * ViewDataBinding.bind for a view that is already inflated. When the caller passes no component,
 * DataBindingUtil's default component is used.
 */
package com.elrerel.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;

import com.elrerel.video.R;

/**
 * Base binding for holder_item_gift_price: one final field per view with an id, no variables.
 */
public abstract class HolderItemGiftPriceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivGift;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvName;

  /**
   * Receives views that the subclass has already looked up and cast. _localFieldCount sizes the
   * base class's table of observed fields.
   */
  protected HolderItemGiftPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivGift, TextView tvCoinNum, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGift = ivGift;
    this.tvCoinNum = tvCoinNum;
    this.tvName = tvName;
  }

  @NonNull
  public static HolderItemGiftPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered with DataBindingUtil as the default, so every overload without
    // a component behaves the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderItemGiftPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is the only thing that ties this binding to holder_item_gift_price.
    return ViewDataBinding.<HolderItemGiftPriceBinding>inflateInternal(inflater, R.layout.holder_item_gift_price, root, attachToRoot, component);
  }

  @NonNull
  public static HolderItemGiftPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderItemGiftPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is unattached and the
    // caller must add it to a parent.
    return ViewDataBinding.<HolderItemGiftPriceBinding>inflateInternal(inflater, R.layout.holder_item_gift_price, null, false, component);
  }

  public static HolderItemGiftPriceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderItemGiftPriceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view was inflated from holder_item_gift_price, because the
    // layout id decides which binding the base class returns.
    return (HolderItemGiftPriceBinding)bind(component, view, R.layout.holder_item_gift_price);
  }
}
