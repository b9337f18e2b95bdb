/*
 * Gson TypeToken capturing the plain String type for reflective type lookups.
 */
package com.elrerel.chat.manager

import com.google.gson.reflect.TypeToken

internal class StringTypeToken : TypeToken<String>()
