/*
 * Abstract binding type for activity_verify that holds the AppBar and ViewPager2 found by id, plus
 * a VerifyVM variable. The constructor receives those two views from the subclass, which pulls
 * them out of its mapped bindings array. setVm is left abstract so the subclass decides what a new
 * value triggers, while getVm returns the stored field. The static overloads mirror each other:
 * the short ones supply DataBindingUtil's default component, and the long ones pass layout
 * activity_verify to ViewDataBinding.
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
 * Binding for activity_verify: the app bar and the pager that holds the five steps, with the VerifyVM variable.
 */
public abstract class ActivityVerifyBinding extends ViewDataBinding {
    @NonNull
    public final com.elrerel.widgets.AppBar appBar;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    /**
     * This field is written only through setVm; getVm returns null until that has been called.
     */
    @Bindable
    protected com.elrerel.app_anchor.page.verify.VerifyVM mVm;

    protected ActivityVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.elrerel.widgets.AppBar appBar
        , androidx.viewpager2.widget.ViewPager2 viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.viewPager = viewPager;
    }
    /**
     * Implementations decide whether storing a new model also sets a dirty bit and requests a
     * rebind.
     */
    public abstract void setVm(@Nullable com.elrerel.app_anchor.page.verify.VerifyVM Vm);

    @Nullable
    public com.elrerel.app_anchor.page.verify.VerifyVM getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityVerifyBinding>inflateInternal(inflater, com.elrerel.app_anchor.R.layout.activity_verify, root, attachToRoot
            , component);
    }
    @NonNull
    public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the returned root stays detached until the caller
        // adds it somewhere.
        return ViewDataBinding.<ActivityVerifyBinding>inflateInternal(inflater, com.elrerel.app_anchor.R.layout.activity_verify, null, false
            , component);
    }
    public static ActivityVerifyBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityVerifyBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an activity_verify inflation for this cast to hold.
        return (ActivityVerifyBinding)bind(component, view, com.elrerel.app_anchor.R.layout.activity_verify);
    }

}
