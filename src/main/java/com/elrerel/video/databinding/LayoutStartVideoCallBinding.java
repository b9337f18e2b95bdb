/*
 * Declares the views and the UserVideoCallVM variable for the layout_start_video_call layout,
 * along with static inflate and bind entry points. The concrete subclass supplies the mapped views
 * and setVm, and does the binding work.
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
import com.elrerel.video.ui.userVideoCall.UserVideoCallVM;

public abstract class LayoutStartVideoCallBinding extends ViewDataBinding {
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView animConnect;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView btnAnswer;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat btnAudioClose;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat btnAudioOpen;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat btnCameraClose;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat btnCameraOpen;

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

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout viewDial;

  /**
   * Holds the current view model, which getVm returns. It stays null until a subclass assigns it
   * in setVm.
   */
  @Bindable
  protected UserVideoCallVM mVm;

  /**
   * Each view argument comes from the tree the subclass has already mapped. _localFieldCount tells
   * the base class how many observable fields it will track.
   */
  protected LayoutStartVideoCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.airbnb.lottie.LottieAnimationView animConnect,
      com.airbnb.lottie.LottieAnimationView btnAnswer,
      androidx.appcompat.widget.LinearLayoutCompat btnAudioClose,
      androidx.appcompat.widget.LinearLayoutCompat btnAudioOpen,
      androidx.appcompat.widget.LinearLayoutCompat btnCameraClose,
      androidx.appcompat.widget.LinearLayoutCompat btnCameraOpen,
      androidx.appcompat.widget.AppCompatImageView btnCancel,
      androidx.appcompat.widget.AppCompatImageView btnCancel2, TextView tvUserName,
      androidx.appcompat.widget.LinearLayoutCompat viewActionsWait,
      android.widget.FrameLayout viewAvatar, android.view.View viewBorder,
      androidx.constraintlayout.widget.ConstraintLayout viewDial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animConnect = animConnect;
    this.btnAnswer = btnAnswer;
    this.btnAudioClose = btnAudioClose;
    this.btnAudioOpen = btnAudioOpen;
    this.btnCameraClose = btnCameraClose;
    this.btnCameraOpen = btnCameraOpen;
    this.btnCancel = btnCancel;
    this.btnCancel2 = btnCancel2;
    this.tvUserName = tvUserName;
    this.viewActionsWait = viewActionsWait;
    this.viewAvatar = viewAvatar;
    this.viewBorder = viewBorder;
    this.viewDial = viewDial;
  }

  /**
   * LayoutStartVideoCallBindingImpl implements this by storing the value, marking it dirty and
   * scheduling a rebind.
   */
  public abstract void setVm(@Nullable UserVideoCallVM vm);

  @Nullable
  public UserVideoCallVM getVm() {
    return mVm;
  }

  @NonNull
  public static LayoutStartVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. When attachToRoot is true the inflated tree is added
    // to root; when false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutStartVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutStartVideoCallBinding>inflateInternal(inflater, R.layout.layout_start_video_call, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutStartVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutStartVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutStartVideoCallBinding>inflateInternal(inflater, R.layout.layout_start_video_call, null, false, component);
  }

  public static LayoutStartVideoCallBinding bind(@NonNull View view) {
    // The view must be the root of an inflated layout_start_video_call tree, because the result is
    // cast to this binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutStartVideoCallBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutStartVideoCallBinding)bind(component, view, R.layout.layout_start_video_call);
  }
}
