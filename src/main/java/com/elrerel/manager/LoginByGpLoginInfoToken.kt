/*
 * Subclassing TypeToken captures LoginInfo? as a runtime Type for Gson.
 */
package com.elrerel.manager

import com.google.gson.reflect.TypeToken
import com.elrerel.bean.LoginInfo

internal class LoginByGpLoginInfoToken : TypeToken<LoginInfo?>()
