/*
 * Abstract binding type for activity_verify_modify that exposes seven views by field, one AppBar,
 * one FrameLayout, one TextView, one EditText and three RecyclerViews, and holds a ModifyVM
 * variable. The constructor takes those views positionally, so a subclass must pass them in this
 * fixed order and must implement setVm, while getVm just returns the stored field. The static
 * inflate overloads create the layout through ViewDataBinding.inflateInternal, and the bind
 * overloads attach to a view already inflated from it. The short forms of each supply
 * DataBindingUtil's default component.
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
 * Binding for activity_verify_modify. It exposes the id'd views and holds the ModifyVM variable.
 */
public abstract class ActivityVerifyModifyBinding extends ViewDataBinding {
    @NonNull
    public final com.elrerel.widgets.AppBar appBar;
    @NonNull
    public final android.widget.FrameLayout btnPickDate;
    @NonNull
    public final android.widget.TextView btnSubmit;
    @NonNull
    public final android.widget.EditText etIntroduction;
    /**
     * Only the three RecyclerView references are held here; this class sets no adapter or data on
     * them.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvAbulm;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvAvatar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvData;

    /**
     * This stays null until setVm runs; getVm returns whatever was last stored.
     */
    @Bindable
    protected com.elrerel.app_anchor.page.modify.ModifyVM mVm;

    /**
     * Several parameters share a type, so swapping two of the RecyclerView arguments still
     * compiles but wires the wrong fields.
     */
    protected ActivityVerifyModifyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.elrerel.widgets.AppBar appBar
        , android.widget.FrameLayout btnPickDate
        , android.widget.TextView btnSubmit
        , android.widget.EditText etIntroduction
        , androidx.recyclerview.widget.RecyclerView rvAbulm
        , androidx.recyclerview.widget.RecyclerView rvAvatar
        , androidx.recyclerview.widget.RecyclerView rvData
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.btnPickDate = btnPickDate;
        this.btnSubmit = btnSubmit;
        this.etIntroduction = etIntroduction;
        this.rvAbulm = rvAbulm;
        this.rvAvatar = rvAvatar;
        this.rvData = rvData;
    }
    /**
     * Implementations decide whether a new model marks bindings dirty and requests a rebind.
     */
    public abstract void setVm(@Nullable com.elrerel.app_anchor.page.modify.ModifyVM Vm);

    @Nullable
    public com.elrerel.app_anchor.page.modify.ModifyVM getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityVerifyModifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVerifyModifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated root is added to root; the binding object is
        // returned in both cases.
        return ViewDataBinding.<ActivityVerifyModifyBinding>inflateInternal(inflater, com.elrerel.app_anchor.R.layout.activity_verify_modify, root, attachToRoot
            , component);
    }
    @NonNull
    public static ActivityVerifyModifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVerifyModifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the caller gets a detached root.
        return ViewDataBinding.<ActivityVerifyModifyBinding>inflateInternal(inflater, com.elrerel.app_anchor.R.layout.activity_verify_modify, null, false
            , component);
    }
    public static ActivityVerifyModifyBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityVerifyModifyBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from activity_verify_modify.
        return (ActivityVerifyModifyBinding)bind(component, view, com.elrerel.app_anchor.R.layout.activity_verify_modify);
    }

}
