/*
 * Registers the single route of the "host" group, mapping "/host/video/call" to
 * HostVideoCallActivity when the router loads this group into its route map. The modulevideo root
 * indexes this group under the name host.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elrerel.video.ui.hostVideoCall.HostVideoCallActivity;

import java.util.Map;

public class ARouter$$Group$$host implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/host/video/call", RouteMeta.build(RouteType.ACTIVITY, HostVideoCallActivity.class, "/host/video/call", "host", null, -1, -2147483648));
  }
}
