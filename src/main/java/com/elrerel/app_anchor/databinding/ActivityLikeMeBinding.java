/*
 * Gives typed access to the activity_like_me layout's app bar, refresh layout and list, and holds
 * the LikeMeVM bound to them. The static inflate and bind methods build the instance through the
 * data binding library. A subclass supplies setVm and assigns the views through the protected
 * constructor.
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
import com.elrerel.app_anchor.page.tabs.chat.likeMe.LikeMeVM;
import com.elrerel.widgets.AppBar;

/**
 * 喜欢我的
 */
public abstract class ActivityLikeMeBinding extends ViewDataBinding {
  /**
   * Subclasses read this when rebinding. It is null until setVm is called, and getVm returns it
   * unchanged.
   */
  @Bindable
  protected LikeMeVM mVm;

  public final AppBar appBar;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView rvList;

  /**
   * _localFieldCount is the number of observable slots a subclass registers with the base class.
   */
  protected ActivityLikeMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBar appBar, SmartRefreshLayout refreshLayout, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  /**
   * Implementations store the view model and schedule a rebind.
   */
  public abstract void setVm(@Nullable LikeMeVM vm);

  @Nullable
  public LikeMeVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityLikeMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLikeMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLikeMeBinding>inflateInternal(inflater, R.layout.activity_like_me, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLikeMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLikeMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLikeMeBinding>inflateInternal(inflater, R.layout.activity_like_me, null, false, component);
  }

  @NonNull
  public static ActivityLikeMeBinding bind(@NonNull View view) {
    // The view must come from activity_like_me, since the result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLikeMeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLikeMeBinding)bind(component, view, R.layout.activity_like_me);
  }
}
