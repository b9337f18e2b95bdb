/*
 * Builds the holder_item_income_level binding. A static id table tells mapBindings which array
 * slot each view fills, and the private constructor casts those slots into the base class's eight
 * fields. No variables or observed fields exist, so invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear a single dirty bit.
 */
package com.elrerel.video.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrerel.video.R;

public class HolderItemIncomeLevelBindingImpl extends HolderItemIncomeLevelBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers start at 1 because slot 0 holds the ConstraintLayout root. For example,
    // tv_index2 maps to slot 6, which is passed as the sixth view and becomes tvIndex2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_finish, 1);
    sViewsWithIds.put(R.id.iv_level_bg, 2);
    sViewsWithIds.put(R.id.iv_location, 3);
    sViewsWithIds.put(R.id.tv_gold, 4);
    sViewsWithIds.put(R.id.tv_index, 5);
    sViewsWithIds.put(R.id.tv_index2, 6);
    sViewsWithIds.put(R.id.view_step1, 7);
    sViewsWithIds.put(R.id.view_step2, 8);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public HolderItemIncomeLevelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 9 is the eight id'd views plus the root. The size must cover every slot in the
    // table above, or mapBindings would index past the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private HolderItemIncomeLevelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 as the local field count, because this layout observes nothing.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[8]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Removes the layout tag from the root before this binding claims the root through setRootTag.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty bit so that the first scheduled pass runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules a pass that ends in executeBindings instead of binding at once.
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
    // Returns true for every variableId and keeps nothing, so setting a variable by id reports
    // success without changing any view.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no observable was registered, so no change here triggers a rebind.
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
}
