/*
 * Holds the chat row layout's single text view. Static factories either inflate holder_chat_room
 * or bind an existing view to it, all through ViewDataBinding, using DataBindingUtil's default
 * component unless one is passed in.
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

public abstract class HolderChatRoomBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  /**
   * _localFieldCount is the number of observable slots the concrete subclass tracks; this
   * constructor only stores tvContent.
   */
  protected HolderChatRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
  }

  @NonNull
  public static HolderChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.holder_chat_room and returns its binding; attachToRoot
    // decides whether the view is added to root.
    return ViewDataBinding.<HolderChatRoomBinding>inflateInternal(inflater, R.layout.holder_chat_room, root, attachToRoot, component);
  }

  @NonNull
  public static HolderChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the view is returned unattached.
    return ViewDataBinding.<HolderChatRoomBinding>inflateInternal(inflater, R.layout.holder_chat_room, null, false, component);
  }

  public static HolderChatRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderChatRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // This wraps a view that is already inflated from holder_chat_room instead of inflating a new
    // one.
    return (HolderChatRoomBinding)bind(component, view, R.layout.holder_chat_room);
  }
}
