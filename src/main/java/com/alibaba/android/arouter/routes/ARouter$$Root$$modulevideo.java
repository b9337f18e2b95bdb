/*
 * Indexes the video module's groups for ARouter: loadInto maps "host" and "video" to their group
 * classes, each loaded when one of its paths is first requested.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$modulevideo implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("host", ARouter$$Group$$host.class);
    routes.put("video", ARouter$$Group$$video.class);
  }
}
