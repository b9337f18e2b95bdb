/*
 * Exposes the avatar, user name, info container, date, duration and diamond views of
 * holder_income_record as public final fields. A subclass looks these views up and passes them to
 * the constructor. The static inflate overloads hand R.layout.holder_income_record to
 * ViewDataBinding.inflateInternal. The bind overloads cast the library's result for an existing
 * view, and the forms without a component use DataBindingUtil.getDefaultComponent().
 */
package com.elrerel.app_anchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrerel.app_anchor.R;

/**
 * One income record: source, date, call duration and amount.
 */
public abstract class HolderIncomeRecordBinding extends ViewDataBinding {
  public final ImageView ivAvatar;

  public final TextView tvUserName;

  /**
   * A LinearLayout container, unlike the other fields, which are single image or text views.
   */
  public final LinearLayout viewInfo;

  public final TextView tvDate;

  public final TextView tvDuration;

  public final TextView tvDiamond;

  /**
   * The parameter order must match the subclass casts of bindings[1] to bindings[6]; swapping two
   * text views would still compile but fill the wrong fields.
   */
  protected HolderIncomeRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar,
      TextView tvUserName,
      LinearLayout viewInfo,
      TextView tvDate,
      TextView tvDuration,
      TextView tvDiamond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvUserName = tvUserName;
    this.viewInfo = viewInfo;
    this.tvDate = tvDate;
    this.tvDuration = tvDuration;
    this.tvDiamond = tvDiamond;
  }

  @NonNull
  public static HolderIncomeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated root to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderIncomeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HolderIncomeRecordBinding>inflateInternal(inflater, R.layout.holder_income_record, root, attachToRoot, component);
  }

  @NonNull
  public static HolderIncomeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderIncomeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller places the returned root.
    return ViewDataBinding.<HolderIncomeRecordBinding>inflateInternal(inflater, R.layout.holder_income_record, null, false, component);
  }

  @NonNull
  public static HolderIncomeRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderIncomeRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of holder_income_record.
    return (HolderIncomeRecordBinding)bind(component, view, R.layout.holder_income_record);
  }
}
