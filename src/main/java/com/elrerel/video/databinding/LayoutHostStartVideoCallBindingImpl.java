/*
 * Binds a HostVideoCallVM to a call layout. The view model's avatar URL, user name and connection
 * status LiveData set the avatar image, the user-name text and whether the answer, waiting and
 * dial views are shown. All pending work is kept in mDirtyFlags: bits 0x1, 0x2 and 0x4 mark a
 * change in one of the three LiveData, 0x8 marks a new view model and 0x10 marks a full
 * invalidation. setVm and the LiveData callbacks routed through onFieldChange only set bits and
 * request a rebind. executeBindings later consumes the bits and writes only to the views whose
 * inputs changed.
 */
package com.elrerel.video.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrerel.common.adapter.BindingAdapter;
import com.elrerel.video.BR;
import com.elrerel.video.R;
import com.elrerel.video.ui.hostVideoCall.HostVideoCallVM;

public class LayoutHostStartVideoCallBindingImpl extends LayoutHostStartVideoCallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These views have an id but no binding expression. Each value is the slot in the 13-entry
        // bindings array where mapBindings stores that view, after the expression-bound slots 0 to
        // 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_avatar, 8);
        sViewsWithIds.put(R.id.view_border, 9);
        sViewsWithIds.put(R.id.anim_connect, 10);
        sViewsWithIds.put(R.id.btn_cancel, 11);
        sViewsWithIds.put(R.id.btn_cancel2, 12);
    }

    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView5;

    /**
     * Every bit starts set, so the binding counts as pending until the constructor's invalidateAll
     * narrows the flags to 0x10.
     */
    private long mDirtyFlags = -1L;

    public LayoutHostStartVideoCallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns 13 views indexed by binding slot.
        // The private constructor then casts fixed slots out of that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private LayoutHostStartVideoCallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields. It matches the LiveData ids 0 to 2 used
        // by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
                , (com.airbnb.lottie.LottieAnimationView) bindings[10]
                , (com.airbnb.lottie.LottieAnimationView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
                , (android.widget.TextView) bindings[2]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
                , (android.widget.FrameLayout) bindings[8]
                , (android.view.View) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        this.btnAnswer.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[5];
        this.mboundView5.setTag(null);
        this.tvUserName.setTag(null);
        this.viewActionsWait.setTag(null);
        this.viewDial.setTag(null);
        // Stores this binding on the root view, so a later bind or getBinding on the same view
        // returns this instance.
        setRootTag(root);
        // Makes the first executeBindings pass write every view, even before any view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask tested in executeBindings (0x19, 0x1a, 0x1c and 0x1f).
            // After this call, all three LiveData are re-read and every bound view is written.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.vm is accepted, and any other id returns false. A value of the wrong type fails
        // at the cast.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((HostVideoCallVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable HostVideoCallVM Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // Bit 0x8 is in all three per-LiveData masks. Setting a new view model, or null,
            // therefore re-reads every LiveData and moves the observers to the new instances.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration: 0 is the avatar URL, 1 the
        // user name and 2 the connection status. Returning true tells the base class that a rebind
        // is needed.
        switch (localFieldId) {
            case 0:
                return onChangeVmAvatarUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeVmUserName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeVmConnectStatusLD((androidx.lifecycle.MutableLiveData<com.elrerel.video.constants.CallConnectStatus>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmAvatarUrl(androidx.lifecycle.MutableLiveData<java.lang.String> VmAvatarUrl, int fieldId) {
        // LiveData changes are reported with BR._all, so only that id sets the avatar bit 0x1. The
        // user-name and status handlers follow the same rule with bits 0x2 and 0x4.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmUserName(androidx.lifecycle.MutableLiveData<java.lang.String> VmUserName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmConnectStatusLD(androidx.lifecycle.MutableLiveData<com.elrerel.video.constants.CallConnectStatus> VmConnectStatusLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A change that arrives while the
            // views are being updated then sets fresh bits and schedules another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elrerel.video.ui.hostVideoCall.HostVideoCallVM Vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> VmAvatarUrl = null;
        java.lang.String VmAvatarUrlGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> VmUserName = null;
        java.lang.String VmUserNameGetValue = null;
        androidx.lifecycle.MutableLiveData<com.elrerel.video.constants.CallConnectStatus> VmConnectStatusLD = null;
        com.elrerel.video.constants.CallConnectStatus VmConnectStatusLDGetValue = null;
        boolean booleanVmConnectStatusLDGetValueWAITINGCONNECT = false;
        boolean booleanVmConnectStatusLDGetValueCONNECTTING = false;
        boolean booleanVmConnectStatusLDGetValueNotCONNECTED = false;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Example: a new view model sets 0x8, and 0x8 & 0x19 is nonzero, so the avatar
            // LiveData is fetched again. A user-name change alone (0x2) gives 0x2 & 0x19 = 0 and
            // skips this block.
            if ((dirtyFlags & 0x19L) != 0) {
                if (Vm != null) {
                    // read vm.avatarUrl
                    VmAvatarUrl = Vm.getAvatarUrl();
                }
                // Points observer slot 0 at the current LiveData, or drops the observer when the
                // view model or its LiveData is null. In that case the value stays null.
                updateLiveDataRegistration(0, VmAvatarUrl);

                if (VmAvatarUrl != null) {
                    // read vm.avatarUrl.getValue()
                    VmAvatarUrlGetValue = VmAvatarUrl.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (Vm != null) {
                    // read vm.userName
                    VmUserName = Vm.getUserName();
                }
                updateLiveDataRegistration(1, VmUserName);

                if (VmUserName != null) {
                    // read vm.userName.getValue()
                    VmUserNameGetValue = VmUserName.getValue();
                }
            }
            // With a null view model, LiveData or value, the status stays null. Both equality
            // checks then give false and the not-CONNECTED check gives true.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (Vm != null) {
                    // read vm.connectStatusLD
                    VmConnectStatusLD = Vm.getConnectStatusLD();
                }
                updateLiveDataRegistration(2, VmConnectStatusLD);

                if (VmConnectStatusLD != null) {
                    // read vm.connectStatusLD.getValue()
                    VmConnectStatusLDGetValue = VmConnectStatusLD.getValue();
                }

                // read vm.connectStatusLD.getValue() == WAITING_CONNECT
                booleanVmConnectStatusLDGetValueWAITINGCONNECT = VmConnectStatusLDGetValue == com.elrerel.video.constants.CallConnectStatus.WAITING_CONNECT;
                // read vm.connectStatusLD.getValue() == CONNECT_TING
                booleanVmConnectStatusLDGetValueCONNECTTING = VmConnectStatusLDGetValue == com.elrerel.video.constants.CallConnectStatus.CONNECT_TING;
                // read vm.connectStatusLD.getValue() != CONNECTED
                booleanVmConnectStatusLDGetValueNotCONNECTED = VmConnectStatusLDGetValue != com.elrerel.video.constants.CallConnectStatus.CONNECTED;
            }
        }

        // Example: with status WAITING_CONNECT, btnAnswer, mboundView4, viewActionsWait and
        // viewDial get true, while mboundView3 and mboundView5 get false. With CONNECTED, all six
        // get false.
        if ((dirtyFlags & 0x1cL) != 0) {
                BindingAdapter.isVisible(this.btnAnswer, booleanVmConnectStatusLDGetValueWAITINGCONNECT);
                BindingAdapter.isVisible(this.mboundView3, booleanVmConnectStatusLDGetValueCONNECTTING);
                BindingAdapter.isVisible(this.mboundView4, booleanVmConnectStatusLDGetValueWAITINGCONNECT);
                BindingAdapter.isVisible(this.mboundView5, booleanVmConnectStatusLDGetValueCONNECTTING);
                BindingAdapter.isVisible(this.viewActionsWait, booleanVmConnectStatusLDGetValueWAITINGCONNECT);
                BindingAdapter.isVisible(this.viewDial, booleanVmConnectStatusLDGetValueNotCONNECTED);
        }
        if ((dirtyFlags & 0x19L) != 0) {
                BindingAdapter.setImageUrlRadius(this.mboundView1, VmAvatarUrlGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                TextViewBindingAdapter.setText(this.tvUserName, VmUserNameGetValue);
        }
    }
}
