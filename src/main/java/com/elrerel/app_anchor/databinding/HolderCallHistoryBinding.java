/*
 * Typed handle on the holder_call_history layout that holds its eight id-bearing views, four
 * ImageViews and four TextViews, as final fields. The inflate overloads create the view tree from
 * the layout, and the bind overloads wrap one that already exists. Both go through
 * ViewDataBinding, which builds the concrete binding and passes the views to the protected
 * constructor in a fixed order.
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
 * One call of the call history, with chat and video call buttons.
 */
public abstract class HolderCallHistoryBinding extends ViewDataBinding {
  public final ImageView ivAvatar;

  public final TextView tvUserName;

  public final ImageView ivCallState;

  public final TextView tvTime;

  public final TextView tvDuration;

  public final TextView tvDisconnect;

  /**
   * btnChat and btnVideoCall are ImageViews, not Buttons. Nothing in this class sets click
   * handling on them.
   */
  public final ImageView btnChat;

  public final ImageView btnVideoCall;

  /**
   * Parameters are positional and match bindings slots 1 to 8 in the subclass. Swapping two
   * arguments of the same type still compiles, but it wires the wrong view to a field.
   */
  protected HolderCallHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar,
      TextView tvUserName,
      ImageView ivCallState,
      TextView tvTime,
      TextView tvDuration,
      TextView tvDisconnect,
      ImageView btnChat,
      ImageView btnVideoCall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvUserName = tvUserName;
    this.ivCallState = ivCallState;
    this.tvTime = tvTime;
    this.tvDuration = tvDuration;
    this.tvDisconnect = tvDisconnect;
    this.btnChat = btnChat;
    this.btnVideoCall = btnVideoCall;
  }

  /**
   * Default-component entry point. The inflated view is attached to root only when attachToRoot is
   * true.
   */
  @NonNull
  public static HolderCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HolderCallHistoryBinding>inflateInternal(inflater, R.layout.holder_call_history, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root element's layout_ attributes are ignored until the view
   * is added to a container.
   */
  @NonNull
  public static HolderCallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HolderCallHistoryBinding>inflateInternal(inflater, R.layout.holder_call_history, null, false, component);
  }

  /**
   * The view given has to be the root of an inflated holder_call_history layout for the cast to
   * hold.
   */
  @NonNull
  public static HolderCallHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderCallHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (HolderCallHistoryBinding)bind(component, view, R.layout.holder_call_history);
  }
}
