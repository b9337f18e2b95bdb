/*
 * Gives typed access to the pop_gift_list layout: a charge button, the gift RecyclerView, a
 * diamond-count text and the buttons container. Each is held in a final field set by the
 * constructor. Callers create or wrap the layout through the static inflate and bind overloads.
 * Each overload without a component adds DataBindingUtil's default component, then forwards to
 * inflateInternal or to ViewDataBinding.bind with R.layout.pop_gift_list.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elrerel.video.R;

/**
 * Base binding for pop_gift_list: one final field per view with an id, no variables.
 */
public abstract class PopGiftListBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCharge;

  @NonNull
  public final RecyclerView rvGift;

  @NonNull
  public final TextView tvDiamondNum;

  @NonNull
  public final LinearLayoutCompat viewButtons;

  /**
   * The four views are assigned in parameter order. Subclasses pass them already cast to these
   * types.
   */
  protected PopGiftListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCharge, RecyclerView rvGift, TextView tvDiamondNum, LinearLayoutCompat viewButtons) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCharge = btnCharge;
    this.rvGift = rvGift;
    this.tvDiamondNum = tvDiamondNum;
    this.viewButtons = viewButtons;
  }

  @NonNull
  public static PopGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates pop_gift_list into the given parent, or without one when root is null.
    return ViewDataBinding.<PopGiftListBinding>inflateInternal(inflater, R.layout.pop_gift_list, root, attachToRoot, component);
  }

  @NonNull
  public static PopGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers that have no parent at hand.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root.
    return ViewDataBinding.<PopGiftListBinding>inflateInternal(inflater, R.layout.pop_gift_list, null, false, component);
  }

  public static PopGiftListBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopGiftListBinding bind(@NonNull View view, @Nullable Object component) {
    // A view from any other layout makes this cast fail.
    return (PopGiftListBinding)bind(component, view, R.layout.pop_gift_list);
  }
}
