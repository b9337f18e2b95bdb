/*
 * Binds the host video-call screen's views to a HostVideoCallVM. The constructor maps the inflated
 * hierarchy into view fields. Any change to the view model, to one of its six observed LiveData
 * fields or to the included dial binding sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock, re-reads only the LiveData
 * whose bits (or the vm and full-pass bits) are set, re-registers observation of each, and pushes
 * avatars, visibility, send-button state and text into the views. Typing in etChat flows back into
 * vm.sendContent through an inverse listener, and the included dial binding receives the same vm,
 * lifecycle owner and invalidation.
 */
package com.elrerel.video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrerel.video.BR;
import com.elrerel.video.R;

public class ActivityHostVideoCallBindingImpl extends ActivityHostVideoCallBinding {

    /**
     * Declares one include: slot 0 (the root) holds the layout_host_start_video_call layout at
     * binding slot 14, which the constructor casts to LayoutHostStartVideoCallBinding and passes
     * on as layoutDial.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by id go to slots 15 through 33; the constructor's casts read those same
     * indices, so a slot number here and its cast there must change together.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 34 is the total number of binding slots and must equal the count passed to mapBindings;
        // every index used in sIncludes, sViewsWithIds and the constructor must stay below it.
        sIncludes = new ViewDataBinding.IncludedLayouts(34);
        sIncludes.setIncludes(0, 
            new String[] {"layout_host_start_video_call"},
            new int[] {14},
            new int[] {R.layout.layout_host_start_video_call});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_status, 15);
        sViewsWithIds.put(R.id.video_full, 16);
        sViewsWithIds.put(R.id.video_window, 17);
        sViewsWithIds.put(R.id.view_nav, 18);
        sViewsWithIds.put(R.id.btn_close, 19);
        sViewsWithIds.put(R.id.btn_switch_video, 20);
        sViewsWithIds.put(R.id.view_chat, 21);
        sViewsWithIds.put(R.id.rv_gift_list, 22);
        sViewsWithIds.put(R.id.rv_chat_list, 23);
        sViewsWithIds.put(R.id.btn_gift, 24);
        sViewsWithIds.put(R.id.iv_gift, 25);
        sViewsWithIds.put(R.id.view_input, 26);
        sViewsWithIds.put(R.id.view_count_down_time, 27);
        sViewsWithIds.put(R.id.iv_icon_income, 28);
        sViewsWithIds.put(R.id.tv_income_num, 29);
        sViewsWithIds.put(R.id.view_expand_income, 30);
        sViewsWithIds.put(R.id.tv_current_num, 31);
        sViewsWithIds.put(R.id.view_golds, 32);
        sViewsWithIds.put(R.id.fl_ani, 33);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * The number in each mboundView name is its binding slot; for example, mboundView9 is
     * bindings[9], the text view that receives vm.connectTime in executeBindings.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView10;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView11;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView13;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView9;
    // Inverse Binding Event Handlers
    private InverseBindingListener etChatandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change in etChat and writes the current text into vm.sendContent with
        // setValue; that change then comes back through onChangeVmSendContent as flag 0x20, which
        // rebinds etChat and btnSend.
        @Override
        public void onChange() {
            // Inverse of vm.sendContent.get()
            //         is vm.getSendContent().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etChat);
            // localize variables for thread safety
            // vm
            com.elrerel.video.ui.hostVideoCall.HostVideoCallVM vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.sendContent
            androidx.lifecycle.MutableLiveData<java.lang.String> vmSendContent = null;
            // vm.sendContent.get()
            java.lang.String vmSendContentGet = null;
            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            // If no vm is set yet, or the vm returns no sendContent LiveData, the typed text is
            // not stored anywhere.
            if (vmJavaLangObjectNull) {


                vmSendContent = vm.getSendContent();

                vmJavaLangObjectNull = (vmSendContent) != (null);
                if (vmJavaLangObjectNull) {
                    vmSendContentGet = callbackArg_0;
                    // invoke vm.sendContent.set(vmSendContentGet)
                    vmSendContent.setValue((vmSendContentGet));
                }
            }
        }
    };

    /**
     * Bit set of pending work, one bit per entry in the flag mapping at the end; bits 9 to 12 are
     * only set on the local copy inside executeBindings. It starts at -1 (all bits), and the
     * constructor's invalidateAll narrows it to 0x100. Every read and write is guarded by
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;
    public ActivityHostVideoCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 34-slot array using sIncludes and
        // sViewsWithIds, before the private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityHostVideoCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of local field ids, 0 to 6, that onFieldChange and
        // updateLiveDataRegistration share; the casts must follow the superclass parameter order
        // exactly.
        super(bindingComponent, root, 7
            , (com.elrerel.widgets.StatusBar) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (android.widget.FrameLayout) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (android.widget.FrameLayout) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[28]
            , (com.elrerel.video.databinding.LayoutHostStartVideoCallBinding) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[29]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[30]
            , (android.widget.FrameLayout) bindings[32]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[26]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tags that mapBindings used to locate these views, so those tags do not stay
        // on the views after binding.
        this.btnSend.setTag(null);
        this.etChat.setTag(null);
        this.ivAvatarFull.setTag(null);
        // Registers the included dial binding as a child of this one.
        setContainedBinding(this.layoutDial);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.rvIncList.setTag(null);
        this.viewRoot.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll then schedules
        // the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x100 rather than OR-ing it in: bit 8 is part of every expression mask in
        // executeBindings, so one pending full pass already covers every earlier bit.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        layoutDial.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any dirty bit is set here or if the included dial binding has its
     * own pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutDial.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.vm is accepted; any other id returns false and leaves state unchanged, while a
        // value of the wrong type fails the cast.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.elrerel.video.ui.hostVideoCall.HostVideoCallVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.elrerel.video.ui.hostVideoCall.HostVideoCallVM Vm) {
        // Flag 0x80 is in every expression mask, so the next executeBindings re-reads each
        // LiveData from the new vm, re-registers observation of them and passes the vm to
        // layoutDial. With a null vm, those reads give null and the views get default values.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner so the included binding observes its LiveData under the same
        // lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        layoutDial.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a local field id to its dirty bit; ids 0, 1 and 3 to 6 match the slots given to
        // updateLiveDataRegistration, and 2 is the included binding. Returning true means a rebind
        // is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVmUserInfoLD((androidx.lifecycle.MutableLiveData<com.elrerel.bean.UserInfo>) object, fieldId);
            case 1 :
                return onChangeVmConnectTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeLayoutDial((com.elrerel.video.databinding.LayoutHostStartVideoCallBinding) object, fieldId);
            case 3 :
                return onChangeVmRemoteUserVideoEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmVideoSwitchLD((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeVmSendContent((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmExpandIncomeLD((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmUserInfoLD(androidx.lifecycle.MutableLiveData<com.elrerel.bean.UserInfo> VmUserInfoLD, int fieldId) {
        // Only whole-object change notices (BR._all), which is what a LiveData change delivers,
        // set the bit; any other field id returns false and changes nothing. The other onChange
        // methods below follow the same rule with their own bits.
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
    private boolean onChangeLayoutDial(com.elrerel.video.databinding.LayoutHostStartVideoCallBinding LayoutDial, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is part of mask 0x198, so a change here also makes executeBindings re-evaluate
     * videoSwitchLD before deciding whether to read this value.
     */
    private boolean onChangeVmRemoteUserVideoEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmRemoteUserVideoEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVideoSwitchLD(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmVideoSwitchLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSendContent(androidx.lifecycle.MutableLiveData<java.lang.String> VmSendContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmExpandIncomeLD(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmExpandIncomeLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags inside the lock, so a change that arrives while the views are
        // being updated sets new bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmSendContentGetLengthJavaLangS = 0;
        java.lang.Boolean vmRemoteUserVideoEnableGetJavaLangObjectNullVmRemoteUserVideoEnableGet = null;
        int integerValue = 0;
        com.elrerel.video.ui.hostVideoCall.HostVideoCallVM vm = mVm;
        java.lang.Integer vmVideoSwitchLDGetInt0 = null;
        java.lang.Integer vmVideoSwitchLDGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmConnectTime = null;
        final int INVOKE_VM_VM_VIDEO_SWITCH_LD_GET_INT_0 = 0;
        androidx.lifecycle.MutableLiveData<com.elrerel.bean.UserInfo> vmUserInfoLD = null;
        boolean vmRemoteUserVideoEnableGetNot = false;
        boolean join = false;
        java.lang.String vmUserInfoLDGetAvatar = null;
        java.lang.String vmConnectTimeGet = null;
        boolean vmExpandIncomeLDGetNot = false;
        boolean boolVmVideoSwitchLDGetInt1 = false;
        java.lang.String vmSendContentGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmVideoSwitchLD = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmExpandIncomeLD = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmRemoteUserVideoEnable = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmSendContent = null;
        com.elrerel.bean.UserInfo vmUserInfoLDGet = null;
        boolean intVmSendContentGetLengthJavaLangS = false;
        boolean boolVmVideoSwitchLDGetInt0 = false;
        boolean boolVmRemoteUserVideoEnableGet0 = false;
        java.lang.Boolean vmExpandIncomeLDGet1 = null;

        // 0x1fb is bits 0 to 8 except bit 2, so a change flagged only by the included binding
        // skips all reads here.
        if ((dirtyFlags & 0x1fbL) != 0) {


            // Each block runs when its own LiveData bit, the vm bit 0x80 or the full-pass bit
            // 0x100 is set; for example, 0x181 is bits 0, 7 and 8.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (vm != null) {
                        // read vm.userInfoLD
                        vmUserInfoLD = vm.getUserInfoLD();
                    }
                    // Re-registering on every read moves observation to the vm's current LiveData;
                    // slot 0 must match case 0 in onFieldChange.
                    updateLiveDataRegistration(0, vmUserInfoLD);


                    if (vmUserInfoLD != null) {
                        // read vm.userInfoLD.get()
                        vmUserInfoLDGet = vmUserInfoLD.getValue();
                    }


                    // A null LiveData or null user leaves the avatar URL null, and that null is
                    // still passed to all four image adapters below.
                    if (vmUserInfoLDGet != null) {
                        // read vm.userInfoLD.get().avatar
                        vmUserInfoLDGetAvatar = vmUserInfoLDGet.getAvatar();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (vm != null) {
                        // read vm.connectTime
                        vmConnectTime = vm.getConnectTime();
                    }
                    updateLiveDataRegistration(1, vmConnectTime);


                    if (vmConnectTime != null) {
                        // read vm.connectTime.get()
                        vmConnectTimeGet = vmConnectTime.getValue();
                    }
            }
            // 0x198 is bits 3, 4, 7 and 8, so a change in either videoSwitchLD or
            // remoteUserVideoEnable re-evaluates the switch.
            if ((dirtyFlags & 0x198L) != 0) {

                    if (vm != null) {
                        // read vm.videoSwitchLD
                        vmVideoSwitchLD = vm.getVideoSwitchLD();
                    }
                    updateLiveDataRegistration(4, vmVideoSwitchLD);


                    if (vmVideoSwitchLD != null) {
                        // read vm.videoSwitchLD.get()
                        vmVideoSwitchLDGet = vmVideoSwitchLD.getValue();
                    }


                    // A null switch value leaves integerValue at 0, so it is handled exactly like
                    // mode 0.
                    if (vmVideoSwitchLDGet != null) {
                        // read vm.videoSwitchLD.get()
                        vmVideoSwitchLDGetInt0 = vmVideoSwitchLDGet;
                        // read vm.videoSwitchLD.get().intValue()
                        integerValue = vmVideoSwitchLDGetInt0.intValue();
                    }


                // read (vm.videoSwitchLD.get().intValue() == 0)
                boolVmVideoSwitchLDGetInt0 = (integerValue) == (INVOKE_VM_VM_VIDEO_SWITCH_LD_GET_INT_0);
                // read (vm.videoSwitchLD.get().intValue() == 1)
                boolVmVideoSwitchLDGetInt1 = (integerValue) == (1);
                // Records which comparison held, as bits 9 to 12 on the local copy only. Switch 0
                // sets 0x1000 and 0x200, switch 1 sets 0x800 and 0x400, and switch 2 sets 0x800
                // and 0x200.
                if((dirtyFlags & 0x198L) != 0) {
                    if(boolVmVideoSwitchLDGetInt0) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x198L) != 0) {
                    if(boolVmVideoSwitchLDGetInt1) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (vm != null) {
                        // read vm.sendContent
                        vmSendContent = vm.getSendContent();
                    }
                    updateLiveDataRegistration(5, vmSendContent);


                    if (vmSendContent != null) {
                        // read vm.sendContent.get()
                        vmSendContentGet = vmSendContent.getValue();
                    }


                    // Null text counts as length 0 and leaves btnSend disabled; "hi" gives length
                    // 2 and enables it.
                    if (vmSendContentGet != null) {
                        // read vm.sendContent.get().length()
                        vmSendContentGetLengthJavaLangS = vmSendContentGet.length();
                    }


                    // read (vm.sendContent.get().length()) > (0)
                    intVmSendContentGetLengthJavaLangS = (vmSendContentGetLengthJavaLangS) > (0);
            }
            // safeUnbox turns a null expandIncomeLD value into false, so the negated flag is true.
            // The boxed value itself, which may be null, is what mboundView11 and rvIncList
            // receive.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (vm != null) {
                        // read vm.expandIncomeLD
                        vmExpandIncomeLD = vm.getExpandIncomeLD();
                    }
                    updateLiveDataRegistration(6, vmExpandIncomeLD);


                    if (vmExpandIncomeLD != null) {
                        // read vm.expandIncomeLD.get()
                        vmExpandIncomeLDGet1 = vmExpandIncomeLD.getValue();
                    }


                    // read !(vm.expandIncomeLD.get())
                    vmExpandIncomeLDGetNot = !(ViewDataBinding.safeUnbox(vmExpandIncomeLDGet1));
            }
        }
        // 0x1400 is bits 10 and 12, which are set only when the switch is 1 or 0; for any other
        // switch value, remoteUserVideoEnable is neither read nor re-registered in this pass.
        if ((dirtyFlags & 0x1400L) != 0) {

                if (vm != null) {
                    // read vm.remoteUserVideoEnable
                    vmRemoteUserVideoEnable = vm.getRemoteUserVideoEnable();
                }
                updateLiveDataRegistration(3, vmRemoteUserVideoEnable);


                // A null LiveData or null value unboxes to false, so vmRemoteUserVideoEnableGetNot
                // becomes true.
                if (vmRemoteUserVideoEnable != null) {
                    // read vm.remoteUserVideoEnable.get()
                    vmRemoteUserVideoEnableGetJavaLangObjectNullVmRemoteUserVideoEnableGet = vmRemoteUserVideoEnable.getValue();
                }


                // read !(vm.remoteUserVideoEnable.get())
                vmRemoteUserVideoEnableGetNot = !(ViewDataBinding.safeUnbox(vmRemoteUserVideoEnableGetJavaLangObjectNullVmRemoteUserVideoEnableGet));
        }
        // Worked cases: switch 0 with remote video false gives join true and the second flag
        // false, so mboundView1 is shown and mboundView4 hidden; switch 1 with remote video false
        // reverses that; remote video true, or any switch other than 0 or 1, makes both false.
        if((dirtyFlags & 0x198L) != 0) {
            // read (vm.videoSwitchLD.get().intValue() == 0) ? !(vm.remoteUserVideoEnable.get()) : false
            join = ((boolVmVideoSwitchLDGetInt0) ? (vmRemoteUserVideoEnableGetNot) : false);
            // read (vm.videoSwitchLD.get().intValue() == 1) ? !(vm.remoteUserVideoEnable.get()) : false
            boolVmRemoteUserVideoEnableGet0 = ((boolVmVideoSwitchLDGetInt1) ? (vmRemoteUserVideoEnableGetNot) : false);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.btnSend.setEnabled(intVmSendContentGetLengthJavaLangS);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etChat, vmSendContentGet);
        }
        // The watcher that feeds etChatandroidTextAttrChanged is attached only on a full pass
        // (0x100), meaning at construction and after invalidateAll, not on each vm change.
        if ((dirtyFlags & 0x100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etChat, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etChatandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            com.elrerel.common.adapter.BindingAdapter.setImageUrlRadius8(this.ivAvatarFull, vmUserInfoLDGetAvatar);
            com.elrerel.common.adapter.BindingAdapter.setImageBlur(this.mboundView2, vmUserInfoLDGetAvatar);
            com.elrerel.common.adapter.BindingAdapter.setImageBlur(this.mboundView5, vmUserInfoLDGetAvatar);
            com.elrerel.common.adapter.BindingAdapter.setImageUrlRadius8(this.mboundView6, vmUserInfoLDGetAvatar);
        }
        // 0x190 leaves out bit 3, so ivAvatarFull is shown only when the switch is 0, whatever the
        // remote video state is.
        if ((dirtyFlags & 0x190L) != 0) {

            com.elrerel.common.adapter.BindingAdapter.isVisible(this.ivAvatarFull, boolVmVideoSwitchLDGetInt0);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // The vm must reach the included binding before executeBindingsOn below runs that
            // binding's pending work.
            this.layoutDial.setVm(vm);
        }
        if ((dirtyFlags & 0x198L) != 0) {

            com.elrerel.common.adapter.BindingAdapter.isVisible(this.mboundView1, join);
            com.elrerel.common.adapter.BindingAdapter.isVisible(this.mboundView4, boolVmRemoteUserVideoEnableGet0);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            com.elrerel.common.adapter.BindingAdapter.isVisible(this.mboundView10, vmExpandIncomeLDGetNot);
            com.elrerel.common.adapter.BindingAdapter.isVisible(this.mboundView11, vmExpandIncomeLDGet1);
            com.elrerel.common.adapter.BindingAdapter.isVisible(this.mboundView13, vmExpandIncomeLDGetNot);
            com.elrerel.common.adapter.BindingAdapter.isVisible(this.rvIncList, vmExpandIncomeLDGet1);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, vmConnectTimeGet);
        }
        // Runs the included dial binding's pending bindings last, after its vm has been set above.
        executeBindingsOn(layoutDial);
    }
    /* flag mapping
        flag 0 (0x1L): vm.userInfoLD
        flag 1 (0x2L): vm.connectTime
        flag 2 (0x4L): layoutDial
        flag 3 (0x8L): vm.remoteUserVideoEnable
        flag 4 (0x10L): vm.videoSwitchLD
        flag 5 (0x20L): vm.sendContent
        flag 6 (0x40L): vm.expandIncomeLD
        flag 7 (0x80L): vm
        flag 8 (0x100L): null (invalidate all)
        flag 9 (0x200L): (vm.videoSwitchLD.get().intValue() == 1) is false
        flag 10 (0x400L): (vm.videoSwitchLD.get().intValue() == 1) is true
        flag 11 (0x800L): (vm.videoSwitchLD.get().intValue() == 0) is false
        flag 12 (0x1000L): (vm.videoSwitchLD.get().intValue() == 0) is true
    flag mapping end*/
}
