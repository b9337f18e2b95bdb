/*
 * Binds layout_start_video_call to a UserVideoCallVM. Four LiveData on the view model (audio
 * enabled, connection status, anchor info and camera enabled) drive the two avatar images, the
 * name text, the audio and camera toggle pairs, and whether the answer, waiting and dial views are
 * shown. mDirtyFlags gives one bit to each LiveData (0x1 audio, 0x2 status, 0x4 anchor, 0x8
 * camera), 0x10 to a new view model and 0x20 to full invalidation. setVm and onFieldChange only
 * set bits and request a rebind. executeBindings consumes the bits, re-reads the affected LiveData
 * and updates only the views that depend on them.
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
import com.elrerel.video.ui.userVideoCall.UserVideoCallVM;

public class LayoutStartVideoCallBindingImpl extends LayoutStartVideoCallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views with an id but no expression go into slots 13 to 17 of the 18-entry bindings
        // array. Slots 0 to 12 hold the expression-bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_avatar, 13);
        sViewsWithIds.put(R.id.view_border, 14);
        sViewsWithIds.put(R.id.anim_connect, 15);
        sViewsWithIds.put(R.id.btn_cancel, 16);
        sViewsWithIds.put(R.id.btn_cancel2, 17);
    }

    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView6;

    /**
     * Every bit starts set, so the binding is pending from the start. The constructor's
     * invalidateAll then replaces this with 0x20.
     */
    private long mDirtyFlags = -1L;

    public LayoutStartVideoCallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private LayoutStartVideoCallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 matches LiveData ids 0 to 3, which are registered in executeBindings and
        // dispatched in onFieldChange.
        super(bindingComponent, root, 4
                , (com.airbnb.lottie.LottieAnimationView) bindings[15]
                , (com.airbnb.lottie.LottieAnimationView) bindings[12]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
                , (android.widget.TextView) bindings[3]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
                , (android.widget.FrameLayout) bindings[13]
                , (android.view.View) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        this.btnAnswer.setTag(null);
        this.btnAudioClose.setTag(null);
        this.btnAudioOpen.setTag(null);
        this.btnCameraClose.setTag(null);
        this.btnCameraOpen.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[6];
        this.mboundView6.setTag(null);
        this.tvUserName.setTag(null);
        this.viewActionsWait.setTag(null);
        this.viewDial.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every mask tested by executeBindings (0x31, 0x32, 0x34, 0x38 and 0x3f),
            // so one full pass re-reads all four LiveData and writes every bound view.
            mDirtyFlags = 0x20L;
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
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((UserVideoCallVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable UserVideoCallVM Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // 0x10 lies in every per-LiveData mask. Swapping view models therefore moves all four
            // observers to the new instance's LiveData, or clears them when the new value is null.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids follow the order of the updateLiveDataRegistration calls: 0 audio, 1 status, 2
        // anchor, 3 camera. A mismatch would set the wrong dirty bit and refresh the wrong views.
        switch (localFieldId) {
            case 0:
                return onChangeVmAudioEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeVmConnectStatusLD((androidx.lifecycle.MutableLiveData<com.elrerel.video.constants.CallConnectStatus>) object, fieldId);
            case 2:
                return onChangeVmAnchorLD((androidx.lifecycle.MutableLiveData<com.elrerel.bean.AnchorInfo>) object, fieldId);
            case 3:
                return onChangeVmCameraEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmAudioEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmAudioEnable, int fieldId) {
        // Only BR._all, the id LiveData changes arrive with, sets a bit here. The other three
        // handlers follow the same rule with bits 0x2, 0x4 and 0x8.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmConnectStatusLD(androidx.lifecycle.MutableLiveData<com.elrerel.video.constants.CallConnectStatus> VmConnectStatusLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAnchorLD(androidx.lifecycle.MutableLiveData<com.elrerel.bean.AnchorInfo> VmAnchorLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCameraEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCameraEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared under the lock, so changes arriving during this pass
            // set new bits for the next pass.
            mDirtyFlags = 0;
        }
        com.elrerel.video.ui.userVideoCall.UserVideoCallVM Vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmAudioEnable = null;
        java.lang.Boolean VmAudioEnableGetValue = null;
        boolean booleanNotSafeUnboxVmAudioEnableGetValue = false;
        androidx.lifecycle.MutableLiveData<com.elrerel.video.constants.CallConnectStatus> VmConnectStatusLD = null;
        com.elrerel.video.constants.CallConnectStatus VmConnectStatusLDGetValue = null;
        boolean booleanVmConnectStatusLDGetValueWAITINGCONNECT = false;
        boolean booleanVmConnectStatusLDGetValueCONNECTTING = false;
        boolean booleanVmConnectStatusLDGetValueNotCONNECTED = false;
        androidx.lifecycle.MutableLiveData<com.elrerel.bean.AnchorInfo> VmAnchorLD = null;
        com.elrerel.bean.AnchorInfo VmAnchorLDGetValue = null;
        java.lang.String VmAnchorLDGetValueAvatar = null;
        java.lang.String VmAnchorLDGetValueName = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCameraEnable = null;
        java.lang.Boolean VmCameraEnableGetValue = null;
        boolean booleanNotSafeUnboxVmCameraEnableGetValue = false;

        if ((dirtyFlags & 0x3fL) != 0) {
            // Example: toggling the camera sets 0x8. Since 0x8 & 0x31 is 0, the audio block is
            // skipped, while 0x8 & 0x38 is nonzero, so the camera LiveData is re-read.
            if ((dirtyFlags & 0x31L) != 0) {
                if (Vm != null) {
                    // read vm.audioEnable
                    VmAudioEnable = Vm.getAudioEnable();
                }
                updateLiveDataRegistration(0, VmAudioEnable);

                // The negated flag below uses safeUnbox, which turns a null Boolean into false. A
                // missing audio value therefore makes the negated flag true. The camera block
                // repeats this.
                if (VmAudioEnable != null) {
                    // read vm.audioEnable.getValue()
                    VmAudioEnableGetValue = VmAudioEnable.getValue();
                }

                // read !androidx.databinding.ViewDataBinding.safeUnbox(vm.audioEnable.getValue())
                booleanNotSafeUnboxVmAudioEnableGetValue = !androidx.databinding.ViewDataBinding.safeUnbox(VmAudioEnableGetValue);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (Vm != null) {
                    // read vm.connectStatusLD
                    VmConnectStatusLD = Vm.getConnectStatusLD();
                }
                updateLiveDataRegistration(1, VmConnectStatusLD);

                // If the view model, LiveData or value is null, the status is null. The connecting
                // and waiting flags are then false and the not-CONNECTED flag is true.
                if (VmConnectStatusLD != null) {
                    // read vm.connectStatusLD.getValue()
                    VmConnectStatusLDGetValue = VmConnectStatusLD.getValue();
                }

                // read vm.connectStatusLD.getValue() == CONNECT_TING
                booleanVmConnectStatusLDGetValueCONNECTTING = VmConnectStatusLDGetValue == com.elrerel.video.constants.CallConnectStatus.CONNECT_TING;
                // read vm.connectStatusLD.getValue() != CONNECTED
                booleanVmConnectStatusLDGetValueNotCONNECTED = VmConnectStatusLDGetValue != com.elrerel.video.constants.CallConnectStatus.CONNECTED;
                // read vm.connectStatusLD.getValue() == WAITING_CONNECT
                booleanVmConnectStatusLDGetValueWAITINGCONNECT = VmConnectStatusLDGetValue == com.elrerel.video.constants.CallConnectStatus.WAITING_CONNECT;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (Vm != null) {
                    // read vm.anchorLD
                    VmAnchorLD = Vm.getAnchorLD();
                }
                updateLiveDataRegistration(2, VmAnchorLD);

                if (VmAnchorLD != null) {
                    // read vm.anchorLD.getValue()
                    VmAnchorLDGetValue = VmAnchorLD.getValue();
                }

                // When the anchor value is null, avatar and name stay null, and the two image
                // adapters and setText receive null.
                if (VmAnchorLDGetValue != null) {
                    // read vm.anchorLD.getValue().avatar
                    VmAnchorLDGetValueAvatar = VmAnchorLDGetValue.getAvatar();
                    // read vm.anchorLD.getValue().name
                    VmAnchorLDGetValueName = VmAnchorLDGetValue.getName();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (Vm != null) {
                    // read vm.cameraEnable
                    VmCameraEnable = Vm.getCameraEnable();
                }
                updateLiveDataRegistration(3, VmCameraEnable);

                if (VmCameraEnable != null) {
                    // read vm.cameraEnable.getValue()
                    VmCameraEnableGetValue = VmCameraEnable.getValue();
                }

                // read !androidx.databinding.ViewDataBinding.safeUnbox(vm.cameraEnable.getValue())
                booleanNotSafeUnboxVmCameraEnableGetValue = !androidx.databinding.ViewDataBinding.safeUnbox(VmCameraEnableGetValue);
            }
        }

        if ((dirtyFlags & 0x31L) != 0) {
                // btnAudioClose receives the raw Boolean, which can be null, and btnAudioOpen
                // receives its unboxed negation. With audio true, Close gets TRUE and Open gets
                // false; with null, Open gets true. The camera pair works the same way.
                BindingAdapter.isVisible(this.btnAudioClose, VmAudioEnableGetValue);
                BindingAdapter.isVisible(this.btnAudioOpen, booleanNotSafeUnboxVmAudioEnableGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
                BindingAdapter.isVisible(this.btnCameraClose, VmCameraEnableGetValue);
                BindingAdapter.isVisible(this.btnCameraOpen, booleanNotSafeUnboxVmCameraEnableGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
                // The same avatar URL goes to setImageBlur for mboundView1 and to
                // setImageUrlRadius for mboundView2.
                BindingAdapter.setImageBlur(this.mboundView1, VmAnchorLDGetValueAvatar);
                BindingAdapter.setImageUrlRadius(this.mboundView2, VmAnchorLDGetValueAvatar);
                TextViewBindingAdapter.setText(this.tvUserName, VmAnchorLDGetValueName);
        }
        if ((dirtyFlags & 0x32L) != 0) {
                // Example: with status CONNECT_TING, mboundView4, mboundView6 and viewDial get
                // true, while btnAnswer, mboundView5 and viewActionsWait get false.
                BindingAdapter.isVisible(this.btnAnswer, booleanVmConnectStatusLDGetValueWAITINGCONNECT);
                BindingAdapter.isVisible(this.mboundView4, booleanVmConnectStatusLDGetValueCONNECTTING);
                BindingAdapter.isVisible(this.mboundView5, booleanVmConnectStatusLDGetValueWAITINGCONNECT);
                BindingAdapter.isVisible(this.mboundView6, booleanVmConnectStatusLDGetValueCONNECTTING);
                BindingAdapter.isVisible(this.viewActionsWait, booleanVmConnectStatusLDGetValueWAITINGCONNECT);
                BindingAdapter.isVisible(this.viewDial, booleanVmConnectStatusLDGetValueNotCONNECTED);
        }
    }
}
