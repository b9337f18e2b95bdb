/*
 * Concrete binding for activity_web that only locates views. It has no variables and no observed
 * fields, so executeBindings just clears the dirty mask. Its single bit 0x1 exists so that
 * hasPendingBindings reports a pass after invalidateAll.
 */
package com.elrerel.app_anchor.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.elrerel.app_anchor.R;

public class ActivityWebBindingImpl extends ActivityWebBinding  {

    
    /**
     * The root is in slot 0, and slots 1 to 4 are found by these ids.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
    	sViewsWithIds.put(R.id.app_bar, 1);
    	sViewsWithIds.put(R.id.web, 2);
    	sViewsWithIds.put(R.id.view_progress, 3);
    	sViewsWithIds.put(R.id.tv_progress, 4);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots, indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ActivityWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots, since nothing here is observed.
        super(bindingComponent, root, 0
            , (com.elrerel.widgets.AppBar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (android.webkit.WebView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // With no observed fields, no change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no view updates to make, so the pass only clears the pending bit.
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
