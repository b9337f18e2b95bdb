/*
 * Collects the four id'd views of pop_gift_tip into five slots and hands them to
 * PopGiftTipBinding, then runs a binding pass that has nothing to set. The flags start as all
 * ones, invalidateAll narrows them to 0x1 and requests a rebind, and executeBindings clears them.
 */
package com.elrerel.app_anchor.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.elrerel.app_anchor.R;

/**
 * pop_gift_tip has no binding expressions: the views with ids are mapped, nothing else is bound.
 */
public class PopGiftTipBindingImpl extends PopGiftTipBinding  {

    
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
    	sViewsWithIds.put(R.id.btn_close, 1);
    	sViewsWithIds.put(R.id.rv_gift, 2);
    	sViewsWithIds.put(R.id.tv_totoal, 3);
    	sViewsWithIds.put(R.id.btn_get, 4);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public PopGiftTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 and the ids at the indexes in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private PopGiftTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows PopGiftTipBinding's parameters: btn_get is slot 4 yet the second argument,
        // ahead of rv_gift (slot 2) and tv_totoal (slot 3).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
        // Non-zero flags mean a pass is still due; this is true from construction until
        // executeBindings has run once.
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
        // No observed fields exist, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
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
