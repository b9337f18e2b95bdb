/*
 * Abstract binding type for fragment_me that exposes sixteen views by field (three ImageViews, six
 * TextViews, a SwitchCompat, a FrameLayout and five LinearLayouts) and holds a HomeVM variable. A
 * subclass must pass the views to the constructor in parameter order and implement setVm, while
 * getVm just returns the stored field. The static inflate overloads create fragment_me through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an existing root of that layout.
 * The short forms supply DataBindingUtil's default component.
 */
package com.elrerel.app_anchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrerel.app_anchor.R;
import com.elrerel.app_anchor.page.main.HomeVM;

/**
 * Me tab: anchor card, balance, work switch with online time, and the rows to income, prices, tasks and settings.
 */
public abstract class FragmentMeBinding extends ViewDataBinding {
  /**
   * This is null until setVm is called; this class never writes it itself.
   */
  @Bindable
  protected HomeVM mVm;

  public final ImageView btnCop;

  public final TextView btnReward;

  public final FrameLayout btnTip;

  public final ImageView ivAvatar;

  public final ImageView ivTip;

  /**
   * Nothing in this class sets or listens to the switch's checked state.
   */
  public final SwitchCompat swWork;

  public final TextView tvGolds;

  public final TextView tvInfo;

  public final TextView tvName;

  public final TextView tvOnline;

  public final TextView tvPrice;

  public final LinearLayout viewBalance;

  public final LinearLayout viewIncome;

  public final LinearLayout viewPrice;

  public final LinearLayout viewSetting;

  public final LinearLayout viewTask;

  /**
   * Many parameters share a type, six TextViews and five LinearLayouts, so a swapped pair still
   * compiles but wires the wrong field.
   */
  protected FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCop,
      TextView btnReward,
      FrameLayout btnTip,
      ImageView ivAvatar,
      ImageView ivTip,
      SwitchCompat swWork,
      TextView tvGolds,
      TextView tvInfo,
      TextView tvName,
      TextView tvOnline,
      TextView tvPrice,
      LinearLayout viewBalance,
      LinearLayout viewIncome,
      LinearLayout viewPrice,
      LinearLayout viewSetting,
      LinearLayout viewTask) {
    // _localFieldCount tells the base class how many observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCop = btnCop;
    this.btnReward = btnReward;
    this.btnTip = btnTip;
    this.ivAvatar = ivAvatar;
    this.ivTip = ivTip;
    this.swWork = swWork;
    this.tvGolds = tvGolds;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvOnline = tvOnline;
    this.tvPrice = tvPrice;
    this.viewBalance = viewBalance;
    this.viewIncome = viewIncome;
    this.viewPrice = viewPrice;
    this.viewSetting = viewSetting;
    this.viewTask = viewTask;
  }

  /**
   * Abstract so the implementing class decides whether a new model marks bindings dirty and
   * requests a rebind.
   */
  public abstract void setVm(@Nullable HomeVM vm);

  @Nullable
  public HomeVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back unattached for the caller to place.
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, null, false, component);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeBinding bind(@NonNull View view, @Nullable Object component) {
    // This is valid only for the root view of a fragment_me inflation; otherwise the cast does not
    // hold.
    return (FragmentMeBinding)bind(component, view, R.layout.fragment_me);
  }
}
