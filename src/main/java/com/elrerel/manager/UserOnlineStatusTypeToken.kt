/*
 * Captures List<UserOnlineStatus> so the generic type survives erasure at runtime.
 */
package com.elrerel.manager

import com.google.gson.reflect.TypeToken
import com.elrerel.bean.UserOnlineStatus

class UserOnlineStatusTypeToken : TypeToken<List<UserOnlineStatus>>()
