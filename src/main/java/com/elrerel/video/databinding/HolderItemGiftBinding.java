/*
 * Exposes the gift item row's twelve views as public final fields. Static factories either inflate
 * holder_item_gift or bind an existing view, using DataBindingUtil's default component unless one
 * is passed. A subclass supplies the already-cast views through the protected constructor, which
 * only stores them.
 */
package com.elrerel.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrerel.video.R;
import com.elrerel.views.ComboGiftButton;

public abstract class HolderItemGiftBinding extends ViewDataBinding {
  @NonNull
  public final ComboGiftButton btnCombo;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivGift;

  @NonNull
  public final TextView tvDiamondNum;

  @NonNull
  public final TextView tvDiamondNum2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubscript;

  @NonNull
  public final FrameLayout viewGift;

  @NonNull
  public final LinearLayoutCompat viewPrice;

  @NonNull
  public final LinearLayoutCompat viewSelectPrice;

  @NonNull
  public final FrameLayout viewSubscript;

  /**
   * Views are matched by position, not by name. Swapping two arguments of the same type, such as
   * tvName and tvSubscript (both TextView), would still compile but assign the wrong views.
   */
  protected HolderItemGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComboGiftButton btnCombo, TextView btnSend, AppCompatImageView ivBg,
      AppCompatImageView ivGift, TextView tvDiamondNum, TextView tvDiamondNum2, TextView tvName,
      TextView tvSubscript, FrameLayout viewGift, LinearLayoutCompat viewPrice,
      LinearLayoutCompat viewSelectPrice, FrameLayout viewSubscript) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCombo = btnCombo;
    this.btnSend = btnSend;
    this.ivBg = ivBg;
    this.ivGift = ivGift;
    this.tvDiamondNum = tvDiamondNum;
    this.tvDiamondNum2 = tvDiamondNum2;
    this.tvName = tvName;
    this.tvSubscript = tvSubscript;
    this.viewGift = viewGift;
    this.viewPrice = viewPrice;
    this.viewSelectPrice = viewSelectPrice;
    this.viewSubscript = viewSubscript;
  }

  @NonNull
  public static HolderItemGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderItemGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root lets the XML's layout parameters apply even when attachToRoot is false; with
    // attachToRoot true, the view is added to root.
    return ViewDataBinding.<HolderItemGiftBinding>inflateInternal(inflater, R.layout.holder_item_gift, root, attachToRoot, component);
  }

  @NonNull
  public static HolderItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderItemGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view's layout_ attributes are not applied until the view is added
    // to a container.
    return ViewDataBinding.<HolderItemGiftBinding>inflateInternal(inflater, R.layout.holder_item_gift, null, false, component);
  }

  public static HolderItemGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderItemGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // This wraps a view that is already inflated from holder_item_gift; the result exposes the
    // same twelve fields as the inflated case.
    return (HolderItemGiftBinding)bind(component, view, R.layout.holder_item_gift);
  }
}
