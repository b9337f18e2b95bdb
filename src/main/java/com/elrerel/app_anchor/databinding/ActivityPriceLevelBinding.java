/*
 * Abstract binding for the activity_price_level layout that exposes its app bar, text view and
 * list as final fields. Every static factory ends in one of two library calls: inflateInternal
 * with R.layout.activity_price_level, or bind with that id on an existing view. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). A generated subclass supplies
 * the view references through the protected constructor.
 */
package com.elrerel.app_anchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrerel.app_anchor.R;
import com.elrerel.widgets.AppBar;

/**
 * Price levels: gold per minute by call length.
 */
public abstract class ActivityPriceLevelBinding extends ViewDataBinding {
  public final AppBar appBar;

  public final TextView tvContent;

  public final RecyclerView rvPriceLevel;

  /**
   * Subclasses pass the views already found in the layout and the count of observed fields;
   * ActivityPriceLevelBindingImpl passes 0.
   */
  protected ActivityPriceLevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBar appBar,
      TextView tvContent,
      RecyclerView rvPriceLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.tvContent = tvContent;
    this.rvPriceLevel = rvPriceLevel;
  }

  @NonNull
  public static ActivityPriceLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPriceLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPriceLevelBinding>inflateInternal(inflater, R.layout.activity_price_level, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPriceLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPriceLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the layout detached.
    return ViewDataBinding.<ActivityPriceLevelBinding>inflateInternal(inflater, R.layout.activity_price_level, null, false, component);
  }

  @NonNull
  public static ActivityPriceLevelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPriceLevelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's generic binding result to this type.
    return (ActivityPriceLevelBinding)bind(component, view, R.layout.activity_price_level);
  }
}
