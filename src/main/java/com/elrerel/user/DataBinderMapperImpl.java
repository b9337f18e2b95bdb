/*
 * Resolves binding objects for this module's thirteen layouts and lists five other modules'
 * mappers. getDataBinder turns an Android layout resource id into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the single expected string
 * and constructs the matching binding class. getLayoutId goes the other way, from a tag string to
 * a resource id, and convertBrIdToString turns a bindable id back into its name. Both layout
 * tables must list the same layouts, and every tag compared in getDataBinder must also be a key in
 * InnerLayoutIdLookup.
 */
package com.elrerel.user;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrerel.user.databinding.ActivityCancelAccountBindingImpl;
import com.elrerel.user.databinding.ActivityEditInfoBindingImpl;
import com.elrerel.user.databinding.ActivityLoginBindingImpl;
import com.elrerel.user.databinding.ActivityLoginPhoneBindingImpl;
import com.elrerel.user.databinding.ActivitySettingBindingImpl;
import com.elrerel.user.databinding.ActivityUserAboutBindingImpl;
import com.elrerel.user.databinding.ActivityUserInfoBindingImpl;
import com.elrerel.user.databinding.FragmentAuthCodeBindingImpl;
import com.elrerel.user.databinding.FragmentPhoneBindingImpl;
import com.elrerel.user.databinding.HolderCancelAccountBindingImpl;
import com.elrerel.user.databinding.HolderReportBindingImpl;
import com.elrerel.user.databinding.PopAccountPrivacyBindingImpl;
import com.elrerel.user.databinding.PopReportListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The only state is the static tables below, which static initializers fill once when their class
 * is first used.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean the
   * layout is not one of this module's.
   */
  private static final int LAYOUT_ACTIVITYCANCELACCOUNT = 1;

  private static final int LAYOUT_ACTIVITYEDITINFO = 2;

  private static final int LAYOUT_ACTIVITYLOGIN = 3;

  private static final int LAYOUT_ACTIVITYLOGINPHONE = 4;

  private static final int LAYOUT_ACTIVITYSETTING = 5;

  private static final int LAYOUT_ACTIVITYUSERABOUT = 6;

  private static final int LAYOUT_ACTIVITYUSERINFO = 7;

  private static final int LAYOUT_FRAGMENTAUTHCODE = 8;

  private static final int LAYOUT_FRAGMENTPHONE = 9;

  private static final int LAYOUT_HOLDERCANCELACCOUNT = 10;

  private static final int LAYOUT_HOLDERREPORT = 11;

  private static final int LAYOUT_POPACCOUNTPRIVACY = 12;

  private static final int LAYOUT_POPREPORTLIST = 13;

  /**
   * Maps R.layout resource ids to the local constants above. The capacity of 13 matches the number
   * of entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrerel.user.R.layout.activity_cancel_account, LAYOUT_ACTIVITYCANCELACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrerel.user.R.layout.activity_edit_info, LAYOUT_ACTIVITYEDITINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrerel.user.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrerel.user.R.layout.activity_login_phone, LAYOUT_ACTIVITYLOGINPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrerel.user.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrerel.user.R.layout.activity_user_about, LAYOUT_ACTIVITYUSERABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrerel.user.R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrerel.user.R.layout.fragment_auth_code, LAYOUT_FRAGMENTAUTHCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrerel.user.R.layout.fragment_phone, LAYOUT_FRAGMENTPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrerel.user.R.layout.holder_cancel_account, LAYOUT_HOLDERCANCELACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrerel.user.R.layout.holder_report, LAYOUT_HOLDERREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrerel.user.R.layout.pop_account_privacy, LAYOUT_POPACCOUNTPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrerel.user.R.layout.pop_report_list, LAYOUT_POPREPORTLIST);
  }

  /**
   * Returns a binding for a single-root view of one of this module's layouts, or null for any
   * other layoutId. Example: R.layout.activity_login maps to 3, so the view's tag must then be
   * exactly "layout/activity_login_0"; any other tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means the id is absent from the table, so control falls through to return
    // null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A tagless view of a known layout cannot be matched to any variant, so it is treated as an
      // error instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts one tag only, the _0 variant. Any other tag, even for the right layout,
      // throws and names the received tag in the message.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCANCELACCOUNT: {
          if ("layout/activity_cancel_account_0".equals(tag)) {
            return new ActivityCancelAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cancel_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITINFO: {
          if ("layout/activity_edit_info_0".equals(tag)) {
            return new ActivityEditInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINPHONE: {
          if ("layout/activity_login_phone_0".equals(tag)) {
            return new ActivityLoginPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERABOUT: {
          if ("layout/activity_user_about_0".equals(tag)) {
            return new ActivityUserAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFO: {
          if ("layout/activity_user_info_0".equals(tag)) {
            return new ActivityUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHCODE: {
          if ("layout/fragment_auth_code_0".equals(tag)) {
            return new FragmentAuthCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auth_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHONE: {
          if ("layout/fragment_phone_0".equals(tag)) {
            return new FragmentPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERCANCELACCOUNT: {
          if ("layout/holder_cancel_account_0".equals(tag)) {
            return new HolderCancelAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_cancel_account is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERREPORT: {
          if ("layout/holder_report_0".equals(tag)) {
            return new HolderReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_report is invalid. Received: " + tag);
        }
        case  LAYOUT_POPACCOUNTPRIVACY: {
          if ("layout/pop_account_privacy_0".equals(tag)) {
            return new PopAccountPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_account_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_POPREPORTLIST: {
          if ("layout/pop_report_list_0".equals(tag)) {
            return new PopReportListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_report_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from INTERNAL_LAYOUT_ID_LOOKUP. The table holds only the values
    // 1 to 13, and every one of those cases returns or throws.
    return null;
  }

  /**
   * Multi-root form: returns null for a null or empty array. For a known layout it throws when the
   * first view has no tag; otherwise it returns null, because no case here builds a binding from
   * several roots.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0, the same result as a tag that is not a key.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/fragment_phone_0" yields R.layout.fragment_phone, while
    // "layout/fragment_phone_1" is not a key and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id other than 0 and 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 fits the five mappers added below. Each call creates fresh instances of them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.elrerel.base.DataBinderMapperImpl());
    result.add(new com.elrerel.common.DataBinderMapperImpl());
    result.add(new com.elrerel.network.DataBinderMapperImpl());
    result.add(new io.rong.imkit.DataBinderMapperImpl());
    return result;
  }

  /**
   * Must mirror com.elrerel.user.BR: _all is 0 and vm is 1.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
    }
  }

  /**
   * Tag-to-resource-id table used only by getLayoutId. As a nested class it is loaded, and its
   * static block run, on the first getLayoutId call that reaches it. Its keys are the same strings
   * that getDataBinder compares against.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/activity_cancel_account_0", com.elrerel.user.R.layout.activity_cancel_account);
      sKeys.put("layout/activity_edit_info_0", com.elrerel.user.R.layout.activity_edit_info);
      sKeys.put("layout/activity_login_0", com.elrerel.user.R.layout.activity_login);
      sKeys.put("layout/activity_login_phone_0", com.elrerel.user.R.layout.activity_login_phone);
      sKeys.put("layout/activity_setting_0", com.elrerel.user.R.layout.activity_setting);
      sKeys.put("layout/activity_user_about_0", com.elrerel.user.R.layout.activity_user_about);
      sKeys.put("layout/activity_user_info_0", com.elrerel.user.R.layout.activity_user_info);
      sKeys.put("layout/fragment_auth_code_0", com.elrerel.user.R.layout.fragment_auth_code);
      sKeys.put("layout/fragment_phone_0", com.elrerel.user.R.layout.fragment_phone);
      sKeys.put("layout/holder_cancel_account_0", com.elrerel.user.R.layout.holder_cancel_account);
      sKeys.put("layout/holder_report_0", com.elrerel.user.R.layout.holder_report);
      sKeys.put("layout/pop_account_privacy_0", com.elrerel.user.R.layout.pop_account_privacy);
      sKeys.put("layout/pop_report_list_0", com.elrerel.user.R.layout.pop_report_list);
    }
  }
}
