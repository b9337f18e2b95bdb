/*
 * Abstract binding for the activity_verify_state layout. It holds eleven non-null view references
 * and the bindable VerifyStateVM, and offers static inflate and bind factories that all resolve to
 * that layout. The subclass supplies setVm and performs the actual view updates.
 */
package com.elrerel.app_anchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrerel.app_anchor.R;
import com.elrerel.app_anchor.page.verify.vierifyState.VerifyStateVM;
import com.elrerel.widgets.AppBar;

public abstract class ActivityVerifyStateBinding extends ViewDataBinding {
  @NonNull
  public final AppBar appBar;

  @NonNull
  public final LinearLayoutCompat btnOk;

  @NonNull
  public final LinearLayoutCompat btnResubmit;

  @NonNull
  public final LinearLayoutCompat btnResubmit3;

  @NonNull
  public final AppCompatImageView ivState;

  @NonNull
  public final AppCompatImageView ivState2;

  @NonNull
  public final AppCompatImageView ivState3;

  @NonNull
  public final TextView tvContentp;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitleP;

  @Bindable
  protected VerifyStateVM mVm;

  /**
   * _localFieldCount is the number of observable slots the subclass watches. The view references
   * are stored as given.
   */
  protected ActivityVerifyStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBar appBar, LinearLayoutCompat btnOk, LinearLayoutCompat btnResubmit,
      LinearLayoutCompat btnResubmit3, AppCompatImageView ivState, AppCompatImageView ivState2,
      AppCompatImageView ivState3, TextView tvContentp, TextView tvTitle2, TextView tvTitle3,
      TextView tvTitleP) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnOk = btnOk;
    this.btnResubmit = btnResubmit;
    this.btnResubmit3 = btnResubmit3;
    this.ivState = ivState;
    this.ivState2 = ivState2;
    this.ivState3 = ivState3;
    this.tvContentp = tvContentp;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitleP = tvTitleP;
  }

  /**
   * Implementations store the view model, mark it dirty and schedule a rebind.
   */
  public abstract void setVm(@Nullable VerifyStateVM vm);

  @Nullable
  public VerifyStateVM getVm() {
    return mVm;
  }

  /**
   * Overloads without a component argument delegate with the default component from
   * DataBindingUtil.
   */
  @NonNull
  public static ActivityVerifyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerifyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_verify_state into the optional parent and returns the binding created for
    // it.
    return ViewDataBinding.<ActivityVerifyStateBinding>inflateInternal(inflater, R.layout.activity_verify_state, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVerifyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerifyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the root view itself.
    return ViewDataBinding.<ActivityVerifyStateBinding>inflateInternal(inflater, R.layout.activity_verify_state, null, false, component);
  }

  public static ActivityVerifyStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVerifyStateBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout. The cast holds because the layout id selects
    // this binding type.
    return (ActivityVerifyStateBinding)bind(component, view, R.layout.activity_verify_state);
  }
}
