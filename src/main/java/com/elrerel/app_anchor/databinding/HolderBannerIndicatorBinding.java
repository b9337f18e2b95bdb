/*
 * Typed access to the holder_banner_indicator layout, with an ImageView as ivView and a plain View
 * as viewBorder. Callers either inflate the layout through the static inflate overloads or wrap an
 * existing root with bind. Both routes hand the work to ViewDataBinding, which builds the concrete
 * binding and fills these two fields through the protected constructor.
 */
package com.elrerel.app_anchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrerel.app_anchor.R;

/**
 * Thumbnail under the album banner; the border marks the page shown.
 */
public abstract class HolderBannerIndicatorBinding extends ViewDataBinding {
  public final ImageView ivView;

  /**
   * Typed only as View, so callers can change its visibility or background directly but need a
   * cast for any widget-specific method.
   */
  public final View viewBorder;

  /**
   * The view arguments are positional and come from the subclass's bindings array: slot 1 becomes
   * ivView and slot 2 becomes viewBorder.
   */
  protected HolderBannerIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivView,
      View viewBorder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivView = ivView;
    this.viewBorder = viewBorder;
  }

  @NonNull
  public static HolderBannerIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a component on each call is deprecated by the data binding library; the overload above
   * supplies the default component instead.
   */
  @NonNull
  @Deprecated
  public static HolderBannerIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HolderBannerIndicatorBinding>inflateInternal(inflater, R.layout.holder_banner_indicator, root, attachToRoot, component);
  }

  @NonNull
  public static HolderBannerIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderBannerIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HolderBannerIndicatorBinding>inflateInternal(inflater, R.layout.holder_banner_indicator, null, false, component);
  }

  /**
   * Expects the root view of an inflated holder_banner_indicator layout, and casts the binding the
   * mapper returns for that layout id.
   */
  @NonNull
  public static HolderBannerIndicatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderBannerIndicatorBinding bind(@NonNull View view, @Nullable Object component) {
    return (HolderBannerIndicatorBinding)bind(component, view, R.layout.holder_banner_indicator);
  }
}
