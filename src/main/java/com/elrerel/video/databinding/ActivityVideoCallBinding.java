/*
 * Declares the typed view references and the UserVideoCallVM variable for the activity_video_call
 * layout, with static factories that either inflate that layout or attach to an already inflated
 * view. Each factory passes the layout id to ViewDataBinding, which picks the concrete binding
 * class; that class fills these fields through the protected constructor and implements setVm.
 * Callers set the view model through setVm and read it back with getVm.
 */
package com.elrerel.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrerel.video.R;
import com.elrerel.video.ui.userVideoCall.UserVideoCallVM;
import com.elrerel.widgets.StatusBar;

public abstract class ActivityVideoCallBinding extends ViewDataBinding {
  @NonNull
  public final StatusBar appStatus;

  @NonNull
  public final AppCompatImageView btnAudioCloseSmall;

  @NonNull
  public final AppCompatImageView btnAudioOpenSmall;

  @NonNull
  public final AppCompatImageView btnCameraCloseSmall;

  @NonNull
  public final AppCompatImageView btnCameraOpenSmall;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final FrameLayout btnDiamond;

  @NonNull
  public final FrameLayout btnGift;

  @NonNull
  public final AppCompatImageView btnReport;

  @NonNull
  public final AppCompatImageView btnSend;

  @NonNull
  public final AppCompatImageView btnSwitchVideo;

  @NonNull
  public final AppCompatEditText etChat;

  @NonNull
  public final FrameLayout flAni;

  @NonNull
  public final AppCompatImageView ivAvatarFull;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final ImageView ivFreeGift;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final LayoutStartVideoCallBinding layoutDial;

  @NonNull
  public final RecyclerView rvChatList;

  @NonNull
  public final RecyclerView rvGiftList;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final FrameLayout videoFull;

  @NonNull
  public final FrameLayout videoWindow;

  @NonNull
  public final ConstraintLayout viewChat;

  @NonNull
  public final ConstraintLayout viewGift;

  @NonNull
  public final LinearLayoutCompat viewInput;

  @NonNull
  public final LinearLayoutCompat viewNav;

  @NonNull
  public final ConstraintLayout viewRoot;

  @Bindable
  protected UserVideoCallVM mVm;

  /**
   * Only a subclass can call this; the views must arrive in this declaration order, and
   * _localFieldCount is the number of observable fields that the subclass tracks.
   */
  protected ActivityVideoCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StatusBar appStatus, AppCompatImageView btnAudioCloseSmall, AppCompatImageView btnAudioOpenSmall,
      AppCompatImageView btnCameraCloseSmall, AppCompatImageView btnCameraOpenSmall, AppCompatImageView btnClose,
      FrameLayout btnDiamond, FrameLayout btnGift, AppCompatImageView btnReport, AppCompatImageView btnSend,
      AppCompatImageView btnSwitchVideo, AppCompatEditText etChat, FrameLayout flAni,
      AppCompatImageView ivAvatarFull, ImageView ivDiamond, ImageView ivFreeGift, ImageView ivGift,
      LayoutStartVideoCallBinding layoutDial, RecyclerView rvChatList, RecyclerView rvGiftList,
      TextView tvDuration, FrameLayout videoFull, FrameLayout videoWindow,
      ConstraintLayout viewChat, ConstraintLayout viewGift, LinearLayoutCompat viewInput,
      LinearLayoutCompat viewNav, ConstraintLayout viewRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appStatus = appStatus;
    this.btnAudioCloseSmall = btnAudioCloseSmall;
    this.btnAudioOpenSmall = btnAudioOpenSmall;
    this.btnCameraCloseSmall = btnCameraCloseSmall;
    this.btnCameraOpenSmall = btnCameraOpenSmall;
    this.btnClose = btnClose;
    this.btnDiamond = btnDiamond;
    this.btnGift = btnGift;
    this.btnReport = btnReport;
    this.btnSend = btnSend;
    this.btnSwitchVideo = btnSwitchVideo;
    this.etChat = etChat;
    this.flAni = flAni;
    this.ivAvatarFull = ivAvatarFull;
    this.ivDiamond = ivDiamond;
    this.ivFreeGift = ivFreeGift;
    this.ivGift = ivGift;
    this.layoutDial = layoutDial;
    this.rvChatList = rvChatList;
    this.rvGiftList = rvGiftList;
    this.tvDuration = tvDuration;
    this.videoFull = videoFull;
    this.videoWindow = videoWindow;
    this.viewChat = viewChat;
    this.viewGift = viewGift;
    this.viewInput = viewInput;
    this.viewNav = viewNav;
    this.viewRoot = viewRoot;
  }

  /**
   * Left abstract, so the concrete binding decides how a new view model is stored and rebound;
   * getVm returns whatever mVm holds, which is null before any value is set.
   */
  public abstract void setVm(@Nullable UserVideoCallVM vm);

  @Nullable
  public UserVideoCallVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the returned binding's
    // root view is not added to it.
    return ViewDataBinding.<ActivityVideoCallBinding>inflateInternal(inflater, R.layout.activity_video_call, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself, for example with setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoCallBinding>inflateInternal(inflater, R.layout.activity_video_call, null, false, component);
  }

  /**
   * For a view already inflated from activity_video_call; the layout id tells ViewDataBinding
   * which binding class to create for that view.
   */
  public static ActivityVideoCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoCallBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVideoCallBinding)bind(component, view, R.layout.activity_video_call);
  }
}
