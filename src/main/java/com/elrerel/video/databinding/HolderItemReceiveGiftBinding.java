/*
 * Exposes the holder_item_receive_gift layout's two image views and two text views through final
 * fields that the constructor sets. The static factories have two forms: inflate creates the view
 * tree from R.layout.holder_item_receive_gift, and bind wraps a tree that already exists. Each
 * form without a component forwards to one with DataBindingUtil's default component.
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
 * Base binding for holder_item_receive_gift: one final field per view with an id, no variables.
 */
public abstract class HolderItemReceiveGiftBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivGift;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGiftNum;

  /**
   * Only subclasses call this constructor. They must pass the views already found in the inflated
   * tree, in field order.
   */
  protected HolderItemReceiveGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivAvatar, AppCompatImageView ivGift, TextView tvContent, TextView tvGiftNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivGift = ivGift;
    this.tvContent = tvContent;
    this.tvGiftNum = tvGiftNum;
  }

  @NonNull
  public static HolderItemReceiveGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderItemReceiveGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments are passed through unchanged, just as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<HolderItemReceiveGiftBinding>inflateInternal(inflater, R.layout.holder_item_receive_gift, root, attachToRoot, component);
  }

  @NonNull
  public static HolderItemReceiveGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view unattached and with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderItemReceiveGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes the parent to null and attachToRoot to false.
    return ViewDataBinding.<HolderItemReceiveGiftBinding>inflateInternal(inflater, R.layout.holder_item_receive_gift, null, false, component);
  }

  public static HolderItemReceiveGiftBinding bind(@NonNull View view) {
    // Uses the default component to wrap a view inflated elsewhere.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderItemReceiveGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the base bind, which is selected by the holder_item_receive_gift layout
    // id.
    return (HolderItemReceiveGiftBinding)bind(component, view, R.layout.holder_item_receive_gift);
  }
}
