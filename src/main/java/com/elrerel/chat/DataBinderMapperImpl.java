/*
 * Chooses the binding class for this module's two layouts and converts between tags, layout ids
 * and variable names. getDataBinder first turns a layout resource id into a small local constant
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * "layout/<name>_0" string before it builds the matching Impl. getLayoutId goes the other way,
 * from a tag to a resource id, and convertBrIdToString turns a variable id into its name.
 * collectDependencies lists the mappers of the other modules this one relies on.
 */
package com.elrerel.chat;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrerel.chat.databinding.ListItemStarBindingImpl;
import com.elrerel.chat.databinding.NotifyInappMsgBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_LISTITEMSTAR = 1;

  private static final int LAYOUT_NOTIFYINAPPMSG = 2;

  /**
   * Keys are resource ids and values are the local constants. SparseIntArray.get returns 0 for a
   * missing key, so the constants start at 1 and 0 can mean "not this module's layout".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_star, LAYOUT_LISTITEMSTAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notify_inapp_msg, LAYOUT_NOTIFYINAPPMSG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an unknown layoutId this is 0, so the method skips the tag check and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root has no tag throws here rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LISTITEMSTAR: {
          // Only this exact string matches; any other tag raises IllegalArgumentException, and the
          // message quotes the tag received.
          if ("layout/list_item_star_0".equals(tag)) {
            return new ListItemStarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_star is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFYINAPPMSG: {
          if ("layout/notify_inapp_msg_0".equals(tag)) {
            return new NotifyInappMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notify_inapp_msg is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout, only the first view's tag is checked, and whatever it holds the method
    // ends in null.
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
    // A null tag gives 0, the same result as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id other than 0 or 1 gives null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 6 matches the six mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.elrerel.base.DataBinderMapperImpl());
    result.add(new com.elrerel.common.DataBinderMapperImpl());
    result.add(new com.elrerel.network.DataBinderMapperImpl());
    result.add(new com.elrerel.user.DataBinderMapperImpl());
    result.add(new io.rong.imkit.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the same pairs as BR, 0 to "_all" and 1 to "vm", and is filled only when the nested
   * class is first used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
    }
  }

  /**
   * Maps a tag to its resource id, so getLayoutId("layout/list_item_star_0") returns
   * R.layout.list_item_star.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/list_item_star_0", com.elrerel.chat.R.layout.list_item_star);
      sKeys.put("layout/notify_inapp_msg_0", com.elrerel.chat.R.layout.notify_inapp_msg);
    }
  }
}
