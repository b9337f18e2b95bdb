/*
 * Registers the seven activity routes of the "user" group with ARouter: about, account
 * cancellation, login, phone login, settings and profile editing. The router calls loadInto with
 * its route map the first time a path under "/user" is needed, and each put binds that path to a
 * RouteMeta for the target activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elrerel.ui.cancelAccount.CancelAccountActivity;
import com.elrerel.ui.editInfo.EditInfoActivity;
import com.elrerel.ui.editInfo.userName.EditUserNameActivity;
import com.elrerel.ui.login.LoginActivity;
import com.elrerel.ui.login.phone.LoginPhoneActivity;
import com.elrerel.ui.setting.SettingActivity;
import com.elrerel.ui.user.AboutActivity;

import java.util.Map;

public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // As in the other groups, null leaves the route without declared parameter types, and -1 and
    // Integer.MIN_VALUE (-2147483648) fill the priority and extra slots of RouteMeta.build.
    atlas.put("/user/about", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/user/about", "user", null, -1, -2147483648));
    atlas.put("/user/cancel_account", RouteMeta.build(RouteType.ACTIVITY, CancelAccountActivity.class, "/user/cancel_account", "user", null, -1, -2147483648));
    atlas.put("/user/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/user/login", "user", null, -1, -2147483648));
    atlas.put("/user/login/Phone", RouteMeta.build(RouteType.ACTIVITY, LoginPhoneActivity.class, "/user/login/phone", "user", null, -1, -2147483648));
    atlas.put("/user/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/user/setting", "user", null, -1, -2147483648));
    atlas.put("/user/user_edit", RouteMeta.build(RouteType.ACTIVITY, EditInfoActivity.class, "/user/user_edit", "user", null, -1, -2147483648));
    atlas.put("/user/user_edit_name", RouteMeta.build(RouteType.ACTIVITY, EditUserNameActivity.class, "/user/user_edit_name", "user", null, -1, -2147483648));
  }
}
