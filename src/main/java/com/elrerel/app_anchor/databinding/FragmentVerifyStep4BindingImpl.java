package com.elrerel.app_anchor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrerel.app_anchor.R;

/**
 * Fourth step. btnNext is enabled only while videoData holds at least one item, and clicking it
 * calls next(4).
 */
public class FragmentVerifyStep4BindingImpl extends FragmentVerifyStep4Binding implements com.elrerel.app_anchor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // rv_data takes slot 2, which the constructor casts to RecyclerView.
        sViewsWithIds.put(R.id.rv_data, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentVerifyStep4BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 view slots, indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentVerifyStep4BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field: slot 0 is videoData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.btnNext.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.elrerel.app_anchor.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind flag. It lies inside mask 0x7 and alone passes the 0x4
                // check, so the click listener is set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setVm((com.elrerel.app_anchor.page.verify.VerifyVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.elrerel.app_anchor.page.verify.VerifyVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x2 falls inside 0x7 but not 0x4, so replacing the view model recomputes the enabled
            // state without reinstalling the listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmVideoData((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmVideoData(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>> VmVideoData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared under the lock so changes made during this pass cause another
            // pass.
            mDirtyFlags = 0;
        }
        int dataVmVideoDataGetValueJavaLangCollectionSize = 0;
        java.util.List<java.lang.String> dataVmVideoDataGetValue = null;
        androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>> VmVideoData = null;
        com.elrerel.app_anchor.page.verify.VerifyVM Vm = mVm;
        boolean dataVmVideoDataGetValueJavaLangCollectionSizeGreaterThan0 = false;

        if ((dirtyFlags & 0x7L) != 0) {


            if (Vm != null) {
                // read Vm.videoData
                VmVideoData = Vm.getVideoData();
            }
            // Re-registered each pass so a new view model's LiveData is observed and the old one
            // is released.
            updateLiveDataRegistration(0, VmVideoData);


            if (VmVideoData != null) {
                // read Vm.videoData.getValue()
                dataVmVideoDataGetValue = VmVideoData.getValue();
            }


            // A null list counts as size 0. An empty or null list disables the view, and one item
            // enables it.
            if (dataVmVideoDataGetValue != null) {
                // read Vm.videoData.getValue().size()
                dataVmVideoDataGetValueJavaLangCollectionSize = dataVmVideoDataGetValue.size();
            }


                // read Vm.videoData.getValue().size() > 0
                dataVmVideoDataGetValueJavaLangCollectionSizeGreaterThan0 = (dataVmVideoDataGetValueJavaLangCollectionSize) > (0);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            this.btnNext.setEnabled(dataVmVideoDataGetValueJavaLangCollectionSizeGreaterThan0);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnNext.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Vm
        com.elrerel.app_anchor.page.verify.VerifyVM Vm = mVm;
        // Vm != null
        boolean VmJavaLangObjectNull = false;



        // Clicks are ignored while no view model is set.
        VmJavaLangObjectNull = (Vm) != (null);
        if (VmJavaLangObjectNull) {



            Vm.next(4);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.videoData
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
