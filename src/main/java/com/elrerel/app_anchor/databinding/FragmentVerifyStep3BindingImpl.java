/*
 * Binds the fragment_verify_step_3 layout to a VerifyVM. A text view is enabled only while the
 * view model's albumData list holds three or more entries, and clicking it calls next(3). A
 * LiveData observer and setVm set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits, re-reads the list and updates the enabled state. The click listener
 * is attached only on the pass after invalidateAll, which the constructor triggers.
 */
package com.elrerel.app_anchor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrerel.app_anchor.R;

public class FragmentVerifyStep3BindingImpl extends FragmentVerifyStep3Binding implements com.elrerel.app_anchor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView has no binding expression, so it is found by id and placed in slot 2.
        sViewsWithIds.put(R.id.rv_data, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentVerifyStep3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has three slots: the root at 0, the tagged text view at 1 and the RecyclerView
        // at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentVerifyStep3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable local field: the albumData LiveData, registered as id 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.elrerel.app_anchor.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone falls inside both masks that executeBindings tests (0x7 and 0x4), so
                // earlier bits need not be kept.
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
            // Bit 0x2 causes the album list to be re-read, but the click listener is not
            // reattached.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmAlbumData((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmAlbumData(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>> VmAlbumData, int fieldId) {
        // Only a change to the LiveData value itself (fieldId 0) marks bit 0x1 and schedules a
        // rebind.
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
            // Takes a snapshot of the flags and clears them under the lock, so a change that
            // arrives mid-pass triggers another pass.
            mDirtyFlags = 0;
        }
        int dataVmAlbumDataGetValueJavaLangCollectionSize = 0;
        java.util.List<java.lang.String> dataVmAlbumDataGetValue = null;
        androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>> VmAlbumData = null;
        com.elrerel.app_anchor.page.verify.VerifyVM Vm = mVm;
        boolean dataVmAlbumDataGetValueJavaLangCollectionSizeMoreThanEqual3 = false;

        if ((dirtyFlags & 0x7L) != 0) {


            if (Vm != null) {
                // read Vm.albumData
                VmAlbumData = Vm.getAlbumData();
            }
            // Registration runs again on each pass, so the observer follows whichever LiveData the
            // current view model returns.
            updateLiveDataRegistration(0, VmAlbumData);


            if (VmAlbumData != null) {
                // read Vm.albumData.getValue()
                dataVmAlbumDataGetValue = VmAlbumData.getValue();
            }


            // A null list counts as size 0. Two entries leave the view disabled, while three or
            // more enable it.
            if (dataVmAlbumDataGetValue != null) {
                // read Vm.albumData.getValue().size()
                dataVmAlbumDataGetValueJavaLangCollectionSize = dataVmAlbumDataGetValue.size();
            }


                // read Vm.albumData.getValue().size() >= 3
                dataVmAlbumDataGetValueJavaLangCollectionSizeMoreThanEqual3 = (dataVmAlbumDataGetValueJavaLangCollectionSize) >= (3);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.setEnabled(dataVmAlbumDataGetValueJavaLangCollectionSizeMoreThanEqual3);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on the invalidateAll pass, so the listener is attached once.
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Vm != null
        boolean VmJavaLangObjectNull = false;
        // Vm
        com.elrerel.app_anchor.page.verify.VerifyVM Vm = mVm;



        VmJavaLangObjectNull = (Vm) != (null);
        if (VmJavaLangObjectNull) {



            // sourceId is not checked because there is one click callback; without a view model
            // the click does nothing.
            Vm.next(3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.albumData
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
