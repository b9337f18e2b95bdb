/*
 * Builds the pop_app_version binding from an inflated tree. mapBindings fills a seven-slot array,
 * with the LinearLayout root at slot 0 and the six ids at the slots given in sViewsWithIds. The
 * private constructor then reorders those slots into the superclass's parameter order. The layout
 * binds no expressions, so the rebind cycle keeps one dirty bit. invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings is true only while it is
 * set.
 */
package com.elrerel.app_anchor.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.elrerel.app_anchor.R;

/**
 * pop_app_version has no binding expressions: the views with ids are mapped, nothing else is bound.
 */
public class PopAppVersionBindingImpl extends PopAppVersionBinding  {

    
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
    	// Slot numbers follow the ids from view_tip to btn_install. The constructor reads them in
    	// a different order, so both places must change together.
    	sViewsWithIds.put(R.id.view_tip, 1);
    	sViewsWithIds.put(R.id.view_progress, 2);
    	sViewsWithIds.put(R.id.progress, 3);
    	sViewsWithIds.put(R.id.tv_progress, 4);
    	sViewsWithIds.put(R.id.btn_update, 5);
    	sViewsWithIds.put(R.id.btn_install, 6);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public PopAppVersionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 is the root plus the six ids. The null means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private PopAppVersionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: btnInstall gets slot 6 (btn_install), btnUpdate slot 5, progress slot 3,
        // tvProgress slot 4, viewProgress slot 2 and viewTip slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.elrerel.widgets.ProgressView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flag drops from all bits set to 0x1, so hasPendingBindings returns true until the
        // scheduled executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to write to the views; clearing the bit completes the pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
