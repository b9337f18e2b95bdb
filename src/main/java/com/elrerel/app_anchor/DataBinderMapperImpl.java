/*
 * Maps this module's Android layout resources to their data binding classes, in both directions. A
 * static table turns each R.layout id into a dense local number from 1 to 44. getDataBinder
 * switches on that number, checks the root view's tag against the one expected string, and
 * constructs the matching binding class. getLayoutId goes the other way, from that tag string to
 * the R.layout id, and convertBrIdToString turns a small variable id into its name; both read
 * tables that are built lazily the first time they are used. collectDependencies returns the
 * mappers of other modules, so layouts unknown here can be resolved by them.
 */
package com.elrerel.app_anchor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrerel.app_anchor.databinding.ActivityCallHistoryBindingImpl;
import com.elrerel.app_anchor.databinding.ActivityHomeBindingImpl;
import com.elrerel.app_anchor.databinding.ActivityIncomeRecordBindingImpl;
import com.elrerel.app_anchor.databinding.ActivityLikeMeBindingImpl;
import com.elrerel.app_anchor.databinding.ActivityPriceLevelBindingImpl;
import com.elrerel.app_anchor.databinding.ActivityStartBindingImpl;
import com.elrerel.app_anchor.databinding.ActivityVerifyBindingImpl;
import com.elrerel.app_anchor.databinding.ActivityVerifyModifyBindingImpl;
import com.elrerel.app_anchor.databinding.ActivityVerifyStateBindingImpl;
import com.elrerel.app_anchor.databinding.ActivityWebBindingImpl;
import com.elrerel.app_anchor.databinding.BalanceTipBindingImpl;
import com.elrerel.app_anchor.databinding.FragmentChatBindingImpl;
import com.elrerel.app_anchor.databinding.FragmentMeBindingImpl;
import com.elrerel.app_anchor.databinding.FragmentModifyBindingImpl;
import com.elrerel.app_anchor.databinding.FragmentVerifyStep1BindingImpl;
import com.elrerel.app_anchor.databinding.FragmentVerifyStep2BindingImpl;
import com.elrerel.app_anchor.databinding.FragmentVerifyStep3BindingImpl;
import com.elrerel.app_anchor.databinding.FragmentVerifyStep4BindingImpl;
import com.elrerel.app_anchor.databinding.FragmentVerifyStep5BindingImpl;
import com.elrerel.app_anchor.databinding.HolderAnchorImgBindingImpl;
import com.elrerel.app_anchor.databinding.HolderBannerIndicatorBindingImpl;
import com.elrerel.app_anchor.databinding.HolderCallHistoryBindingImpl;
import com.elrerel.app_anchor.databinding.HolderCallHistoryStackBindingImpl;
import com.elrerel.app_anchor.databinding.HolderGiftReceiveBindingImpl;
import com.elrerel.app_anchor.databinding.HolderImageBindingImpl;
import com.elrerel.app_anchor.databinding.HolderImgAddBindingImpl;
import com.elrerel.app_anchor.databinding.HolderImgUploadBindingImpl;
import com.elrerel.app_anchor.databinding.HolderIncomeLevelBindingImpl;
import com.elrerel.app_anchor.databinding.HolderIncomeRecordBindingImpl;
import com.elrerel.app_anchor.databinding.HolderLikeMeBindingImpl;
import com.elrerel.app_anchor.databinding.HolderMyGiftBindingImpl;
import com.elrerel.app_anchor.databinding.HolderMyVideoBindingImpl;
import com.elrerel.app_anchor.databinding.HolderPermisionBindingImpl;
import com.elrerel.app_anchor.databinding.HolderVideoAddBindingImpl;
import com.elrerel.app_anchor.databinding.HolderVideoBindingImpl;
import com.elrerel.app_anchor.databinding.HolderVideoUploadBindingImpl;
import com.elrerel.app_anchor.databinding.PopAnchorPermissionBindingImpl;
import com.elrerel.app_anchor.databinding.PopAppVersionBindingImpl;
import com.elrerel.app_anchor.databinding.PopBigRAlertBindingImpl;
import com.elrerel.app_anchor.databinding.PopCallEndBindingImpl;
import com.elrerel.app_anchor.databinding.PopGiftTipBindingImpl;
import com.elrerel.app_anchor.databinding.PopTaskCenterBindingImpl;
import com.elrerel.app_anchor.databinding.PopWorkStatusBindingImpl;
import com.elrerel.app_anchor.databinding.ViewAddImageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each of the 44 layouts appears in four places that must stay in step: a local constant, a put in
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in getDataBinder and a key in InnerLayoutIdLookup. The class
 * has no instance fields, so every instance shares the same static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold, and getDataBinder relies on 0 meaning an unknown layout. The numbers run densely from 1
   * to 44, one per layout, and serve only as switch labels, so their order has no meaning beyond
   * matching the case blocks below.
   */
  private static final int LAYOUT_ACTIVITYCALLHISTORY = 1;

  private static final int LAYOUT_ACTIVITYHOME = 2;

  private static final int LAYOUT_ACTIVITYINCOMERECORD = 3;

  private static final int LAYOUT_ACTIVITYLIKEME = 4;

  private static final int LAYOUT_ACTIVITYPRICELEVEL = 5;

  private static final int LAYOUT_ACTIVITYSTART = 6;

  private static final int LAYOUT_ACTIVITYVERIFY = 7;

  private static final int LAYOUT_ACTIVITYVERIFYMODIFY = 8;

  private static final int LAYOUT_ACTIVITYVERIFYSTATE = 9;

  private static final int LAYOUT_ACTIVITYWEB = 10;

  private static final int LAYOUT_BALANCETIP = 11;

  private static final int LAYOUT_FRAGMENTCHAT = 12;

  private static final int LAYOUT_FRAGMENTME = 13;

  private static final int LAYOUT_FRAGMENTMODIFY = 14;

  private static final int LAYOUT_FRAGMENTVERIFYSTEP1 = 15;

  private static final int LAYOUT_FRAGMENTVERIFYSTEP2 = 16;

  private static final int LAYOUT_FRAGMENTVERIFYSTEP3 = 17;

  private static final int LAYOUT_FRAGMENTVERIFYSTEP4 = 18;

  private static final int LAYOUT_FRAGMENTVERIFYSTEP5 = 19;

  private static final int LAYOUT_HOLDERANCHORIMG = 20;

  private static final int LAYOUT_HOLDERBANNERINDICATOR = 21;

  private static final int LAYOUT_HOLDERCALLHISTORY = 22;

  private static final int LAYOUT_HOLDERCALLHISTORYSTACK = 23;

  private static final int LAYOUT_HOLDERGIFTRECEIVE = 24;

  private static final int LAYOUT_HOLDERIMAGE = 25;

  private static final int LAYOUT_HOLDERIMGADD = 26;

  private static final int LAYOUT_HOLDERIMGUPLOAD = 27;

  private static final int LAYOUT_HOLDERINCOMELEVEL = 28;

  private static final int LAYOUT_HOLDERINCOMERECORD = 29;

  private static final int LAYOUT_HOLDERLIKEME = 30;

  private static final int LAYOUT_HOLDERMYGIFT = 31;

  private static final int LAYOUT_HOLDERMYVIDEO = 32;

  private static final int LAYOUT_HOLDERPERMISION = 33;

  private static final int LAYOUT_HOLDERVIDEO = 34;

  private static final int LAYOUT_HOLDERVIDEOADD = 35;

  private static final int LAYOUT_HOLDERVIDEOUPLOAD = 36;

  private static final int LAYOUT_POPANCHORPERMISSION = 37;

  private static final int LAYOUT_POPAPPVERSION = 38;

  private static final int LAYOUT_POPBIGRALERT = 39;

  private static final int LAYOUT_POPCALLEND = 40;

  private static final int LAYOUT_POPGIFTTIP = 41;

  private static final int LAYOUT_POPTASKCENTER = 42;

  private static final int LAYOUT_POPWORKSTATUS = 43;

  private static final int LAYOUT_VIEWADDIMAGE = 44;

  /**
   * Keyed by R.layout resource id, with the local number above as the value. Its initial capacity
   * of 44 matches the number of puts in the static block, so filling it needs no growth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(44);

  static {
    // Each put pairs a resource id with its local constant. A layout missing here is never bound
    // by this class even if it has a case below, because the lookup would yield 0. Resource ids
    // differ per layout, so no put overwrites another.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_call_history, LAYOUT_ACTIVITYCALLHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_income_record, LAYOUT_ACTIVITYINCOMERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_like_me, LAYOUT_ACTIVITYLIKEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_price_level, LAYOUT_ACTIVITYPRICELEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify, LAYOUT_ACTIVITYVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_modify, LAYOUT_ACTIVITYVERIFYMODIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_state, LAYOUT_ACTIVITYVERIFYSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.balance_tip, LAYOUT_BALANCETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat, LAYOUT_FRAGMENTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me, LAYOUT_FRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_modify, LAYOUT_FRAGMENTMODIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_step_1, LAYOUT_FRAGMENTVERIFYSTEP1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_step_2, LAYOUT_FRAGMENTVERIFYSTEP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_step_3, LAYOUT_FRAGMENTVERIFYSTEP3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_step_4, LAYOUT_FRAGMENTVERIFYSTEP4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_step_5, LAYOUT_FRAGMENTVERIFYSTEP5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_anchor_img, LAYOUT_HOLDERANCHORIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_banner_indicator, LAYOUT_HOLDERBANNERINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_call_history, LAYOUT_HOLDERCALLHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_call_history_stack, LAYOUT_HOLDERCALLHISTORYSTACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_gift_receive, LAYOUT_HOLDERGIFTRECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_image, LAYOUT_HOLDERIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_img_add, LAYOUT_HOLDERIMGADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_img_upload, LAYOUT_HOLDERIMGUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_income_level, LAYOUT_HOLDERINCOMELEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_income_record, LAYOUT_HOLDERINCOMERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_like_me, LAYOUT_HOLDERLIKEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_my_gift, LAYOUT_HOLDERMYGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_my_video, LAYOUT_HOLDERMYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_permision, LAYOUT_HOLDERPERMISION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_video, LAYOUT_HOLDERVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_video_add, LAYOUT_HOLDERVIDEOADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_video_upload, LAYOUT_HOLDERVIDEOUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_anchor_permission, LAYOUT_POPANCHORPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_app_version, LAYOUT_POPAPPVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_big_r_alert, LAYOUT_POPBIGRALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_call_end, LAYOUT_POPCALLEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_gift_tip, LAYOUT_POPGIFTTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_task_center, LAYOUT_POPTASKCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_work_status, LAYOUT_POPWORKSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_add_image, LAYOUT_VIEWADDIMAGE);
  }

  /**
   * Builds the binding for a single inflated root view. The layout id is first translated to a
   * local number, and an unknown id returns null. A known id requires a tag on the view that
   * equals the one string listed for that layout, otherwise an exception is thrown. The binding
   * constructor receives the component and the view unchanged.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_home gives 2 and reaches the LAYOUT_ACTIVITYHOME case, while a
    // layout id belonging to another module is absent, gives 0 and falls through to the final
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is found, so views of unrelated layouts are never
      // required to carry one.
      final Object tag = view.getTag();
      // A null tag on a known layout raises a RuntimeException rather than giving a null result,
      // so callers cannot mistake it for an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each local number from 1 to 44 has a case, and each case either returns or throws. Control
      // therefore leaves the switch only for a number the lookup never produces.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCALLHISTORY: {
          // equals is called on the string literal, so a tag that is not a String, or a String of
          // another layout, simply compares false. That leads to the IllegalArgumentException
          // below, whose message carries the received tag.
          if ("layout/activity_call_history_0".equals(tag)) {
            return new ActivityCallHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_call_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINCOMERECORD: {
          if ("layout/activity_income_record_0".equals(tag)) {
            return new ActivityIncomeRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_income_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIKEME: {
          if ("layout/activity_like_me_0".equals(tag)) {
            return new ActivityLikeMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_like_me is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRICELEVEL: {
          if ("layout/activity_price_level_0".equals(tag)) {
            return new ActivityPriceLevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_price_level is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTART: {
          if ("layout/activity_start_0".equals(tag)) {
            return new ActivityStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFY: {
          if ("layout/activity_verify_0".equals(tag)) {
            return new ActivityVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFYMODIFY: {
          if ("layout/activity_verify_modify_0".equals(tag)) {
            return new ActivityVerifyModifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verify_modify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFYSTATE: {
          if ("layout/activity_verify_state_0".equals(tag)) {
            return new ActivityVerifyStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verify_state is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        // The pattern holds whatever the name prefix: the expected tag is "layout/" plus the
        // resource name plus "_0", and the same string is a key in InnerLayoutIdLookup.
        case  LAYOUT_BALANCETIP: {
          if ("layout/balance_tip_0".equals(tag)) {
            return new BalanceTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for balance_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHAT: {
          if ("layout/fragment_chat_0".equals(tag)) {
            return new FragmentChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTME: {
          if ("layout/fragment_me_0".equals(tag)) {
            return new FragmentMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMODIFY: {
          if ("layout/fragment_modify_0".equals(tag)) {
            return new FragmentModifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_modify is invalid. Received: " + tag);
        }
        // The five verification steps are separate layouts with separate binding classes and
        // separate tags, so a view inflated from one step's layout fails the check of every other
        // step.
        case  LAYOUT_FRAGMENTVERIFYSTEP1: {
          if ("layout/fragment_verify_step_1_0".equals(tag)) {
            return new FragmentVerifyStep1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verify_step_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVERIFYSTEP2: {
          if ("layout/fragment_verify_step_2_0".equals(tag)) {
            return new FragmentVerifyStep2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verify_step_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVERIFYSTEP3: {
          if ("layout/fragment_verify_step_3_0".equals(tag)) {
            return new FragmentVerifyStep3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verify_step_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVERIFYSTEP4: {
          if ("layout/fragment_verify_step_4_0".equals(tag)) {
            return new FragmentVerifyStep4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verify_step_4 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVERIFYSTEP5: {
          if ("layout/fragment_verify_step_5_0".equals(tag)) {
            return new FragmentVerifyStep5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verify_step_5 is invalid. Received: " + tag);
        }
        // Holder layouts go through the same tag check as activity and fragment layouts; this
        // mapper tells layouts apart only by local number and tag, not by kind.
        case  LAYOUT_HOLDERANCHORIMG: {
          if ("layout/holder_anchor_img_0".equals(tag)) {
            return new HolderAnchorImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_anchor_img is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERBANNERINDICATOR: {
          if ("layout/holder_banner_indicator_0".equals(tag)) {
            return new HolderBannerIndicatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_banner_indicator is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERCALLHISTORY: {
          if ("layout/holder_call_history_0".equals(tag)) {
            return new HolderCallHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_call_history is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERCALLHISTORYSTACK: {
          if ("layout/holder_call_history_stack_0".equals(tag)) {
            return new HolderCallHistoryStackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_call_history_stack is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERGIFTRECEIVE: {
          if ("layout/holder_gift_receive_0".equals(tag)) {
            return new HolderGiftReceiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_gift_receive is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERIMAGE: {
          if ("layout/holder_image_0".equals(tag)) {
            return new HolderImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_image is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERIMGADD: {
          if ("layout/holder_img_add_0".equals(tag)) {
            return new HolderImgAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_img_add is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERIMGUPLOAD: {
          if ("layout/holder_img_upload_0".equals(tag)) {
            return new HolderImgUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_img_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERINCOMELEVEL: {
          if ("layout/holder_income_level_0".equals(tag)) {
            return new HolderIncomeLevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_income_level is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERINCOMERECORD: {
          if ("layout/holder_income_record_0".equals(tag)) {
            return new HolderIncomeRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_income_record is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERLIKEME: {
          if ("layout/holder_like_me_0".equals(tag)) {
            return new HolderLikeMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_like_me is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERMYGIFT: {
          if ("layout/holder_my_gift_0".equals(tag)) {
            return new HolderMyGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_my_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERMYVIDEO: {
          if ("layout/holder_my_video_0".equals(tag)) {
            return new HolderMyVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_my_video is invalid. Received: " + tag);
        }
        // The tag string, the R.layout name and the InnerLayoutIdLookup key for holder_permision
        // must match character for character. Renaming the resource means changing all of them
        // together.
        case  LAYOUT_HOLDERPERMISION: {
          if ("layout/holder_permision_0".equals(tag)) {
            return new HolderPermisionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_permision is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERVIDEO: {
          if ("layout/holder_video_0".equals(tag)) {
            return new HolderVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_video is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERVIDEOADD: {
          if ("layout/holder_video_add_0".equals(tag)) {
            return new HolderVideoAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_video_add is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERVIDEOUPLOAD: {
          if ("layout/holder_video_upload_0".equals(tag)) {
            return new HolderVideoUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_video_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_POPANCHORPERMISSION: {
          if ("layout/pop_anchor_permission_0".equals(tag)) {
            return new PopAnchorPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_anchor_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_POPAPPVERSION: {
          if ("layout/pop_app_version_0".equals(tag)) {
            return new PopAppVersionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_app_version is invalid. Received: " + tag);
        }
        case  LAYOUT_POPBIGRALERT: {
          if ("layout/pop_big_r_alert_0".equals(tag)) {
            return new PopBigRAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_big_r_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_POPCALLEND: {
          if ("layout/pop_call_end_0".equals(tag)) {
            return new PopCallEndBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_call_end is invalid. Received: " + tag);
        }
        case  LAYOUT_POPGIFTTIP: {
          if ("layout/pop_gift_tip_0".equals(tag)) {
            return new PopGiftTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_gift_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_POPTASKCENTER: {
          if ("layout/pop_task_center_0".equals(tag)) {
            return new PopTaskCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_task_center is invalid. Received: " + tag);
        }
        case  LAYOUT_POPWORKSTATUS: {
          if ("layout/pop_work_status_0".equals(tag)) {
            return new PopWorkStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_work_status is invalid. Received: " + tag);
        }
        // Last of the 44 cases. Adding a layout needs a new constant, a new put in both static
        // tables and a new case here, with the tag string identical in the case and in
        // InnerLayoutIdLookup.
        case  LAYOUT_VIEWADDIMAGE: {
          if ("layout/view_add_image_0".equals(tag)) {
            return new ViewAddImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_add_image is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from the lookup, so null here means this mapper does not
    // handle the layout, not that binding failed; failures throw instead.
    return null;
  }

  /**
   * Variant for layouts whose root yields several views. It returns null when given no views. For
   * a known layout it checks that the first view carries a tag and throws if it does not. It
   * constructs no binding, so every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The guard runs before views[0] is read, so a null or empty array returns null instead of
    // throwing NullPointerException or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view method: an unknown layout id yields 0 and skips the tag
    // check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the tags of the remaining views are never read.
      final Object tag = views[0].getTag();
      // As in the single-view method, a missing tag on a known layout throws a RuntimeException
      // rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a tag string back into the R.layout id through InnerLayoutIdLookup. Example:
   * "layout/pop_call_end_0" yields R.layout.pop_call_end, while "layout/pop_call_end" without the
   * suffix, any other unknown string, or null yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered before the map is touched, so it gives 0 like any unknown tag, and
    // InnerLayoutIdLookup is not even initialized for it.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key. Checking before unboxing avoids a
    // NullPointerException and maps the miss to 0, the value this class uses for unknown layouts
    // elsewhere.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name from InnerBrLookup: 0 gives "_all", 1 gives "vm",
   * and any other id gives null, because SparseArray.get returns null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The lookup result is passed back as it is, so callers must handle null for ids other than 0
    // and 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers this one depends on, one new instance each, so layouts and ids unknown here
   * can be looked up in them. The list always holds the same eight mappers in the same order, and
   * the initial capacity of 8 matches that count.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    // Each call constructs new instances; this class caches none of them.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.elrerel.base.DataBinderMapperImpl());
    result.add(new com.elrerel.chat.DataBinderMapperImpl());
    result.add(new com.elrerel.common.DataBinderMapperImpl());
    result.add(new com.elrerel.network.DataBinderMapperImpl());
    result.add(new com.elrerel.user.DataBinderMapperImpl());
    result.add(new com.elrerel.video.DataBinderMapperImpl());
    result.add(new io.rong.imkit.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the variable-name table in a nested class. By Java class initialization rules, the table
   * is then built only when convertBrIdToString first touches it, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 matches the two entries; keys are variable ids and values are their names.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // These two ids are the only ones convertBrIdToString can resolve; ids 0 and 1 must not be
      // reused for other names.
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
    }
  }

  /**
   * Same lazy pattern as InnerBrLookup: the tag-to-layout map is built on the first getLayoutId
   * call that has a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the tag strings checked in getDataBinder, and values are the R.layout ids. With the
     * default load factor, a capacity of 44 gives a table of 64 with a resize threshold of 48, so
     * the 44 puts never trigger a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(44);

    static {
      // Each key must equal the literal in the matching getDataBinder case so that getLayoutId and
      // getDataBinder agree. Keys are distinct, so no put replaces an earlier one.
      sKeys.put("layout/activity_call_history_0", com.elrerel.app_anchor.R.layout.activity_call_history);
      sKeys.put("layout/activity_home_0", com.elrerel.app_anchor.R.layout.activity_home);
      sKeys.put("layout/activity_income_record_0", com.elrerel.app_anchor.R.layout.activity_income_record);
      sKeys.put("layout/activity_like_me_0", com.elrerel.app_anchor.R.layout.activity_like_me);
      sKeys.put("layout/activity_price_level_0", com.elrerel.app_anchor.R.layout.activity_price_level);
      sKeys.put("layout/activity_start_0", com.elrerel.app_anchor.R.layout.activity_start);
      sKeys.put("layout/activity_verify_0", com.elrerel.app_anchor.R.layout.activity_verify);
      sKeys.put("layout/activity_verify_modify_0", com.elrerel.app_anchor.R.layout.activity_verify_modify);
      sKeys.put("layout/activity_verify_state_0", com.elrerel.app_anchor.R.layout.activity_verify_state);
      sKeys.put("layout/activity_web_0", com.elrerel.app_anchor.R.layout.activity_web);
      sKeys.put("layout/balance_tip_0", com.elrerel.app_anchor.R.layout.balance_tip);
      sKeys.put("layout/fragment_chat_0", com.elrerel.app_anchor.R.layout.fragment_chat);
      sKeys.put("layout/fragment_me_0", com.elrerel.app_anchor.R.layout.fragment_me);
      sKeys.put("layout/fragment_modify_0", com.elrerel.app_anchor.R.layout.fragment_modify);
      sKeys.put("layout/fragment_verify_step_1_0", com.elrerel.app_anchor.R.layout.fragment_verify_step_1);
      sKeys.put("layout/fragment_verify_step_2_0", com.elrerel.app_anchor.R.layout.fragment_verify_step_2);
      sKeys.put("layout/fragment_verify_step_3_0", com.elrerel.app_anchor.R.layout.fragment_verify_step_3);
      sKeys.put("layout/fragment_verify_step_4_0", com.elrerel.app_anchor.R.layout.fragment_verify_step_4);
      sKeys.put("layout/fragment_verify_step_5_0", com.elrerel.app_anchor.R.layout.fragment_verify_step_5);
      sKeys.put("layout/holder_anchor_img_0", com.elrerel.app_anchor.R.layout.holder_anchor_img);
      sKeys.put("layout/holder_banner_indicator_0", com.elrerel.app_anchor.R.layout.holder_banner_indicator);
      sKeys.put("layout/holder_call_history_0", com.elrerel.app_anchor.R.layout.holder_call_history);
      sKeys.put("layout/holder_call_history_stack_0", com.elrerel.app_anchor.R.layout.holder_call_history_stack);
      sKeys.put("layout/holder_gift_receive_0", com.elrerel.app_anchor.R.layout.holder_gift_receive);
      sKeys.put("layout/holder_image_0", com.elrerel.app_anchor.R.layout.holder_image);
      sKeys.put("layout/holder_img_add_0", com.elrerel.app_anchor.R.layout.holder_img_add);
      sKeys.put("layout/holder_img_upload_0", com.elrerel.app_anchor.R.layout.holder_img_upload);
      sKeys.put("layout/holder_income_level_0", com.elrerel.app_anchor.R.layout.holder_income_level);
      sKeys.put("layout/holder_income_record_0", com.elrerel.app_anchor.R.layout.holder_income_record);
      sKeys.put("layout/holder_like_me_0", com.elrerel.app_anchor.R.layout.holder_like_me);
      sKeys.put("layout/holder_my_gift_0", com.elrerel.app_anchor.R.layout.holder_my_gift);
      sKeys.put("layout/holder_my_video_0", com.elrerel.app_anchor.R.layout.holder_my_video);
      sKeys.put("layout/holder_permision_0", com.elrerel.app_anchor.R.layout.holder_permision);
      sKeys.put("layout/holder_video_0", com.elrerel.app_anchor.R.layout.holder_video);
      sKeys.put("layout/holder_video_add_0", com.elrerel.app_anchor.R.layout.holder_video_add);
      sKeys.put("layout/holder_video_upload_0", com.elrerel.app_anchor.R.layout.holder_video_upload);
      sKeys.put("layout/pop_anchor_permission_0", com.elrerel.app_anchor.R.layout.pop_anchor_permission);
      sKeys.put("layout/pop_app_version_0", com.elrerel.app_anchor.R.layout.pop_app_version);
      sKeys.put("layout/pop_big_r_alert_0", com.elrerel.app_anchor.R.layout.pop_big_r_alert);
      sKeys.put("layout/pop_call_end_0", com.elrerel.app_anchor.R.layout.pop_call_end);
      sKeys.put("layout/pop_gift_tip_0", com.elrerel.app_anchor.R.layout.pop_gift_tip);
      sKeys.put("layout/pop_task_center_0", com.elrerel.app_anchor.R.layout.pop_task_center);
      sKeys.put("layout/pop_work_status_0", com.elrerel.app_anchor.R.layout.pop_work_status);
      // Last entry. The map ends with 44 keys, the same count as INTERNAL_LAYOUT_ID_LOOKUP, and
      // both tables list the layouts in the same order.
      sKeys.put("layout/view_add_image_0", com.elrerel.app_anchor.R.layout.view_add_image);
    }
  }
}
