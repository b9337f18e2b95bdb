/*
 * Exposes the check mark and text of one report reason row, built from the holder_report layout,
 * along with the static factories that inflate or attach such a binding. With no variables
 * declared, the row's content changes only through the public ivCheck and tvContent fields.
 * Factory overloads without a component argument hand DataBindingUtil's default component to their
 * twins, which call ViewDataBinding's inflateInternal or bind.
 */
package com.elrerel.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrerel.user.R;

/**
 * Binding for holder_report: one reason row, its text and its check mark. No variables.
 */
public abstract class HolderReportBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final TextView tvContent;

  /**
   * The subclass passes 0 for _localFieldCount, because it observes nothing.
   */
  protected HolderReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivCheck,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.tvContent = tvContent;
  }

  @NonNull
  public static HolderReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HolderReportBinding>inflateInternal(inflater, R.layout.holder_report, root, attachToRoot, component);
  }

  @NonNull
  public static HolderReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes cannot become layout params and are dropped.
    return ViewDataBinding.<HolderReportBinding>inflateInternal(inflater, R.layout.holder_report, null, false, component);
  }

  public static HolderReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderReportBinding bind(@NonNull View view, @Nullable Object component) {
    return (HolderReportBinding)bind(component, view, R.layout.holder_report);
  }
}
