/*
 * Abstract binding for fragment_verify_step_5. It stores btnSubmit and etIntroduction through the
 * constructor and returns the VerifyVM variable from getVm. The subclass sets that variable and
 * keeps the introduction text in sync. The static inflate and bind overloads use the default
 * component unless one is given.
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
 * Binding for fragment_verify_step_5. It exposes the submit button and the introduction field and holds the VerifyVM variable.
 */
public abstract class FragmentVerifyStep5Binding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnSubmit;
    @NonNull
    public final android.widget.EditText etIntroduction;

    /**
     * Read by getVm and by the subclass's inverse text listener.
     */
    @Bindable
    protected com.elrerel.app_anchor.page.verify.VerifyVM mVm;

    /**
     * The subclass passes both views from its mapped array; _localFieldCount is the number of
     * observed LiveData slots.
     */
    protected FragmentVerifyStep5Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnSubmit
        , android.widget.EditText etIntroduction
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.etIntroduction = etIntroduction;
    }
    /**
     * Implementations store the model, mark it dirty and request a rebind.
     */
    public abstract void setVm(@Nullable com.elrerel.app_anchor.page.verify.VerifyVM Vm);

    @Nullable
    public com.elrerel.app_anchor.page.verify.VerifyVM getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentVerifyStep5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentVerifyStep5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_verify_step_5 into root, attaching only when attachToRoot is true.
        return ViewDataBinding.<FragmentVerifyStep5Binding>inflateInternal(inflater, com.elrerel.app_anchor.R.layout.fragment_verify_step_5, root, attachToRoot
            , component);
    }
    @NonNull
    public static FragmentVerifyStep5Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentVerifyStep5Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the caller must add the returned root view.
        return ViewDataBinding.<FragmentVerifyStep5Binding>inflateInternal(inflater, com.elrerel.app_anchor.R.layout.fragment_verify_step_5, null, false
            , component);
    }
    public static FragmentVerifyStep5Binding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentVerifyStep5Binding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view; the cast holds only for a view inflated from
        // fragment_verify_step_5.
        return (FragmentVerifyStep5Binding)bind(component, view, com.elrerel.app_anchor.R.layout.fragment_verify_step_5);
    }

}
