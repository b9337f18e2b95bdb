/*
 * Gives typed access to the notify_inapp_msg layout and exposes its avatar image and its user name
 * and content text views. The inflate overloads without a component pass DataBindingUtil's default
 * component on to the deprecated overloads. Those inflate R.layout.notify_inapp_msg through
 * inflateInternal. bind works the same way for an already inflated view, passing that layout id to
 * ViewDataBinding.bind.
 */
package com.elrerel.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrerel.chat.R;

public abstract class NotifyInappMsgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvUserName;

  /**
   * The parameter order is ivAvatar, tvContent, tvUserName, which is not the slot order the Impl
   * gets from mapBindings, so every caller must match by name.
   */
  protected NotifyInappMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, TextView tvContent, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvContent = tvContent;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static NotifyInappMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotifyInappMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NotifyInappMsgBinding>inflateInternal(inflater, R.layout.notify_inapp_msg, root, attachToRoot, component);
  }

  @NonNull
  public static NotifyInappMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotifyInappMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the new view is returned without being
    // attached to any parent.
    return ViewDataBinding.<NotifyInappMsgBinding>inflateInternal(inflater, R.layout.notify_inapp_msg, null, false, component);
  }

  public static NotifyInappMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotifyInappMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // A root whose tag is not "layout/notify_inapp_msg_0" fails in the mapper's tag check before
    // this cast.
    return (NotifyInappMsgBinding)bind(component, view, R.layout.notify_inapp_msg);
  }
}
