/*
 * Holds the two view handles of one cancel-account reason row, its check mark and its text, plus
 * the static ways to get that binding from the holder_cancel_account layout. No variables are
 * declared, so nothing is bound automatically, and the text and check state change only through
 * the public tvContent and ivCheck fields. Overloads without a component pass DataBindingUtil's
 * default one on, and every path ends in ViewDataBinding's inflateInternal or bind.
 */
package com.elrerel.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrerel.user.R;

/**
 * Binding for holder_cancel_account: one reason row, its text and its check mark. No variables.
 */
public abstract class HolderCancelAccountBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final TextView tvContent;

  /**
   * The subclass passes 0 for _localFieldCount, since nothing is observed, and takes the two views
   * from its binding array.
   */
  protected HolderCancelAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivCheck,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.tvContent = tvContent;
  }

  @NonNull
  public static HolderCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true adds the row to root at once; with false, root only supplies
    // layout params.
    return ViewDataBinding.<HolderCancelAccountBinding>inflateInternal(inflater, R.layout.holder_cancel_account, root, attachToRoot, component);
  }

  @NonNull
  public static HolderCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HolderCancelAccountBinding>inflateInternal(inflater, R.layout.holder_cancel_account, null, false, component);
  }

  public static HolderCancelAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderCancelAccountBinding bind(@NonNull View view, @Nullable Object component) {
    return (HolderCancelAccountBinding)bind(component, view, R.layout.holder_cancel_account);
  }
}
