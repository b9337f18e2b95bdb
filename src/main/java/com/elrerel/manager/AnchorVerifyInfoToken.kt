/*
 * Gson type token capturing AnchorVerifyInfo for parsing nested generic results.
 */
package com.elrerel.manager

import com.google.gson.reflect.TypeToken
import com.elrerel.bean.AnchorVerifyInfo

class AnchorVerifyInfoToken : TypeToken<AnchorVerifyInfo>()
