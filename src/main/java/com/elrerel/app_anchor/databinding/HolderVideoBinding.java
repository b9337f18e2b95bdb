/*
 * Gives typed access to the ImageView of holder_video and provides the methods that create or
 * attach a binding for that layout. The non-deprecated overloads supply DataBindingUtil's default
 * component and forward to the deprecated ones. Those pass R.layout.holder_video to the
 * ViewDataBinding helpers, which choose the concrete subclass whose constructor fills ivPhoto.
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
 * One video cover.
 */
public abstract class HolderVideoBinding extends ViewDataBinding {
  public final ImageView ivPhoto;

  /**
   * ivPhoto is the only view; the implementation takes it from slot 1 of its mapped array.
   */
  protected HolderVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
  }

  @NonNull
  public static HolderVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params, and attachToRoot decides whether the root is added to it
    // at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HolderVideoBinding>inflateInternal(inflater, R.layout.holder_video, root, attachToRoot, component);
  }

  @NonNull
  public static HolderVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root gets no layout params from a container, and the caller has to add
    // it.
    return ViewDataBinding.<HolderVideoBinding>inflateInternal(inflater, R.layout.holder_video, null, false, component);
  }

  @NonNull
  public static HolderVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated holder_video layout for the cast to hold.
    return (HolderVideoBinding)bind(component, view, R.layout.holder_video);
  }
}
