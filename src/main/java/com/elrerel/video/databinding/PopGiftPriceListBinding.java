/*
 * Gives typed access to the single id'd view of pop_gift_price_list, a RecyclerView stored in
 * rvGift. The static inflate overloads inflate R.layout.pop_gift_price_list, with or without a
 * parent. The bind overloads wrap a view that already exists. Overloads without a component use
 * DataBindingUtil's default one.
 */
package com.elrerel.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;

import com.elrerel.video.R;

/**
 * Base binding for pop_gift_price_list: one final field per view with an id, no variables.
 */
public abstract class PopGiftPriceListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvGift;

  protected PopGiftPriceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvGift) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvGift = rvGift;
  }

  @NonNull
  public static PopGiftPriceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopGiftPriceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id R.layout.pop_gift_price_list selects this binding.
    return ViewDataBinding.<PopGiftPriceListBinding>inflateInternal(inflater, R.layout.pop_gift_price_list, root, attachToRoot, component);
  }

  @NonNull
  public static PopGiftPriceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopGiftPriceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the caller adds the root view.
    return ViewDataBinding.<PopGiftPriceListBinding>inflateInternal(inflater, R.layout.pop_gift_price_list, null, false, component);
  }

  public static PopGiftPriceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopGiftPriceListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails for a view that was not inflated from pop_gift_price_list.
    return (PopGiftPriceListBinding)bind(component, view, R.layout.pop_gift_price_list);
  }
}
