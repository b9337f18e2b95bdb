/*
 * Declares the five views of the pop_call_close layout and offers static inflate and bind entry
 * points. The layout declares no binding variable, so this type only hands out view references
 * taken from the mapped tree.
 */
package com.elrerel.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrerel.video.R;

public abstract class PopCallCloseBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView btnClose;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout viewBorder;

  /**
   * The subclass passes views already looked up in the inflated tree. _localFieldCount goes to the
   * base class unchanged.
   */
  protected PopCallCloseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, androidx.appcompat.widget.AppCompatImageView btnClose, TextView btnSubmit,
      TextView tvTitle, androidx.constraintlayout.widget.ConstraintLayout viewBorder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
    this.tvTitle = tvTitle;
    this.viewBorder = viewBorder;
  }

  @NonNull
  public static PopCallCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. When attachToRoot is false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopCallCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopCallCloseBinding>inflateInternal(inflater, R.layout.pop_call_close, root, attachToRoot, component);
  }

  @NonNull
  public static PopCallCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopCallCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<PopCallCloseBinding>inflateInternal(inflater, R.layout.pop_call_close, null, false, component);
  }

  public static PopCallCloseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopCallCloseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a pop_call_close tree, because the result is cast to this
    // binding type.
    return (PopCallCloseBinding)bind(component, view, R.layout.pop_call_close);
  }
}
