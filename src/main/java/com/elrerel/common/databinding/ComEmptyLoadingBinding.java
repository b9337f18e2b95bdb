package com.elrerel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrerel.common.R;

/**
 * Binding for com_empty_loading. It exposes no views; only the root is bound.
 */
public abstract class ComEmptyLoadingBinding extends ViewDataBinding {
  /**
   * _localFieldCount passes straight to ViewDataBinding, and there are no view fields to store.
   */
  protected ComEmptyLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses the default component. With attachToRoot true, the inflated view is added to root.
   */
  @NonNull
  public static ComEmptyLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding Library to avoid resolution errors in execution environments where
   * DataBindingComponent is not resolved. Such environments may include the Layoutlib Renderer
   * in Android Studio or spying on the inflate methods of Binding classes with tools like Robolectric.
   * For more information, review the documenation for the Data Binding Library.
   */
  @Deprecated
  @NonNull
  public static ComEmptyLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComEmptyLoadingBinding>inflateInternal(inflater, R.layout.com_empty_loading, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the root element's layout params are not
   * resolved against any parent.
   */
  @NonNull
  public static ComEmptyLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding Library to avoid resolution errors in execution environments where
   * DataBindingComponent is not resolved. Such environments may include the Layoutlib Renderer
   * in Android Studio or spying on the inflate methods of Binding classes with tools like Robolectric.
   * For more information, review the documenation for the Data Binding Library.
   */
  @Deprecated
  @NonNull
  public static ComEmptyLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ComEmptyLoadingBinding>inflateInternal(inflater, R.layout.com_empty_loading, null, false, component);
  }

  /**
   * view must be the root of com_empty_loading carrying the tag the mapper expects. Any other tag
   * makes the mapper throw.
   */
  @NonNull
  public static ComEmptyLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding Library to avoid resolution errors in execution environments where
   * DataBindingComponent is not resolved. Such environments may include the Layoutlib Renderer
   * in Android Studio or spying on the bind method of Binding classes with tools like Robolectric.
   * For more information, review the documenation for the Data Binding Library.
   */
  @Deprecated
  @Nullable
  public static ComEmptyLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is annotated nullable, so callers must handle null.
    return (ComEmptyLoadingBinding)bind(component, view, R.layout.com_empty_loading);
  }
}
