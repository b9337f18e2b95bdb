/*
 * Data binding handle for holder_image with its single ImageView, ivPhoto. Inflating and binding
 * both go through ViewDataBinding, which creates the concrete binding and passes the view to the
 * protected constructor.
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
 * One image.
 */
public abstract class HolderImageBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and final, so it refers to the same view for the binding's
   * lifetime.
   */
  public final ImageView ivPhoto;

  protected HolderImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
  }

  /**
   * When attachToRoot is false, root only supplies layout params, and the caller must add
   * getRoot() to a container itself.
   */
  @NonNull
  public static HolderImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HolderImageBinding>inflateInternal(inflater, R.layout.holder_image, root, attachToRoot, component);
  }

  @NonNull
  public static HolderImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HolderImageBinding>inflateInternal(inflater, R.layout.holder_image, null, false, component);
  }

  /**
   * The view should be the root of an inflated holder_image layout; the returned binding is cast
   * to HolderImageBinding.
   */
  @NonNull
  public static HolderImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload with an explicit component; bind(view) passes the default component instead.
   */
  @NonNull
  @Deprecated
  public static HolderImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (HolderImageBinding)bind(component, view, R.layout.holder_image);
  }
}
