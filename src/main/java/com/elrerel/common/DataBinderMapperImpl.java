/*
 * Maps this module's five data-binding layouts to their binding classes and back. Layout resource
 * ids are first turned into small local codes through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder
 * switches on that code and requires the root view's tag to match the expected layout tag string
 * before it builds the binding. getLayoutId goes the other way through InnerLayoutIdLookup,
 * turning such a tag into a resource id, and convertBrIdToString names variable ids through
 * InnerBrLookup. collectDependencies hands over the mappers of the modules this one relies on.
 */
package com.elrerel.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrerel.common.databinding.ComEmptyListBindingImpl;
import com.elrerel.common.databinding.ComEmptyLoadingBindingImpl;
import com.elrerel.common.databinding.DialogPickDateBindingImpl;
import com.elrerel.common.databinding.DialogUserAgreeBindingImpl;
import com.elrerel.common.databinding.HolderCountryCodeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_COMEMPTYLIST = 1;

  private static final int LAYOUT_COMEMPTYLOADING = 2;

  private static final int LAYOUT_DIALOGPICKDATE = 3;

  private static final int LAYOUT_DIALOGUSERAGREE = 4;

  private static final int LAYOUT_HOLDERCOUNTRYCODE = 5;

  /**
   * Maps resource id to local code. Codes start at 1 so that the SparseIntArray default of 0 means
   * the layout is not one of this module's.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_empty_list, LAYOUT_COMEMPTYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_empty_loading, LAYOUT_COMEMPTYLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pick_date, LAYOUT_DIALOGPICKDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_user_agree, LAYOUT_DIALOGUSERAGREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_country_code, LAYOUT_HOLDERCOUNTRYCODE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A code of 0 means the id is not one of the five layouts here, and the method returns null.
    if(localizedLayoutId > 0) {
      // The tag is what confirms the view matches the layout id. For example,
      // R.layout.dialog_pick_date gives code 3, and the tag must then equal
      // "layout/dialog_pick_date_0"; any other tag throws IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_COMEMPTYLIST: {
          if ("layout/com_empty_list_0".equals(tag)) {
            return new ComEmptyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_empty_list is invalid. Received: " + tag);
        }
        case  LAYOUT_COMEMPTYLOADING: {
          if ("layout/com_empty_loading_0".equals(tag)) {
            return new ComEmptyLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_empty_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPICKDATE: {
          if ("layout/dialog_pick_date_0".equals(tag)) {
            return new DialogPickDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pick_date is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUSERAGREE: {
          if ("layout/dialog_user_agree_0".equals(tag)) {
            return new DialogUserAgreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_user_agree is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERCOUNTRYCODE: {
          if ("layout/holder_country_code_0".equals(tag)) {
            return new HolderCountryCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_country_code is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only checks that the first view carries a tag when the layout is a known one; it builds no
    // binding and returns null for every input.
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
    if (tag == null) {
      return 0;
    }
    // Works in reverse of getDataBinder: "layout/holder_country_code_0" yields
    // R.layout.holder_country_code, while a null or unknown tag yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0, since only _all is registered.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns three mappers: the base adapters one plus the base and network modules' mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.elrerel.base.DataBinderMapperImpl());
    result.add(new com.elrerel.network.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Maps tag string to layout resource id; only getLayoutId reads it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/com_empty_list_0", com.elrerel.common.R.layout.com_empty_list);
      sKeys.put("layout/com_empty_loading_0", com.elrerel.common.R.layout.com_empty_loading);
      sKeys.put("layout/dialog_pick_date_0", com.elrerel.common.R.layout.dialog_pick_date);
      sKeys.put("layout/dialog_user_agree_0", com.elrerel.common.R.layout.dialog_user_agree);
      sKeys.put("layout/holder_country_code_0", com.elrerel.common.R.layout.holder_country_code);
    }
  }
}
