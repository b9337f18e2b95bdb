/*
 * Captures the generic type List<AnchorBind> so Gson can deserialize the list with typed elements.
 */
package com.elrerel.manager

import com.google.gson.reflect.TypeToken
import com.elrerel.bean.AnchorBind

class AnchorBindListTypeToken : TypeToken<List<AnchorBind>>() {
}
