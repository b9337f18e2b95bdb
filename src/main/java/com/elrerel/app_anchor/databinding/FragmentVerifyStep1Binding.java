/*
 * Abstract binding for fragment_verify_step_1. The constructor stores the btnPickDate container,
 * and getVm returns the stored VerifyVM. The static inflate and bind overloads fall back to the
 * default component and resolve the layout through ViewDataBinding.
 */
package com.elrerel.app_anchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for fragment_verify_step_1. It exposes the date-picker container by id and holds the VerifyVM variable.
 */
public abstract class FragmentVerifyStep1Binding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout btnPickDate;

    /**
     * Read by getVm; subclasses store into it in setVm.
     */
    @Bindable
    protected com.elrerel.app_anchor.page.verify.VerifyVM mVm;

    /**
     * The subclass supplies btnPickDate from its mapped views; _localFieldCount is the number of
     * observed fields.
     */
    protected FragmentVerifyStep1Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout btnPickDate
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPickDate = btnPickDate;
    }
    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setVm(@Nullable com.elrerel.app_anchor.page.verify.VerifyVM Vm);

    @Nullable
    public com.elrerel.app_anchor.page.verify.VerifyVM getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentVerifyStep1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentVerifyStep1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_verify_step_1 into root, attaching only when attachToRoot is true.
        return ViewDataBinding.<FragmentVerifyStep1Binding>inflateInternal(inflater, com.elrerel.app_anchor.R.layout.fragment_verify_step_1, root, attachToRoot
            , component);
    }
    @NonNull
    public static FragmentVerifyStep1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentVerifyStep1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the caller must place the returned root view.
        return ViewDataBinding.<FragmentVerifyStep1Binding>inflateInternal(inflater, com.elrerel.app_anchor.R.layout.fragment_verify_step_1, null, false
            , component);
    }
    public static FragmentVerifyStep1Binding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentVerifyStep1Binding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view; the cast holds only for a view inflated from
        // fragment_verify_step_1.
        return (FragmentVerifyStep1Binding)bind(component, view, com.elrerel.app_anchor.R.layout.fragment_verify_step_1);
    }

}
