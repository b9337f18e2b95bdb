package com.elrerel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrerel.common.R;

/**
 * Binding for com_empty_list. ivIcon is the only view it exposes.
 */
public abstract class ComEmptyListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * ivIcon is final, so it is set once here from the value the subclass passes in.
   * _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected ComEmptyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
  }

  /**
   * Uses the default component. With attachToRoot true, the inflated view is added to root.
   */
  @NonNull
  public static ComEmptyListBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ComEmptyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComEmptyListBinding>inflateInternal(inflater, R.layout.com_empty_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the root element's layout params are not
   * resolved against any parent.
   */
  @NonNull
  public static ComEmptyListBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ComEmptyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ComEmptyListBinding>inflateInternal(inflater, R.layout.com_empty_list, null, false, component);
  }

  /**
   * view must be the root of com_empty_list carrying the tag the mapper expects. Any other tag
   * makes the mapper throw.
   */
  @NonNull
  public static ComEmptyListBinding bind(@NonNull View view) {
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
  public static ComEmptyListBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is annotated nullable, so callers must handle null.
    return (ComEmptyListBinding)bind(component, view, R.layout.com_empty_list);
  }
}
