/*
 * Gives typed access to the list_item_star layout and exposes its single image view as tvContent.
 * The inflate overloads without a component pass DataBindingUtil's default component on to the
 * deprecated overloads. Those inflate R.layout.list_item_star through inflateInternal. bind works
 * the same way for a view that is already inflated, passing that layout id to
 * ViewDataBinding.bind.
 */
package com.elrerel.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrerel.chat.R;

public abstract class ListItemStarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView tvContent;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the Impl passes 0.
   */
  protected ListItemStarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
  }

  @NonNull
  public static ListItemStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemStarBinding>inflateInternal(inflater, R.layout.list_item_star, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the new view is returned without being
    // attached to any parent.
    return ViewDataBinding.<ListItemStarBinding>inflateInternal(inflater, R.layout.list_item_star, null, false, component);
  }

  public static ListItemStarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemStarBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding is built, so a root whose tag is not
    // "layout/list_item_star_0" fails in the mapper's tag check before this cast.
    return (ListItemStarBinding)bind(component, view, R.layout.list_item_star);
  }
}
