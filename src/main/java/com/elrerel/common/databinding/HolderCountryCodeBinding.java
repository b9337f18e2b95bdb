/*
 * Abstract binding for the holder_country_code layout that exposes its two TextViews as final
 * fields, each set once in the protected constructor. The inflate and bind overloads that take no
 * component fetch DataBindingUtil's default component and pass it to the overloads that take one.
 * Those overloads give the layout id to ViewDataBinding, which builds a concrete subclass.
 */
package com.elrerel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class HolderCountryCodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCountry;

  protected HolderCountryCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCode, TextView tvCountry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCode = tvCode;
    this.tvCountry = tvCountry;
  }

  @NonNull
  public static HolderCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root is passed even when attachToRoot is false, so LayoutInflater can still take layout
    // params from it.
    return ViewDataBinding.<HolderCountryCodeBinding>inflateInternal(inflater, com.elrerel.common.R.layout.holder_country_code, root, attachToRoot, component);
  }

  @NonNull
  public static HolderCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the inflated view stays detached and gets no parent layout
    // params.
    return ViewDataBinding.<HolderCountryCodeBinding>inflateInternal(inflater, com.elrerel.common.R.layout.holder_country_code, null, false, component);
  }

  public static HolderCountryCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderCountryCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view that is already inflated, using this layout id. If the
    // mapper returned any other binding type, this cast would throw ClassCastException.
    return (HolderCountryCodeBinding)bind(component, view, com.elrerel.common.R.layout.holder_country_code);
  }
}
