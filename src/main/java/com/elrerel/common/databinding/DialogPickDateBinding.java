package com.elrerel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.elrerel.common.R;

/**
 * Binding for dialog_pick_date, exposing both buttons, the date wheel, the title and the root
 * layout.
 */
public abstract class DialogPickDateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat btnCancel;

  @NonNull
  public final LinearLayoutCompat btnOk;

  @NonNull
  public final DateWheelLayout pickDate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout viewRoot;

  /**
   * The parameter order is cancel, ok, picker, title, root. DialogPickDateBindingImpl passes array
   * slots 3, 4, 2, 1, 0 in that order, so any reordering here must be matched there.
   */
  protected DialogPickDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat btnCancel,
      LinearLayoutCompat btnOk,
      DateWheelLayout pickDate, TextView tvTitle,
      ConstraintLayout viewRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.pickDate = pickDate;
    this.tvTitle = tvTitle;
    this.viewRoot = viewRoot;
  }

  /**
   * Uses the default component. With attachToRoot true, the inflated view is added to root.
   */
  @NonNull
  public static DialogPickDateBinding inflate(@NonNull LayoutInflater inflater,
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
  public static DialogPickDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPickDateBinding>inflateInternal(inflater, R.layout.dialog_pick_date, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the root element's layout params are not
   * resolved against any parent.
   */
  @NonNull
  public static DialogPickDateBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static DialogPickDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPickDateBinding>inflateInternal(inflater, R.layout.dialog_pick_date, null, false, component);
  }

  /**
   * view must be the root of dialog_pick_date carrying the tag the mapper expects. Any other tag
   * makes the mapper throw.
   */
  @NonNull
  public static DialogPickDateBinding bind(@NonNull View view) {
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
  public static DialogPickDateBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is annotated nullable, so callers must handle null.
    return (DialogPickDateBinding)bind(component, view, R.layout.dialog_pick_date);
  }
}
