/*
 * A named Gson TypeToken subclass that captures Any as its reflective type.
 */
package com.elrerel.manager

import com.google.gson.reflect.TypeToken

internal class SubscribeStatusResponseType : TypeToken<Any>()
