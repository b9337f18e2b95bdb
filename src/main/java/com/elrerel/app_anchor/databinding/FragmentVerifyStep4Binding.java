/*
 * Abstract binding type for the fragment_verify_step_4 layout. It exposes the layout's btnNext
 * text view and its RecyclerView as public final fields and holds the bindable VerifyVM. Its
 * static inflate and bind factories all use that layout id. Subclasses supply setVm and the
 * binding work.
 */
package com.elrerel.app_anchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentVerifyStep4Binding extends ViewDataBinding {
    /**
     * Assigned once in the constructor from the inflated layout and public, so callers can use the
     * view directly.
     */
    @NonNull
    public final android.widget.TextView btnNext;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvData;

    /**
     * getVm reads this field and the subclass's setVm assigns it.
     */
    @Bindable
    protected com.elrerel.app_anchor.page.verify.VerifyVM mVm;

    /**
     * Both views come from the subclass's mapped bindings array, and the subclass must pass them
     * in this order.
     */
    protected FragmentVerifyStep4Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnNext
        , androidx.recyclerview.widget.RecyclerView rvData
    ) {
        // _localFieldCount tells the base class how many observable fields the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.rvData = rvData;
    }
    public abstract void setVm(@Nullable com.elrerel.app_anchor.page.verify.VerifyVM Vm);

    @Nullable
    public com.elrerel.app_anchor.page.verify.VerifyVM getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentVerifyStep4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the four-argument overload lets a caller pass its
        // own.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentVerifyStep4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentVerifyStep4Binding>inflateInternal(inflater, com.elrerel.app_anchor.R.layout.fragment_verify_step_4, root, attachToRoot
            , component);
    }
    @NonNull
    public static FragmentVerifyStep4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentVerifyStep4Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root is not attached to any view group.
        return ViewDataBinding.<FragmentVerifyStep4Binding>inflateInternal(inflater, com.elrerel.app_anchor.R.layout.fragment_verify_step_4, null, false
            , component);
    }



    public static FragmentVerifyStep4Binding bind(@NonNull View view) {
        // Takes a view already inflated from fragment_verify_step_4 and casts the result to this
        // type.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentVerifyStep4Binding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentVerifyStep4Binding)bind(component, view, com.elrerel.app_anchor.R.layout.fragment_verify_step_4);
    }

}
