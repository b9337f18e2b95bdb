/*
 * Supplies the Any data type for parsing subscribe status responses.
 */
package com.elrerel.manager

import com.google.gson.reflect.TypeToken

class SubscribeStatusTypeToken : TypeToken<Any>() {}
