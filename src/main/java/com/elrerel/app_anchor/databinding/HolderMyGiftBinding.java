/*
 * Exposes the gift image, name and count views of holder_my_gift as public final fields, set once
 * by the constructor from views a subclass has found. The static inflate overloads pass
 * R.layout.holder_my_gift to ViewDataBinding.inflateInternal. The bind overloads cast the
 * library's result for an existing view. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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
 * One gift of the gift wall: picture, name and count.
 */
public abstract class HolderMyGiftBinding extends ViewDataBinding {
  public final ImageView ivGift;

  public final TextView tvName;

  public final TextView tvNum;

  /**
   * tvName and tvNum share a type, so their order must match the subclass casts of bindings[2] and
   * bindings[3].
   */
  protected HolderMyGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGift,
      TextView tvName,
      TextView tvNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGift = ivGift;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @NonNull
  public static HolderMyGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderMyGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HolderMyGiftBinding>inflateInternal(inflater, R.layout.holder_my_gift, root, attachToRoot, component);
  }

  @NonNull
  public static HolderMyGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderMyGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root has no container until the caller adds one.
    return ViewDataBinding.<HolderMyGiftBinding>inflateInternal(inflater, R.layout.holder_my_gift, null, false, component);
  }

  @NonNull
  public static HolderMyGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderMyGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of holder_my_gift.
    return (HolderMyGiftBinding)bind(component, view, R.layout.holder_my_gift);
  }
}
