/*
 * A private Gson TypeToken that captures AnchorInfo as its type argument.
 */
package com.elrerel.manager

import com.google.gson.reflect.TypeToken
import com.elrerel.bean.AnchorInfo

private class AnchorInfoTypeToken : TypeToken<AnchorInfo>() {
}
