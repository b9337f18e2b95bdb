/*
 * Gives typed access to the activity_income_record layout's app bar, refresh layout and list, and
 * holds the IncomeRecord view model bound to them. The inflate and bind factories go through the
 * data binding library's default or given component. The concrete subclass assigns the view fields
 * and implements setVm, so a new view model triggers a rebind of the refresh layout and list.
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
import com.elrerel.app_anchor.page.incomeRecords.IncomeRecord;
import com.elrerel.widgets.AppBar;

public abstract class ActivityIncomeRecordBinding extends ViewDataBinding {
  /**
   * The subclass reads this during each rebind. It stays null until setVm is called, and getVm
   * hands it back unchanged.
   */
  @Bindable
  protected IncomeRecord mVm;

  public final AppBar appBar;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView rvList;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass tracks. The three
   * views are passed in already located in the inflated tree.
   */
  protected ActivityIncomeRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBar appBar, SmartRefreshLayout refreshLayout, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind.
   */
  public abstract void setVm(@Nullable IncomeRecord vm);

  @Nullable
  public IncomeRecord getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityIncomeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. If attachToRoot is false, root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIncomeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIncomeRecordBinding>inflateInternal(inflater, R.layout.activity_income_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIncomeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view returned is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIncomeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityIncomeRecordBinding>inflateInternal(inflater, R.layout.activity_income_record, null, false, component);
  }

  @NonNull
  public static ActivityIncomeRecordBinding bind(@NonNull View view) {
    // The view must come from activity_income_record, because the result is cast to this binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIncomeRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityIncomeRecordBinding)bind(component, view, R.layout.activity_income_record);
  }
}
