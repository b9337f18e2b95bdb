/*
 * Abstract binding for fragment_modify that holds the profile views and the HomeVM variable. Its
 * static inflate and bind methods resolve the layout through ViewDataBinding and return a concrete
 * binding, which fills the fields through the constructor and implements setVm.
 */
package com.elrerel.app_anchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrerel.app_anchor.R;
import com.elrerel.app_anchor.page.main.HomeVM;
import com.youth.banner.Banner;

/**
 * Profile tab: album banner with thumbnails, name, age, introduction, videos and the gift wall.
 */
public abstract class FragmentModifyBinding extends ViewDataBinding {
  /**
   * Read by getVm; subclasses store into it in setVm before scheduling a rebind.
   */
  @Bindable
  protected HomeVM mVm;

  public final Banner banner;

  public final TextView btnEdit;

  public final RecyclerView rvIndictor;

  public final RecyclerView rvMyGift;

  public final RecyclerView rvVideo;

  public final TextView tvAge;

  public final TextView tvContent;

  public final TextView tvName;

  /**
   * The subclass passes views taken from its mapped bindings array; _localFieldCount is the number
   * of observed LiveData slots.
   */
  protected FragmentModifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner,
      TextView btnEdit,
      RecyclerView rvIndictor,
      RecyclerView rvMyGift,
      RecyclerView rvVideo,
      TextView tvAge,
      TextView tvContent,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.btnEdit = btnEdit;
    this.rvIndictor = rvIndictor;
    this.rvMyGift = rvMyGift;
    this.rvVideo = rvVideo;
    this.tvAge = tvAge;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  /**
   * Implementations store the model, mark the vm dirty bit and request a rebind.
   */
  public abstract void setVm(@Nullable HomeVM vm);

  @Nullable
  public HomeVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set in DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_modify into root and returns its binding, attached only
    // when attachToRoot is true.
    return ViewDataBinding.<FragmentModifyBinding>inflateInternal(inflater, R.layout.fragment_modify, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentModifyBinding>inflateInternal(inflater, R.layout.fragment_modify, null, false, component);
  }

  @NonNull
  public static FragmentModifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentModifyBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast holds only if the view came from fragment_modify.
    return (FragmentModifyBinding)bind(component, view, R.layout.fragment_modify);
  }
}
