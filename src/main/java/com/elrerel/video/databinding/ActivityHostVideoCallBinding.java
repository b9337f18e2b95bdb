/*
 * Declares the typed view holder for the host video call screen layout. Each view from
 * activity_host_video_call is a public final field, and there is one bindable view-model slot. The
 * static inflate methods build the view tree from that layout through
 * ViewDataBinding.inflateInternal, and the bind methods attach to a view that is already inflated.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads that take it explicitly. The view model is read through getVm and set
 * through setVm.
 */
package com.elrerel.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrerel.video.R;
import com.elrerel.video.ui.hostVideoCall.HostVideoCallVM;
import com.elrerel.widgets.StatusBar;

public abstract class ActivityHostVideoCallBinding extends ViewDataBinding {
    /**
     * appStatus holds the StatusBar passed to the constructor as stateBarView; the field and the
     * parameter have different names but refer to the same view.
     */
    public final StatusBar appStatus;
    public final AppCompatImageView btnClose;
    public final FrameLayout btnGift;
    public final AppCompatImageView btnSend;
    public final AppCompatImageView btnSwitchVideo;
    public final AppCompatEditText etChat;
    public final FrameLayout flAni;
    public final AppCompatImageView ivAvatarFull;

    @NonNull
    public final ImageView ivGift;

    @NonNull
    public final ImageView ivIconIncome;
    /**
     * layoutDial is itself a binding object, so the views of the included dial layout are reached
     * through its fields, not through direct view lookups.
     */
    public final LayoutHostStartVideoCallBinding layoutDial;
    public final RecyclerView rvChatList;
    public final RecyclerView rvGiftList;
    public final RecyclerView rvIncList;

    @NonNull
    public final TextView tvCurrentNum;

    @NonNull
    public final TextView tvIncomeNum;
    public final FrameLayout videoFull;
    public final FrameLayout videoWindow;

    @NonNull
    public final ConstraintLayout viewChat;
    public final ConstraintLayout viewCountDownTime;
    public final LinearLayoutCompat viewExpandIncome;
    public final FrameLayout viewGolds;
    public final LinearLayoutCompat viewInput;
    public final LinearLayoutCompat viewNav;

    @NonNull
    public final ConstraintLayout viewRoot;

    @Bindable
    protected HostVideoCallVM mVm;

    /**
     * setVm is abstract, so every call reaches a concrete subclass's implementation; the argument
     * may be null.
     */
    public abstract void setVm(@Nullable HostVideoCallVM controller);

    /**
     * The constructor only stores each view reference it receives and does no inflation or lookup
     * itself; _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding.
     */
    protected ActivityHostVideoCallBinding(Object _bindingComponent, View _root, int _localFieldCount, StatusBar stateBarView, AppCompatImageView btnClose, FrameLayout btnGift, AppCompatImageView btnSend, AppCompatImageView btnSwitchVideo, AppCompatEditText etChat, FrameLayout flAni, AppCompatImageView ivAvatarFull, ImageView ivGift, ImageView ivIconIncome, LayoutHostStartVideoCallBinding layoutDial, RecyclerView rvChatList, RecyclerView rvGiftList, RecyclerView rvIncList, @NonNull TextView tvCurrentNum, @NonNull TextView tvIncomeNum, FrameLayout videoFull, FrameLayout videoWindow, @NonNull ConstraintLayout viewChat, ConstraintLayout viewCountDownTime, LinearLayoutCompat viewExpandIncome, FrameLayout viewGolds, LinearLayoutCompat viewInput, LinearLayoutCompat viewNav, @NonNull ConstraintLayout viewRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appStatus = stateBarView;
        this.btnClose = btnClose;
        this.btnGift = btnGift;
        this.btnSend = btnSend;
        this.btnSwitchVideo = btnSwitchVideo;
        this.etChat = etChat;
        this.flAni = flAni;
        this.ivAvatarFull = ivAvatarFull;
        this.ivGift = ivGift;
        this.ivIconIncome = ivIconIncome;
        this.layoutDial = layoutDial;
        this.rvChatList = rvChatList;
        this.rvGiftList = rvGiftList;
        this.rvIncList = rvIncList;
        this.tvCurrentNum = tvCurrentNum;
        this.tvIncomeNum = tvIncomeNum;
        this.videoFull = videoFull;
        this.videoWindow = videoWindow;
        this.viewChat = viewChat;
        this.viewCountDownTime = viewCountDownTime;
        this.viewExpandIncome = viewExpandIncome;
        this.viewGolds = viewGolds;
        this.viewInput = viewInput;
        this.viewNav = viewNav;
        this.viewRoot = viewRoot;
    }

    @Nullable
    public HostVideoCallVM getVm() {
        return this.mVm;
    }

    @NonNull
    public static ActivityHostVideoCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityHostVideoCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_host_video_call; the cast throws
        // ClassCastException if the binding produced for that layout is not of this type.
        return (ActivityHostVideoCallBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_host_video_call, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHostVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityHostVideoCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot set to false, the returned root view belongs to no
        // ViewGroup, so the caller must attach it.
        return (ActivityHostVideoCallBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_host_video_call, null, false, component);
    }

    public static ActivityHostVideoCallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHostVideoCallBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to a view already inflated from activity_host_video_call instead of inflating a
        // new one, and casts the result the same way inflate does.
        return (ActivityHostVideoCallBinding) bind(component, view, R.layout.activity_host_video_call);
    }
}
