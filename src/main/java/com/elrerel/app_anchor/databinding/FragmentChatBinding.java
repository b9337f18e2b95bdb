/*
 * Abstract binding type for fragment_chat that exposes two LinearLayouts, a RecyclerView, a count
 * TextView and a FragmentContainerView, and holds a ConversationVM variable.
 * FragmentChatBindingImpl maps these views, passes them to the constructor and implements setVm.
 * It also fills tvTotalNum and rvList from the view model. The static inflate overloads create
 * fragment_chat through ViewDataBinding.inflateInternal, and the bind overloads attach to a view
 * already inflated from it.
 */
package com.elrerel.app_anchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.elrerel.app_anchor.R;
import com.elrerel.app_anchor.page.tabs.chat.ConversationVM;

/**
 * Chat tab: likes-me and call history cards, then the conversation list.
 */
public abstract class FragmentChatBinding extends ViewDataBinding {
  /**
   * FragmentChatBindingImpl.setVm stores this field and sets bit 0x4, so the next pass rereads
   * both LiveData fields of the model.
   */
  @Bindable
  protected ConversationVM mVm;

  public final LinearLayout btnCallHistory;

  public final LinearLayout btnLive;

  /**
   * The recyclerViewData adapter refills this view with the vm's callList value whenever that
   * LiveData or the vm changes.
   */
  public final RecyclerView rvList;

  /**
   * Shows vm.likeCount as text; a missing vm or a missing value is shown as 0.
   */
  public final TextView tvTotalNum;

  public final FragmentContainerView viewFragment;

  /**
   * Views arrive in parameter order. FragmentChatBindingImpl passes btnCallHistory from slot 4 and
   * btnLive from slot 3, so the two LinearLayouts must not be swapped.
   */
  protected FragmentChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnCallHistory,
      LinearLayout btnLive,
      RecyclerView rvList,
      TextView tvTotalNum,
      FragmentContainerView viewFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCallHistory = btnCallHistory;
    this.btnLive = btnLive;
    this.rvList = rvList;
    this.tvTotalNum = tvTotalNum;
    this.viewFragment = viewFragment;
  }

  /**
   * The implementation also notifies property id 1 and requests a rebind.
   */
  public abstract void setVm(@Nullable ConversationVM vm);

  @Nullable
  public ConversationVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChatBinding>inflateInternal(inflater, R.layout.fragment_chat, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller must attach the returned root itself.
    return ViewDataBinding.<FragmentChatBinding>inflateInternal(inflater, R.layout.fragment_chat, null, false, component);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatBinding bind(@NonNull View view, @Nullable Object component) {
    // This is valid only when view is the root of a fragment_chat inflation.
    return (FragmentChatBinding)bind(component, view, R.layout.fragment_chat);
  }
}
