/*
 * Maps the nine views of holder_call_history once, at construction, and keeps no binding variables
 * or observed fields. mapBindings walks the root and fills an array using the slot numbers in
 * sViewsWithIds, and the private constructor casts each slot into the base class fields. After
 * that only mDirtyFlags changes: invalidateAll sets it, requestRebind leads to executeBindings
 * clearing it, and hasPendingBindings reads it.
 */
package com.elrerel.app_anchor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrerel.app_anchor.R;

public class HolderCallHistoryBindingImpl extends HolderCallHistoryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots run from 1 to 8 in the same order as the base constructor's parameters; slot 0 is left
    // for the root LinearLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_avatar, 1);
    sViewsWithIds.put(R.id.tv_user_name, 2);
    sViewsWithIds.put(R.id.iv_call_state, 3);
    sViewsWithIds.put(R.id.tv_time, 4);
    sViewsWithIds.put(R.id.tv_duration, 5);
    sViewsWithIds.put(R.id.tv_disconnect, 6);
    sViewsWithIds.put(R.id.btn_chat, 7);
    sViewsWithIds.put(R.id.btn_video_call, 8);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public HolderCallHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 = 8 mapped ids plus the root. Adding an id to sViewsWithIds requires raising this size by
    // the same amount.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private HolderCallHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        );
    // Slot 0 holds the root itself, cast to LinearLayout, so the layout's root element has to be a
    // LinearLayout.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Starts the first rebind. mDirtyFlags held all ones from its initializer and is reset here to
    // the single bit 0x1.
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

  /**
   * No fields are observed (the local field count passed above is 0), so no change notification
   * ever leads to a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
