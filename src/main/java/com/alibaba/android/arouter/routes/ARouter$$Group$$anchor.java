/*
 * Registers the nine activity routes of the "anchor" group with ARouter. When the router needs a
 * path in this group, it calls loadInto with its route map, and each put binds a path string to a
 * RouteMeta naming the target activity class. Every entry uses the same group name, no parameter
 * types, and the same priority and extra values.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elrerel.app_anchor.page.incomeRecords.IncomeRecordsActivity;
import com.elrerel.app_anchor.page.main.HomeActivity;
import com.elrerel.app_anchor.page.modify.ModifyInfoActivity;
import com.elrerel.app_anchor.page.tabs.chat.callHistory.CallHistoryActivity;
import com.elrerel.app_anchor.page.tabs.chat.likeMe.LikeMeActivity;
import com.elrerel.app_anchor.page.tabs.me.price.PriceLevelActivity;
import com.elrerel.app_anchor.page.verify.VerifyActivity;
import com.elrerel.app_anchor.page.verify.vierifyState.VerifyStateActivity;
import com.elrerel.app_anchor.web.WebActivity;

import java.util.Map;

public class ARouter$$Group$$anchor implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each RouteMeta.build call takes route type, destination class, path, group, parameter-type
    // map, priority and extra. Here null means no declared parameter types, and -2147483648 is
    // Integer.MIN_VALUE.
    atlas.put("/anchor/Main", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/anchor/main", "anchor", null, -1, -2147483648));
    atlas.put("/anchor/call_history", RouteMeta.build(RouteType.ACTIVITY, CallHistoryActivity.class, "/anchor/call_history", "anchor", null, -1, -2147483648));
    atlas.put("/anchor/income", RouteMeta.build(RouteType.ACTIVITY, IncomeRecordsActivity.class, "/anchor/income", "anchor", null, -1, -2147483648));
    atlas.put("/anchor/income/level", RouteMeta.build(RouteType.ACTIVITY, PriceLevelActivity.class, "/anchor/income/level", "anchor", null, -1, -2147483648));
    atlas.put("/anchor/like_me", RouteMeta.build(RouteType.ACTIVITY, LikeMeActivity.class, "/anchor/like_me", "anchor", null, -1, -2147483648));
    // The task center path is served by WebActivity, the only destination in this group outside
    // the page package.
    atlas.put("/anchor/task/center", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/anchor/task/center", "anchor", null, -1, -2147483648));
    atlas.put("/anchor/verify", RouteMeta.build(RouteType.ACTIVITY, VerifyActivity.class, "/anchor/verify", "anchor", null, -1, -2147483648));
    atlas.put("/anchor/verify/modify", RouteMeta.build(RouteType.ACTIVITY, ModifyInfoActivity.class, "/anchor/verify/modify", "anchor", null, -1, -2147483648));
    atlas.put("/anchor/verify/state", RouteMeta.build(RouteType.ACTIVITY, VerifyStateActivity.class, "/anchor/verify/state", "anchor", null, -1, -2147483648));
  }
}
