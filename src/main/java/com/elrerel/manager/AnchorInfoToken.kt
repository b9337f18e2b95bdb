/*
 * Captures the AnchorInfo type so Gson can build generic result types.
 */
package com.elrerel.manager

import com.google.gson.reflect.TypeToken
import com.elrerel.bean.AnchorInfo

internal class AnchorInfoToken : TypeToken<AnchorInfo>()
