/*
 * Gson type token that captures the LoginInfo type for generic deserialization.
 */
package com.elrerel.manager

import com.google.gson.reflect.TypeToken
import com.elrerel.bean.LoginInfo

internal class LoginInfoTypeToken : TypeToken<LoginInfo>()
