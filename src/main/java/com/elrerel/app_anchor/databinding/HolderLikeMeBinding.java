/*
 * Exposes the avatar, online marker, user name, info text and the chat and video call buttons of
 * holder_like_me as public final fields. A subclass passes these views to the constructor. The
 * static inflate overloads hand R.layout.holder_like_me to ViewDataBinding.inflateInternal. The
 * bind overloads cast the library's result for an already inflated view, and the forms without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.elrerel.app_anchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrerel.app_anchor.R;

/**
 * A user who likes the anchor, with chat and video call buttons.
 */
public abstract class HolderLikeMeBinding extends ViewDataBinding {
  public final ImageView ivAvatar;

  /**
   * Typed as a plain View, so only View methods such as visibility are available without a cast.
   */
  public final View viewOnline;

  public final TextView tvUserName;

  public final TextView tvInfo;

  public final ImageView btnChat;

  public final ImageView btnVideoCall;

  /**
   * The parameter order must match the subclass casts of bindings[1] to bindings[6]; btnChat and
   * btnVideoCall share a type, so swapping them would still compile.
   */
  protected HolderLikeMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar,
      View viewOnline,
      TextView tvUserName,
      TextView tvInfo,
      ImageView btnChat,
      ImageView btnVideoCall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.viewOnline = viewOnline;
    this.tvUserName = tvUserName;
    this.tvInfo = tvInfo;
    this.btnChat = btnChat;
    this.btnVideoCall = btnVideoCall;
  }

  @NonNull
  public static HolderLikeMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderLikeMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HolderLikeMeBinding>inflateInternal(inflater, R.layout.holder_like_me, root, attachToRoot, component);
  }

  @NonNull
  public static HolderLikeMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderLikeMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root to a container.
    return ViewDataBinding.<HolderLikeMeBinding>inflateInternal(inflater, R.layout.holder_like_me, null, false, component);
  }

  @NonNull
  public static HolderLikeMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderLikeMeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of holder_like_me.
    return (HolderLikeMeBinding)bind(component, view, R.layout.holder_like_me);
  }
}
