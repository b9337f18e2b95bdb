/*
 * Gson type token for UserInfo, used to build the parameterized BaseResult type.
 */
package com.elrerel.manager

import com.google.gson.reflect.TypeToken
import com.elrerel.bean.UserInfo

internal class UserInfoTypeToken : TypeToken<UserInfo>()
