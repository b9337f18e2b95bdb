/*
 * Routes binding requests for this module's thirteen layouts to their binding classes.
 * getDataBinder translates a resource layout id through INTERNAL_LAYOUT_ID_LOOKUP into a small
 * local constant, checks the view's tag against the expected "layout/<name>_0" string and builds
 * the matching Impl. getLayoutId runs the reverse direction, from tag to resource id, through
 * InnerLayoutIdLookup. convertBrIdToString names the BR variable ids, and collectDependencies
 * lists the mappers of the other modules and libraries this one builds on.
 */
package com.elrerel.video;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrerel.video.databinding.ActivityHostVideoCallBindingImpl;
import com.elrerel.video.databinding.ActivityVideoCallBindingImpl;
import com.elrerel.video.databinding.HolderChatRoomBindingImpl;
import com.elrerel.video.databinding.HolderItemGiftBindingImpl;
import com.elrerel.video.databinding.HolderItemGiftPriceBindingImpl;
import com.elrerel.video.databinding.HolderItemIncomeLevelBindingImpl;
import com.elrerel.video.databinding.HolderItemReceiveGiftBindingImpl;
import com.elrerel.video.databinding.LayoutHostStartVideoCallBindingImpl;
import com.elrerel.video.databinding.LayoutStartVideoCallBindingImpl;
import com.elrerel.video.databinding.PopCallCloseBindingImpl;
import com.elrerel.video.databinding.PopGiftListBindingImpl;
import com.elrerel.video.databinding.PopGiftPriceListBindingImpl;
import com.elrerel.video.databinding.PopSingleCallBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is
   * left free to mean "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYHOSTVIDEOCALL = 1;

  private static final int LAYOUT_ACTIVITYVIDEOCALL = 2;

  private static final int LAYOUT_HOLDERCHATROOM = 3;

  private static final int LAYOUT_HOLDERITEMGIFT = 4;

  private static final int LAYOUT_HOLDERITEMGIFTPRICE = 5;

  private static final int LAYOUT_HOLDERITEMINCOMELEVEL = 6;

  private static final int LAYOUT_HOLDERITEMRECEIVEGIFT = 7;

  private static final int LAYOUT_LAYOUTHOSTSTARTVIDEOCALL = 8;

  private static final int LAYOUT_LAYOUTSTARTVIDEOCALL = 9;

  private static final int LAYOUT_POPCALLCLOSE = 10;

  private static final int LAYOUT_POPGIFTLIST = 11;

  private static final int LAYOUT_POPGIFTPRICELIST = 12;

  private static final int LAYOUT_POPSINGLECALL = 13;

  /**
   * Capacity 13 matches the thirteen put calls below; adding a layout also needs a new constant, a
   * switch case and an InnerLayoutIdLookup entry.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_host_video_call, LAYOUT_ACTIVITYHOSTVIDEOCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_call, LAYOUT_ACTIVITYVIDEOCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_chat_room, LAYOUT_HOLDERCHATROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_item_gift, LAYOUT_HOLDERITEMGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_item_gift_price, LAYOUT_HOLDERITEMGIFTPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_item_income_level, LAYOUT_HOLDERITEMINCOMELEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_item_receive_gift, LAYOUT_HOLDERITEMRECEIVEGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_host_start_video_call, LAYOUT_LAYOUTHOSTSTARTVIDEOCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_start_video_call, LAYOUT_LAYOUTSTARTVIDEOCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_call_close, LAYOUT_POPCALLCLOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_gift_list, LAYOUT_POPGIFTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_gift_price_list, LAYOUT_POPGIFTPRICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_single_call, LAYOUT_POPSINGLECALL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.pop_call_close yields 10 and reaches the LAYOUT_POPCALLCLOSE case; a
    // layout id not put above yields 0, skips the block and gets null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is the only thing that confirms which layout the view was inflated from, so a view
      // without one fails with an exception instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHOSTVIDEOCALL: {
          // Only the exact "_0" tag is accepted; a view whose layout id matches but whose tag
          // differs raises IllegalArgumentException with the received tag in the message.
          if("layout/activity_host_video_call_0".equals(tag)) {
            return new ActivityHostVideoCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_host_video_call is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOCALL: {
          if("layout/activity_video_call_0".equals(tag)) {
            return new ActivityVideoCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_call is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERCHATROOM: {
          if("layout/holder_chat_room_0".equals(tag)) {
            return new HolderChatRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_chat_room is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERITEMGIFT: {
          if("layout/holder_item_gift_0".equals(tag)) {
            return new HolderItemGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_item_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERITEMGIFTPRICE: {
          if("layout/holder_item_gift_price_0".equals(tag)) {
            return new HolderItemGiftPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_item_gift_price is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERITEMINCOMELEVEL: {
          if("layout/holder_item_income_level_0".equals(tag)) {
            return new HolderItemIncomeLevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_item_income_level is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERITEMRECEIVEGIFT: {
          if("layout/holder_item_receive_gift_0".equals(tag)) {
            return new HolderItemReceiveGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_item_receive_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOSTSTARTVIDEOCALL: {
          if("layout/layout_host_start_video_call_0".equals(tag)) {
            return new LayoutHostStartVideoCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_host_start_video_call is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSTARTVIDEOCALL: {
          if("layout/layout_start_video_call_0".equals(tag)) {
            return new LayoutStartVideoCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_start_video_call is invalid. Received: " + tag);
        }
        case  LAYOUT_POPCALLCLOSE: {
          if("layout/pop_call_close_0".equals(tag)) {
            return new PopCallCloseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_call_close is invalid. Received: " + tag);
        }
        case  LAYOUT_POPGIFTLIST: {
          if("layout/pop_gift_list_0".equals(tag)) {
            return new PopGiftListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_gift_list is invalid. Received: " + tag);
        }
        case  LAYOUT_POPGIFTPRICELIST: {
          if("layout/pop_gift_price_list_0".equals(tag)) {
            return new PopGiftPriceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_gift_price_list is invalid. Received: " + tag);
        }
        case  LAYOUT_POPSINGLECALL: {
          if("layout/pop_single_call_0".equals(tag)) {
            return new PopSingleCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_single_call is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that INTERNAL_LAYOUT_ID_LOOKUP does not know.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root variant: a null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For this module's layouts the first view must carry a tag, but no case builds a binding, so
    // the result is null either way; only a missing tag changes the outcome, by throwing.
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
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids other than 0 and 1 give null, since SparseArray.get returns null for missing keys.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Seven mappers are added, matching the initial capacity: the data binding library's base
    // adapters, the com.elrerel base, chat, common, network and user modules, and io.rong.imkit.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.elrerel.base.DataBinderMapperImpl());
    result.add(new com.elrerel.chat.DataBinderMapperImpl());
    result.add(new com.elrerel.common.DataBinderMapperImpl());
    result.add(new com.elrerel.network.DataBinderMapperImpl());
    result.add(new com.elrerel.user.DataBinderMapperImpl());
    result.add(new io.rong.imkit.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Each index equals a BR constant, so these strings must stay in step with BR._all and BR.vm.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Kept in a nested class so the map is built only when getLayoutId first touches it, not when
     * the mapper itself loads.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      // Each key must equal the string getDataBinder compares against, or getLayoutId and
      // getDataBinder would disagree about the same tag.
      sKeys.put("layout/activity_host_video_call_0", R.layout.activity_host_video_call);
      sKeys.put("layout/activity_video_call_0", R.layout.activity_video_call);
      sKeys.put("layout/holder_chat_room_0", R.layout.holder_chat_room);
      sKeys.put("layout/holder_item_gift_0", R.layout.holder_item_gift);
      sKeys.put("layout/holder_item_gift_price_0", R.layout.holder_item_gift_price);
      sKeys.put("layout/holder_item_income_level_0", R.layout.holder_item_income_level);
      sKeys.put("layout/holder_item_receive_gift_0", R.layout.holder_item_receive_gift);
      sKeys.put("layout/layout_host_start_video_call_0", R.layout.layout_host_start_video_call);
      sKeys.put("layout/layout_start_video_call_0", R.layout.layout_start_video_call);
      sKeys.put("layout/pop_call_close_0", R.layout.pop_call_close);
      sKeys.put("layout/pop_gift_list_0", R.layout.pop_gift_list);
      sKeys.put("layout/pop_gift_price_list_0", R.layout.pop_gift_price_list);
      sKeys.put("layout/pop_single_call_0", R.layout.pop_single_call);
    }
  }
}
