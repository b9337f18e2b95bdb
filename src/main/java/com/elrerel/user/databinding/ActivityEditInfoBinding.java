/*
 * Base binding type that screen code holds: three id'd view fields, the vm accessor pair and
 * static factories that inflate or bind the layout through ViewDataBinding. setVm is abstract; the
 * concrete subclass stores the model in mVm, flags a rebind and observes vm.userinfo, so getVm
 * returns whatever setVm last stored.
 */
package com.elrerel.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrerel.ui.editInfo.EditInfoVM;
import com.elrerel.user.R;
import com.elrerel.widgets.AppBar;

/**
 * Binding for activity_edit_info: holds an EditInfoVM as vm; shows vm.userinfo's avatar and name, and the
 * avatar and name rows that open their editors.
 */
public abstract class ActivityEditInfoBinding extends ViewDataBinding {
  @Bindable
  protected EditInfoVM mVm;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final LinearLayoutCompat viewAvatar;

  @NonNull
  public final LinearLayoutCompat viewUserName;

  protected ActivityEditInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBar appBar,
      LinearLayoutCompat viewAvatar,
      LinearLayoutCompat viewUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.viewAvatar = viewAvatar;
    this.viewUserName = viewUserName;
  }

  /**
   * Callers may pass null; the subclass then binds a null avatar and name.
   */
  public abstract void setVm(@Nullable EditInfoVM vm);

  /**
   * Null until setVm is called.
   */
  @Nullable
  public EditInfoVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component overload; root supplies layout params and becomes the parent only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditInfoBinding>inflateInternal(inflater, R.layout.activity_edit_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation for a screen's content view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditInfoBinding>inflateInternal(inflater, R.layout.activity_edit_info, null, false, component);
  }

  public static ActivityEditInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_edit_info layout; the result is cast to this
    // type.
    return (ActivityEditInfoBinding)bind(component, view, R.layout.activity_edit_info);
  }
}
