/*
 * Binding type for view_add_image with no view fields: its inflate and bind overloads all reach
 * ViewDataBinding with R.layout.view_add_image, and the ones without a component add
 * DataBindingUtil's default component.
 */
package com.elrerel.app_anchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for view_add_image: a plain add tile with no id'd views.
 */
public abstract class ViewAddImageBinding extends ViewDataBinding {

    /**
     * Takes no views because the layout has none with ids; only the root is managed.
     */
    protected ViewAddImageBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ViewAddImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent gives the root its layout params; attachToRoot decides whether the root is
        // also added to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAddImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewAddImageBinding>inflateInternal(inflater, com.elrerel.app_anchor.R.layout.view_add_image, root, attachToRoot
            , component);
    }
    @NonNull
    public static ViewAddImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAddImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller places the root.
        return ViewDataBinding.<ViewAddImageBinding>inflateInternal(inflater, com.elrerel.app_anchor.R.layout.view_add_image, null, false
            , component);
    }
    public static ViewAddImageBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewAddImageBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects the root of a view_add_image layout; the result is cast to this type.
        return (ViewAddImageBinding)bind(component, view, com.elrerel.app_anchor.R.layout.view_add_image);
    }

}
