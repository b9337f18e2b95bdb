/*
 * Registers the single route of the "video" group, mapping "/video/call" to UserVideoCallActivity.
 * It sits beside the "host" group, whose call path leads to HostVideoCallActivity instead.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elrerel.video.ui.userVideoCall.UserVideoCallActivity;

import java.util.Map;

public class ARouter$$Group$$video implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/video/call", RouteMeta.build(RouteType.ACTIVITY, UserVideoCallActivity.class, "/video/call", "video", null, -1, -2147483648));
  }
}
