/*
 * Holds the eight views of holder_item_income_level that have ids: three image views, three text
 * views and two plain Views. The constructor fills one final field for each. The static inflate
 * and bind overloads turn a LayoutInflater or an existing view into this type. The overloads
 * without a component use DataBindingUtil's default, and each overload then reaches either
 * inflateInternal or bind with R.layout.holder_item_income_level.
 */
package com.elrerel.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;

import com.elrerel.video.R;

/**
 * Base binding for holder_item_income_level: one final field per view with an id, no variables.
 */
public abstract class HolderItemIncomeLevelBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivFinish;

  @NonNull
  public final AppCompatImageView ivLevelBg;

  @NonNull
  public final AppCompatImageView ivLocation;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvIndex2;

  @NonNull
  public final View viewStep1;

  @NonNull
  public final View viewStep2;

  /**
   * Assigns each view once. The parameters arrive in the same order as the fields, so a subclass
   * must pass them in exactly this order.
   */
  protected HolderItemIncomeLevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivFinish, AppCompatImageView ivLevelBg, AppCompatImageView ivLocation, TextView tvGold, TextView tvIndex, TextView tvIndex2, View viewStep1, View viewStep2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFinish = ivFinish;
    this.ivLevelBg = ivLevelBg;
    this.ivLocation = ivLocation;
    this.tvGold = tvGold;
    this.tvIndex = tvIndex;
    this.tvIndex2 = tvIndex2;
    this.viewStep1 = viewStep1;
    this.viewStep2 = viewStep2;
  }

  @NonNull
  public static HolderItemIncomeLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderItemIncomeLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the new view is added to root. In every case the
    // binding for the layout's own root is returned.
    return ViewDataBinding.<HolderItemIncomeLevelBinding>inflateInternal(inflater, R.layout.holder_item_income_level, root, attachToRoot, component);
  }

  @NonNull
  public static HolderItemIncomeLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // A convenience overload that neither supplies a parent nor attaches the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderItemIncomeLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root layout params in the XML are not resolved against any
    // container.
    return ViewDataBinding.<HolderItemIncomeLevelBinding>inflateInternal(inflater, R.layout.holder_item_income_level, null, false, component);
  }

  public static HolderItemIncomeLevelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderItemIncomeLevelBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails with a ClassCastException if the view does not come from holder_item_income_level.
    return (HolderItemIncomeLevelBinding)bind(component, view, R.layout.holder_item_income_level);
  }
}
