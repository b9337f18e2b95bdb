/*
 * Gives typed access to the layout_host_start_video_call views: two Lottie animation views, two
 * cancel image views, a user-name text, and several containers. It also holds an optional
 * HostVideoCallVM in mVm. The constructor fills the view fields once. mVm stays null until setVm
 * is called, and getVm returns whatever value was last stored. The inflate and bind factories
 * follow the same pattern as the other bindings and use R.layout.layout_host_start_video_call.
 */
package com.elrerel.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrerel.video.R;
import com.elrerel.video.ui.hostVideoCall.HostVideoCallVM;

/**
 * Base binding for layout_host_start_video_call. It exposes the views that have ids and holds the
 * HostVideoCallVM variable. LayoutHostStartVideoCallBindingImpl supplies setVm and the change
 * tracking.
 */
public abstract class LayoutHostStartVideoCallBinding extends ViewDataBinding {
  /**
   * Typed as LottieAnimationView, so it can play animations as well as show an image.
   */
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView animConnect;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView btnAnswer;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView btnCancel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView btnCancel2;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat viewActionsWait;

  @NonNull
  public final android.widget.FrameLayout viewAvatar;

  @NonNull
  public final android.view.View viewBorder;

  /**
   * Typed as ConstraintLayout, unlike viewActionsWait, which is a LinearLayoutCompat. Changing a
   * view's type in the layout requires changing this type as well.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout viewDial;

  @Bindable
  protected HostVideoCallVM mVm;

  /**
   * The nine views are passed in field order, and _localFieldCount reserves slots for observed
   * fields, which the view model may need.
   */
  protected LayoutHostStartVideoCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.airbnb.lottie.LottieAnimationView animConnect, com.airbnb.lottie.LottieAnimationView btnAnswer,
      androidx.appcompat.widget.AppCompatImageView btnCancel, androidx.appcompat.widget.AppCompatImageView btnCancel2,
      TextView tvUserName, androidx.appcompat.widget.LinearLayoutCompat viewActionsWait,
      android.widget.FrameLayout viewAvatar, android.view.View viewBorder,
      androidx.constraintlayout.widget.ConstraintLayout viewDial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animConnect = animConnect;
    this.btnAnswer = btnAnswer;
    this.btnCancel = btnCancel;
    this.btnCancel2 = btnCancel2;
    this.tvUserName = tvUserName;
    this.viewActionsWait = viewActionsWait;
    this.viewAvatar = viewAvatar;
    this.viewBorder = viewBorder;
    this.viewDial = viewDial;
  }

  /**
   * Left abstract so that the subclass can store the view model and start a rebind. A null vm is
   * accepted.
   */
  public abstract void setVm(@Nullable HostVideoCallVM vm);

  @Nullable
  public HostVideoCallVM getVm() {
    return mVm;
  }

  @NonNull
  public static LayoutHostStartVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component and then inflates layout_host_start_video_call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHostStartVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument form, and both inflate the same layout
    // id.
    return ViewDataBinding.<LayoutHostStartVideoCallBinding>inflateInternal(inflater, R.layout.layout_host_start_video_call, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHostStartVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHostStartVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the root.
    return ViewDataBinding.<LayoutHostStartVideoCallBinding>inflateInternal(inflater, R.layout.layout_host_start_video_call, null, false, component);
  }

  public static LayoutHostStartVideoCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHostStartVideoCallBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires a view that was inflated from layout_host_start_video_call.
    return (LayoutHostStartVideoCallBinding)bind(component, view, R.layout.layout_host_start_video_call);
  }
}
