/*
 * Indexes this module's groups for ARouter: loadInto maps the name "anchor" to its group class,
 * which is loaded when an "/anchor" path is first requested.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$appanchorx implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("anchor", ARouter$$Group$$anchor.class);
  }
}
