/*
 * Typed data binding handle for the holder_anchor_img layout, exposing its single ImageView as
 * ivDetail. The static inflate overloads build a new view tree from the layout, and the bind
 * overloads wrap a root that is already inflated. Both paths end in ViewDataBinding, which creates
 * the concrete binding and passes the mapped view into the protected constructor.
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
 * One album photo of the banner on the profile tab.
 */
public abstract class HolderAnchorImgBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, so it refers to the same view for as long as the
   * binding lives.
   */
  public final ImageView ivDetail;

  protected HolderAnchorImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDetail = ivDetail;
  }

  /**
   * Uses DataBindingUtil's default component. When attachToRoot is false, root only supplies
   * layout params, and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static HolderAnchorImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderAnchorImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HolderAnchorImgBinding>inflateInternal(inflater, R.layout.holder_anchor_img, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes are ignored until a
   * container adds the view.
   */
  @NonNull
  public static HolderAnchorImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderAnchorImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HolderAnchorImgBinding>inflateInternal(inflater, R.layout.holder_anchor_img, null, false, component);
  }

  /**
   * The view should be the root of an inflated holder_anchor_img layout; the binding found for
   * that layout id is cast to this type.
   */
  @NonNull
  public static HolderAnchorImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderAnchorImgBinding bind(@NonNull View view, @Nullable Object component) {
    return (HolderAnchorImgBinding)bind(component, view, R.layout.holder_anchor_img);
  }
}
