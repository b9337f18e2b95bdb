/*
 * Exposes the close button, photo, progress text and loading overlay of holder_img_upload as
 * public final fields, set once by the constructor from views a subclass has looked up. Every
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.holder_img_upload. The forms without a component pass
 * DataBindingUtil.getDefaultComponent(), and the forms taking a component are marked deprecated.
 */
package com.elrerel.app_anchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for holder_img_upload: the picked or uploaded item, its upload progress and the delete button.
 */
public abstract class HolderImgUploadBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivClose;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivPhoto;
    @NonNull
    public final android.widget.TextView tvProgress;
    @NonNull
    public final android.widget.FrameLayout viewLoading;

    protected HolderImgUploadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivClose
        , androidx.appcompat.widget.AppCompatImageView ivPhoto
        , android.widget.TextView tvProgress
        , android.widget.FrameLayout viewLoading
    ) {
        // _localFieldCount is the number of observable fields the subclass tracks;
        // HolderImgUploadBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivPhoto = ivPhoto;
        this.tvProgress = tvProgress;
        this.viewLoading = viewLoading;
    }

    @NonNull
    public static HolderImgUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new root is added to root; with false, root only supplies
        // layout params and may be null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HolderImgUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HolderImgUploadBinding>inflateInternal(inflater, com.elrerel.app_anchor.R.layout.holder_img_upload, root, attachToRoot
            , component);
    }
    @NonNull
    public static HolderImgUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HolderImgUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach: the returned root gets layout params only once a caller adds it
        // to a container.
        return ViewDataBinding.<HolderImgUploadBinding>inflateInternal(inflater, com.elrerel.app_anchor.R.layout.holder_img_upload, null, false
            , component);
    }
    public static HolderImgUploadBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HolderImgUploadBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view is the root of holder_img_upload, since the layout id
        // tells the library which binding class to build.
        return (HolderImgUploadBinding)bind(component, view, com.elrerel.app_anchor.R.layout.holder_img_upload);
    }

}
