/*
 * Typed handle on holder_gift_receive, exposing an ImageView and two TextViews as final, non-null
 * fields. The static inflate methods create the layout, and the bind methods attach to an existing
 * root. In each case ViewDataBinding constructs the concrete binding, which passes the mapped
 * views to the protected constructor.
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
 * Binding for R.layout.holder_gift_receive: one received gift (picture, name, count).
 */
public abstract class HolderGiftReceiveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvNum;

  /**
   * The three views are positional: the subclass supplies bindings slots 1, 2 and 3, in that
   * order.
   */
  protected HolderGiftReceiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGift, TextView tvGiftName, TextView tvNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGift = ivGift;
    this.tvGiftName = tvGiftName;
    this.tvNum = tvNum;
  }

  /**
   * Uses DataBindingUtil's default component. When root is given, the inflated view takes its
   * layout params from root.
   */
  @NonNull
  public static HolderGiftReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderGiftReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HolderGiftReceiveBinding>inflateInternal(inflater, R.layout.holder_gift_receive, root, attachToRoot, component);
  }

  /**
   * With no parent, the new root's layout_ attributes are ignored until a container adds it.
   */
  @NonNull
  public static HolderGiftReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderGiftReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HolderGiftReceiveBinding>inflateInternal(inflater, R.layout.holder_gift_receive, null, false, component);
  }

  /**
   * The view passed should be the root of an inflated holder_gift_receive layout; the binding
   * found for that layout id is cast to this type.
   */
  public static HolderGiftReceiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload that takes an explicit component; the overload above passes the default one.
   */
  @Deprecated
  public static HolderGiftReceiveBinding bind(@NonNull View view, @Nullable Object component) {
    return (HolderGiftReceiveBinding)bind(component, view, R.layout.holder_gift_receive);
  }
}
