/*
 * Gson type token for the AnchorInfo type, used when deserializing that bean.
 */
package com.elrerel.chat.manager

import com.google.gson.reflect.TypeToken
import com.elrerel.bean.AnchorInfo

class AnchorInfoTypeToken : TypeToken<AnchorInfo>()
