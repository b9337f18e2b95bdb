/*
 * Exposes the add button of holder_video_add as a typed field and offers the usual ways to obtain
 * a binding for that layout. Overloads without a component argument fetch DataBindingUtil's
 * default component and forward to the deprecated overloads. Those call inflateInternal or
 * ViewDataBinding.bind with the fixed layout id. The library returns the matching concrete
 * subclass, whose constructor fills btnAdd.
 */
package com.elrerel.app_anchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for holder_video_add: the add slot of the upload list.
 */
public abstract class HolderVideoAddBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView btnAdd;

    /**
     * _localFieldCount tells the base class how many observable fields to watch. The
     * implementation passes 0, since nothing in this layout is observed.
     */
    protected HolderVideoAddBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView btnAdd
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAdd = btnAdd;
    }

    @NonNull
    public static HolderVideoAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null, in which case no component is used.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HolderVideoAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HolderVideoAddBinding>inflateInternal(inflater, com.elrerel.app_anchor.R.layout.holder_video_add, root, attachToRoot
            , component);
    }
    @NonNull
    public static HolderVideoAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HolderVideoAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attach set to false, the root's layout_ attributes are ignored.
        // Use the overload that takes a parent, such as the RecyclerView, to keep them.
        return ViewDataBinding.<HolderVideoAddBinding>inflateInternal(inflater, com.elrerel.app_anchor.R.layout.holder_video_add, null, false
            , component);
    }
    public static HolderVideoAddBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HolderVideoAddBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast only holds when the view is the root of a holder_video_add layout.
        return (HolderVideoAddBinding)bind(component, view, com.elrerel.app_anchor.R.layout.holder_video_add);
    }

}
