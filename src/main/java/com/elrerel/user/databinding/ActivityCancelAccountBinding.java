/*
 * Declares the three view fields the screen code uses, plus the static inflate and bind factories.
 * Each factory resolves through ViewDataBinding, which inflates or maps the layout and returns the
 * concrete subclass, whose constructor fills these fields.
 */
package com.elrerel.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrerel.user.R;
import com.elrerel.widgets.AppBar;

/**
 * Binding for activity_cancel_account: the reason list and the Next button. No variables.
 */
public abstract class ActivityCancelAccountBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor from the subclass's mapped slots.
   */
  @NonNull
  public final AppBar appBar;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final RecyclerView rvData;

  protected ActivityCancelAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBar appBar,
      TextView btnNext,
      RecyclerView rvData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnNext = btnNext;
    this.rvData = rvData;
  }

  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component; root supplies layout params, and the inflated view is
    // added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate overloads that take a parent end here with this layout's id.
    return ViewDataBinding.<ActivityCancelAccountBinding>inflateInternal(inflater, R.layout.activity_cancel_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, as for an activity's content view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCancelAccountBinding>inflateInternal(inflater, R.layout.activity_cancel_account, null, false, component);
  }

  public static ActivityCancelAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCancelAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be this layout's root; the result is cast to this type.
    return (ActivityCancelAccountBinding)bind(component, view, R.layout.activity_cancel_account);
  }
}
