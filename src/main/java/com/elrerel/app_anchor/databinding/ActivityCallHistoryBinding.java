/*
 * Gives typed access to the views of the activity_call_history layout and holds the CallHistoryVM
 * bound to them. The static inflate and bind methods build an instance through the data binding
 * library. The concrete subclass fills the three view fields and implements setVm, so setting the
 * view model schedules a rebind of the refresh layout and list.
 */
package com.elrerel.app_anchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elrerel.app_anchor.R;
import com.elrerel.app_anchor.page.tabs.chat.callHistory.CallHistoryVM;
import com.elrerel.widgets.AppBar;

/**
 * 通话历史
 */
public abstract class ActivityCallHistoryBinding extends ViewDataBinding {
  /**
   * The subclass reads this on each rebind. It stays null until setVm is called, and getVm returns
   * it unchanged.
   */
  @Bindable
  protected CallHistoryVM mVm;

  public final AppBar appBar;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView rvList;

  /**
   * _localFieldCount is the number of observable slots the subclass registers with the base class.
   * The views arrive already found in the inflated tree.
   */
  protected ActivityCallHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBar appBar, SmartRefreshLayout refreshLayout, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  /**
   * The subclass stores the view model, marks it dirty and requests a rebind. A null view model
   * leaves the adapters with null data.
   */
  public abstract void setVm(@Nullable CallHistoryVM vm);

  @Nullable
  public CallHistoryVM getVm() {
    return mVm;
  }

  /**
   * Uses the default binding component. When attachToRoot is false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCallHistoryBinding>inflateInternal(inflater, R.layout.activity_call_history, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is detached.
   */
  @NonNull
  public static ActivityCallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCallHistoryBinding>inflateInternal(inflater, R.layout.activity_call_history, null, false, component);
  }

  /**
   * The view must come from activity_call_history, because the result is cast to this binding
   * type.
   */
  @NonNull
  public static ActivityCallHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCallHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCallHistoryBinding)bind(component, view, R.layout.activity_call_history);
  }
}
