package com.elrerel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrerel.common.R;

/**
 * Binding for dialog_user_agree, exposing the close button, the container, the agree and agreement
 * texts, the title and the root layout.
 */
public abstract class DialogUserAgreeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout viewRoot;

  /**
   * Each final field is set once here, in the order of the parameters. A subclass must pass views
   * in exactly this order, since two parameters share ConstraintLayout and three share TextView,
   * so a swap still compiles.
   */
  protected DialogUserAgreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnClose, ConstraintLayout clContainer,
      TextView tvAgree, TextView tvAgreement, TextView tvTitle,
      ConstraintLayout viewRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.clContainer = clContainer;
    this.tvAgree = tvAgree;
    this.tvAgreement = tvAgreement;
    this.tvTitle = tvTitle;
    this.viewRoot = viewRoot;
  }

  /**
   * Uses the default component. With attachToRoot true, the inflated view is added to root.
   */
  @NonNull
  public static DialogUserAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding Library to avoid resolution errors in execution environments where
   * DataBindingComponent is not resolved. Such environments may include the Layoutlib Renderer
   * in Android Studio or spying on the inflate methods of Binding classes with tools like Robolectric.
   * For more information, review the documenation for the Data Binding Library.
   */
  @Deprecated
  @NonNull
  public static DialogUserAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogUserAgreeBinding>inflateInternal(inflater, R.layout.dialog_user_agree, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the root element's layout params are not
   * resolved against any parent.
   */
  @NonNull
  public static DialogUserAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding Library to avoid resolution errors in execution environments where
   * DataBindingComponent is not resolved. Such environments may include the Layoutlib Renderer
   * in Android Studio or spying on the inflate methods of Binding classes with tools like Robolectric.
   * For more information, review the documenation for the Data Binding Library.
   */
  @Deprecated
  @NonNull
  public static DialogUserAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogUserAgreeBinding>inflateInternal(inflater, R.layout.dialog_user_agree, null, false, component);
  }

  /**
   * view must be the root of dialog_user_agree carrying the tag the mapper expects. Any other tag
   * makes the mapper throw.
   */
  @NonNull
  public static DialogUserAgreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding Library to avoid resolution errors in execution environments where
   * DataBindingComponent is not resolved. Such environments may include the Layoutlib Renderer
   * in Android Studio or spying on the bind method of Binding classes with tools like Robolectric.
   * For more information, review the documenation for the Data Binding Library.
   */
  @Deprecated
  @Nullable
  public static DialogUserAgreeBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is annotated nullable, so callers must handle null.
    return (DialogUserAgreeBinding)bind(component, view, R.layout.dialog_user_agree);
  }
}
