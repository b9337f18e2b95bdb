/*
 * Binds the video call screen to a UserVideoCallVM, to the signed-in user's LiveData from the
 * UserMgr singleton, and to an included dial layout. The constructor walks the view tree once into
 * a 34-slot array, passes the named views to the parent class, clears their binding tags and
 * schedules a full bind. Setting vm, or a change in any of the eight observed fields, sets a bit
 * in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits, reads
 * only the values whose bits are set and updates only the views that depend on them. The chat box
 * is two-way: etChat edits are written back into vm's sendContent through the inverse listener.
 */
package com.elrerel.video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrerel.video.BR;
import com.elrerel.video.R;
import com.elrerel.video.constants.CallConnectStatus;

public class ActivityVideoCallBindingImpl extends ActivityVideoCallBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry an id but no bound expression; mapBindings finds them by id instead of by
     * binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table is sized to all 34 binding slots. Its only include sits under the root (slot
        // 0), and the included binding lands in slot 15, which the constructor passes on as
        // layoutDial.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(34);
        sIncludes.setIncludes(0, 
            new String[] {"layout_start_video_call"},
            new int[] {15},
            new int[] {R.layout.layout_start_video_call});
        // Ids map to slots 16 through 33. Slots 1 to 14 are the views that have expressions, and
        // mapBindings finds those through their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_status, 16);
        sViewsWithIds.put(R.id.video_full, 17);
        sViewsWithIds.put(R.id.video_window, 18);
        sViewsWithIds.put(R.id.view_nav, 19);
        sViewsWithIds.put(R.id.btn_close, 20);
        sViewsWithIds.put(R.id.btn_switch_video, 21);
        sViewsWithIds.put(R.id.btn_report, 22);
        sViewsWithIds.put(R.id.fl_ani, 23);
        sViewsWithIds.put(R.id.view_chat, 24);
        sViewsWithIds.put(R.id.rv_gift_list, 25);
        sViewsWithIds.put(R.id.rv_chat_list, 26);
        sViewsWithIds.put(R.id.view_gift, 27);
        sViewsWithIds.put(R.id.btn_gift, 28);
        sViewsWithIds.put(R.id.iv_gift, 29);
        sViewsWithIds.put(R.id.iv_free_gift, 30);
        sViewsWithIds.put(R.id.btn_diamond, 31);
        sViewsWithIds.put(R.id.iv_diamond, 32);
        sViewsWithIds.put(R.id.view_input, 33);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView7;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etChatandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back into vm.sendContent
            java.lang.String etChatText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etChat);
            com.elrerel.video.ui.userVideoCall.UserVideoCallVM vm = mVm;
            if (vm != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vmSendContent = vm.getSendContent();
                if (vmSendContent != null) {
                    // setValue marks flag 0x80, so the next pass pushes the same text back into
                    // etChat. TextViewBindingAdapter.setText skips text that is unchanged, which
                    // stops a feedback loop.
                    vmSendContent.setValue(etChatText);
                }
            }
        }
    };

    public ActivityVideoCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 34-slot array from the binding tags, sIncludes
        // and sViewsWithIds; the private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityVideoCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable fields, matching slots 0 to 7 used by onFieldChange
        // and updateLiveDataRegistration. The slot order below must match the parent constructor's
        // parameter order.
        super(bindingComponent, root, 8
            , (com.elrerel.widgets.StatusBar) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.FrameLayout) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (android.widget.FrameLayout) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[29]
            , (com.elrerel.video.databinding.LayoutStartVideoCallBinding) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.TextView) bindings[12]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[33]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // Clears the tags that mapBindings used to locate each bound view, for every view from
        // slot 1 to slot 14.
        this.btnAudioCloseSmall.setTag(null);
        this.btnAudioOpenSmall.setTag(null);
        this.btnCameraCloseSmall.setTag(null);
        this.btnCameraOpenSmall.setTag(null);
        this.btnSend.setTag(null);
        this.etChat.setTag(null);
        this.ivAvatarFull.setTag(null);
        // Links the included dial binding to this one as its container, so that pending work and
        // invalidation can be forwarded to it.
        setContainedBinding(this.layoutDial);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvDuration.setTag(null);
        this.viewRoot.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil lookups from that view
        // return it.
        setRootTag(root);
        // mDirtyFlags starts as all ones, but invalidateAll replaces it with 0x200 and schedules
        // the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x200 is part of every mask tested in executeBindings, so this one bit makes
                // every view rebind.
                mDirtyFlags = 0x200L;
        }
        // The included layout keeps its own dirty flags, so it must be invalidated separately.
        layoutDial.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included dial layout counts too, because executeBindings flushes it
        // through executeBindingsOn.
        if (layoutDial.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is recognised; any other id leaves the state unchanged and returns
        // false.
        if (BR.vm == variableId) {
            setVm((com.elrerel.video.ui.userVideoCall.UserVideoCallVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.elrerel.video.ui.userVideoCall.UserVideoCallVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x100 is in every vm-dependent mask, so all LiveData reads from vm rerun and
            // layoutDial.setVm runs again. The user-info block, guarded by 0x204, does not rerun.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.vm);
        // Views are not touched here; they change on the next scheduled pass or when
        // executePendingBindings is called.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // LiveData is only observed while a lifecycle owner is set, so the included binding needs
        // the same owner for its own fields.
        layoutDial.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings,
        // so each case must use the same number as that call. Returning true makes the base class
        // request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmConnectStatusLD((androidx.lifecycle.MutableLiveData<com.elrerel.video.constants.CallConnectStatus>) object, fieldId);
            case 1 :
                return onChangeVmConnectTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeUserMgrGetInstanceUserInfoLD((androidx.lifecycle.MutableLiveData<com.elrerel.bean.UserInfo>) object, fieldId);
            case 3 :
                return onChangeLayoutDial((com.elrerel.video.databinding.LayoutStartVideoCallBinding) object, fieldId);
            case 4 :
                return onChangeVmCameraEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmAudioEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeVmVideoSwitchLD((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeVmSendContent((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmConnectStatusLD(androidx.lifecycle.MutableLiveData<com.elrerel.video.constants.CallConnectStatus> VmConnectStatusLD, int fieldId) {
        // LiveData changes are reported with fieldId BR._all; any other id is ignored and returns
        // false. The handlers below follow the same pattern, each with its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmConnectTime(androidx.lifecycle.MutableLiveData<java.lang.String> VmConnectTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserMgrGetInstanceUserInfoLD(androidx.lifecycle.MutableLiveData<com.elrerel.bean.UserInfo> UserMgrGetInstanceUserInfoLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutDial(com.elrerel.video.databinding.LayoutStartVideoCallBinding LayoutDial, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCameraEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCameraEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x10 triggers both the camera button section (0x310) and the video
                    // switch section (0x350), because the camera state also decides which overlay
                    // is visible.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAudioEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmAudioEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVideoSwitchLD(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmVideoSwitchLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSendContent(androidx.lifecycle.MutableLiveData<java.lang.String> VmSendContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elrerel.video.ui.userVideoCall.UserVideoCallVM vm = mVm;
        java.lang.Boolean vmCameraEnableGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmCameraEnable = null;
        boolean vmVideoSwitchLDGetValueBoolean$0 = false;
        boolean vmVideoSwitchLDGetValueBoolean$1 = false;
        java.lang.String vmSendContentGetValue = null;
        java.lang.Integer vmVideoSwitchLDGetValue = null;
        java.lang.Boolean vmAudioEnableGetValue = null;
        int vmSendContentGetValueLength = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmVideoSwitchLD = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmSendContent = null;
        boolean vmSendContentGetValueLengthInt$0 = false;
        com.elrerel.bean.UserInfo userMgrGetInstanceUserInfoLDGetValue = null;
        boolean vmAudioEnableGetValueBoolean$3 = false;
        java.lang.String vmConnectTimeGetValue = null;
        boolean vmCameraEnableGetValueBoolean$5 = false;
        com.elrerel.video.constants.CallConnectStatus vmConnectStatusLDGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmConnectTime = null;
        java.lang.String userMgrGetInstanceUserInfoLDGetValueAvatar = null;
        androidx.lifecycle.MutableLiveData<com.elrerel.video.constants.CallConnectStatus> vmConnectStatusLD = null;
        androidx.lifecycle.MutableLiveData<com.elrerel.bean.UserInfo> userMgrGetInstanceUserInfoLD = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmAudioEnable = null;
        boolean vmVideoSwitchLD1CameraOff = false;
        boolean vmVideoSwitchLD0CameraOff = false;
        boolean vmConnectStatusLDGetValueConnected = false;
        boolean vmCameraEnableGetValueBoolean$4 = false;

        // 0x3f3 covers every vm-derived bit plus 0x100 and 0x200. A change to bit 0x4 or 0x8 alone
        // skips this whole block.
        if ((dirtyFlags & 0x3f3L) != 0) {


            if ((dirtyFlags & 0x301L) != 0) {

                    if (vm != null) {
                        // read vm.connectStatusLD
                        vmConnectStatusLD = vm.getConnectStatusLD();
                    }
                    // Registering slot 0 on every pass moves observation to whatever LiveData vm
                    // now returns, or stops it when vm is null.
                    updateLiveDataRegistration(0, vmConnectStatusLD);


                    // A null vm, LiveData or value leaves the status null, so the comparison below
                    // yields false and viewRoot gets false.
                    if (vmConnectStatusLD != null) {
                        // read vm.connectStatusLD.getValue()
                        vmConnectStatusLDGetValue = vmConnectStatusLD.getValue();
                    }


                    // read vm.connectStatusLD.getValue() == CallConnectStatus.CONNECTED
                    vmConnectStatusLDGetValueConnected = (vmConnectStatusLDGetValue) == (CallConnectStatus.CONNECTED);
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (vm != null) {
                        // read vm.connectTime
                        vmConnectTime = vm.getConnectTime();
                    }
                    updateLiveDataRegistration(1, vmConnectTime);


                    if (vmConnectTime != null) {
                        // read vm.connectTime.getValue()
                        vmConnectTimeGetValue = vmConnectTime.getValue();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (vm != null) {
                        // read vm.cameraEnable
                        vmCameraEnable = vm.getCameraEnable();
                    }
                    updateLiveDataRegistration(4, vmCameraEnable);


                    // safeUnbox turns a null Boolean into false, so an unset cameraEnable counts
                    // as off: the negated value for btnCameraOpenSmall is then true.
                    if (vmCameraEnable != null) {
                        // read vm.cameraEnable.getValue()
                        vmCameraEnableGetValue = vmCameraEnable.getValue();
                    }


                    // read !(vm.cameraEnable.getValue())
                    vmCameraEnableGetValueBoolean$5 = !(androidx.databinding.ViewDataBinding.safeUnbox(vmCameraEnableGetValue));
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (vm != null) {
                        // read vm.audioEnable
                        vmAudioEnable = vm.getAudioEnable();
                    }
                    updateLiveDataRegistration(5, vmAudioEnable);


                    if (vmAudioEnable != null) {
                        // read vm.audioEnable.getValue()
                        vmAudioEnableGetValue = vmAudioEnable.getValue();
                    }


                    // read !(vm.audioEnable.getValue())
                    vmAudioEnableGetValueBoolean$3 = !(androidx.databinding.ViewDataBinding.safeUnbox(vmAudioEnableGetValue));
            }
            // 0x350 includes the camera bit 0x10 as well as 0x40, because the overlays set later
            // combine the switch value with the camera state.
            if ((dirtyFlags & 0x350L) != 0) {

                    if (vm != null) {
                        // read vm.videoSwitchLD
                        vmVideoSwitchLD = vm.getVideoSwitchLD();
                    }
                    updateLiveDataRegistration(6, vmVideoSwitchLD);


                    if (vmVideoSwitchLD != null) {
                        // read vm.videoSwitchLD.getValue()
                        vmVideoSwitchLDGetValue = vmVideoSwitchLD.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.videoSwitchLD.getValue()) == 0
                    vmVideoSwitchLDGetValueBoolean$0 = (androidx.databinding.ViewDataBinding.safeUnbox(vmVideoSwitchLDGetValue)) == (0);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.videoSwitchLD.getValue()) == 1
                    vmVideoSwitchLDGetValueBoolean$1 = (androidx.databinding.ViewDataBinding.safeUnbox(vmVideoSwitchLDGetValue)) == (1);
                // Each branch taken is recorded as a bit so the camera value is read only when a
                // branch needs it. Value 0 sets 0x2000 and 0x400; value 1 sets 0x1000 and 0x800;
                // any other value sets 0x1000 and 0x400. A null value unboxes to 0.
                if((dirtyFlags & 0x350L) != 0) {
                    if(vmVideoSwitchLDGetValueBoolean$0) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x350L) != 0) {
                    if(vmVideoSwitchLDGetValueBoolean$1) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            // A null text counts as length 0, so btnSend is disabled. For example, "hi" gives
            // length 2 and enables btnSend.
            if ((dirtyFlags & 0x380L) != 0) {

                    if (vm != null) {
                        // read vm.sendContent
                        vmSendContent = vm.getSendContent();
                    }
                    updateLiveDataRegistration(7, vmSendContent);


                    if (vmSendContent != null) {
                        // read vm.sendContent.getValue()
                        vmSendContentGetValue = vmSendContent.getValue();
                    }


                    // read vm.sendContent.getValue().length()
                    vmSendContentGetValueLength = (vmSendContentGetValue != null) ? vmSendContentGetValue.length() : 0;


                    // read vm.sendContent.getValue().length() > 0
                    vmSendContentGetValueLengthInt$0 = (vmSendContentGetValueLength) > (0);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x204L) != 0) {

                // read UserMgr.getInstance().getUserInfoLD()
                userMgrGetInstanceUserInfoLD = com.elrerel.manager.UserMgr.getInstance().getUserInfoLD();
            // The user info comes from the UserMgr singleton, not from vm, so only bits 0x4 and
            // 0x200 refresh it; setting a new vm leaves the avatar as it was.
            updateLiveDataRegistration(2, userMgrGetInstanceUserInfoLD);


                if (userMgrGetInstanceUserInfoLD != null) {
                    // read UserMgr.getInstance().getUserInfoLD().getValue()
                    userMgrGetInstanceUserInfoLDGetValue = userMgrGetInstanceUserInfoLD.getValue();
                }


                // When the user info is null, the avatar stays null and is still passed to all
                // four image adapters.
                if (userMgrGetInstanceUserInfoLDGetValue != null) {
                    // read UserMgr.getInstance().getUserInfoLD().getValue().avatar
                    userMgrGetInstanceUserInfoLDGetValueAvatar = userMgrGetInstanceUserInfoLDGetValue.getAvatar();
                }
        }
        // This runs when either switch test was true (bit 0x2000 or 0x800). If only videoSwitchLD
        // changed, the 0x310 block was skipped, so cameraEnable must be read here. Example: switch
        // 1 with camera false gives true, so mboundView2 gets true and mboundView5 false; switch 2
        // skips this read and both get false.
        if ((dirtyFlags & 0x2800L) != 0) {

                // read vm.cameraEnable
                vmCameraEnable = ((vm != null) ? vm.getCameraEnable() : null);
            updateLiveDataRegistration(4, vmCameraEnable);


                if (vmCameraEnable != null) {
                    // read vm.cameraEnable.getValue()
                    vmCameraEnableGetValue = vmCameraEnable.getValue();
                }


                // read !(vm.cameraEnable.getValue())
                vmCameraEnableGetValueBoolean$4 = !(androidx.databinding.ViewDataBinding.safeUnbox(vmCameraEnableGetValue));
        }


        if ((dirtyFlags & 0x350L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.videoSwitchLD.getValue()) == 1 ? !(vm.cameraEnable.getValue()) : false
                vmVideoSwitchLD1CameraOff = (vmVideoSwitchLDGetValueBoolean$1) ? (vmCameraEnableGetValueBoolean$4) : (false);
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.videoSwitchLD.getValue()) == 0 ? !(vm.cameraEnable.getValue()) : false
                vmVideoSwitchLD0CameraOff = (vmVideoSwitchLDGetValueBoolean$0) ? (vmCameraEnableGetValueBoolean$4) : (false);
        }

        // Each view update below uses the same mask as the block that computed its value, so a
        // view is touched only when one of its inputs changed.
        if ((dirtyFlags & 0x320L) != 0) {

            com.elrerel.common.adapter.BindingAdapter.isVisible(this.btnAudioCloseSmall, vmAudioEnableGetValue);
            com.elrerel.common.adapter.BindingAdapter.isVisible(this.btnAudioOpenSmall, vmAudioEnableGetValueBoolean$3);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            com.elrerel.common.adapter.BindingAdapter.isVisible(this.btnCameraCloseSmall, vmCameraEnableGetValue);
            com.elrerel.common.adapter.BindingAdapter.isVisible(this.btnCameraOpenSmall, vmCameraEnableGetValueBoolean$5);
        }
        // The enabled state and the text come from the same sendContent read, so the send button
        // and the chat box stay consistent.
        if ((dirtyFlags & 0x380L) != 0) {

            this.btnSend.setEnabled(vmSendContentGetValueLengthInt$0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etChat, vmSendContentGetValue);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // The watcher is installed only on a full invalidate (bit 0x200), so the inverse
            // listener stays attached when vm is replaced.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etChat, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etChatandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x204L) != 0) {

            // The same avatar string goes to two setImageUrlRadius8 targets and two setImageBlur
            // targets.
            com.elrerel.common.adapter.BindingAdapter.setImageUrlRadius8(this.ivAvatarFull, userMgrGetInstanceUserInfoLDGetValueAvatar);
            com.elrerel.common.adapter.BindingAdapter.setImageBlur(this.mboundView3, userMgrGetInstanceUserInfoLDGetValueAvatar);
            com.elrerel.common.adapter.BindingAdapter.setImageBlur(this.mboundView6, userMgrGetInstanceUserInfoLDGetValueAvatar);
            com.elrerel.common.adapter.BindingAdapter.setImageUrlRadius8(this.mboundView7, userMgrGetInstanceUserInfoLDGetValueAvatar);
        }
        // The included layout receives the vm only when vm changed or everything was invalidated;
        // a LiveData change alone does not resend it.
        if ((dirtyFlags & 0x300L) != 0) {

            this.layoutDial.setVm(vm);
        }
        if ((dirtyFlags & 0x350L) != 0) {

            com.elrerel.common.adapter.BindingAdapter.isVisible(this.mboundView2, vmVideoSwitchLD1CameraOff);
            com.elrerel.common.adapter.BindingAdapter.isVisible(this.mboundView5, vmVideoSwitchLD0CameraOff);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDuration, vmConnectTimeGetValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // The value is true only while the connect status equals CallConnectStatus.CONNECTED;
            // a null status gives false.
            com.elrerel.common.adapter.BindingAdapter.isVisible(this.viewRoot, vmConnectStatusLDGetValueConnected);
        }
        // Runs the included dial binding's pending work in this same pass, after its vm may have
        // been updated above.
        executeBindingsOn(layoutDial);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.connectStatusLD
        flag 1 (0x2L): vm.connectTime
        flag 2 (0x4L): com.elrerel.manager.UserMgr.getInstance().getUserInfoLD()
        flag 3 (0x8L): layoutDial
        flag 4 (0x10L): vm.cameraEnable
        flag 5 (0x20L): vm.audioEnable
        flag 6 (0x40L): vm.videoSwitchLD
        flag 7 (0x80L): vm.sendContent
        flag 8 (0x100L): vm
        flag 9 (0x200L): null
        flag 10 (0x400L): androidx.databinding.ViewDataBinding.safeUnbox(vm.videoSwitchLD.getValue()) == 1 is false
        flag 11 (0x800L): androidx.databinding.ViewDataBinding.safeUnbox(vm.videoSwitchLD.getValue()) == 1 is true
        flag 12 (0x1000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.videoSwitchLD.getValue()) == 0 is false
        flag 13 (0x2000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.videoSwitchLD.getValue()) == 0 is true
    flag mapping end*/
}
