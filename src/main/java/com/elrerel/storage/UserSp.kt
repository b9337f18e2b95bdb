/*
 * Persists per-user settings and lists as JSON strings. userLocalData opens a preferences file
 * named after the current user ID on first access. list both stores and reads a list under the
 * same prefixed key.
 */
package com.elrerel.storage

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.reflect.TypeToken

/**
 * The file name comes from the user ID at first access; later changes of user ID do not reopen a
 * different file.
 */
val userLocalData:SPUtils by lazy { SPUtils.getInstance( getLocalData().userID().toString()) }

//泛型扩展 直接动态获取泛型
inline fun <reified T> SPUtils.list( key:String,value:List<T>?=null):List<T>?{
    val realKey = "parcelable_any$key"
    if (value!=null){
        put(realKey, GsonUtils.toJson(value))
    }else{
        val str = getString(realKey, "")
        if (str.isNotEmpty()){
            return try{
                GsonUtils.fromJson<List<T>>(str, object:TypeToken<List<T>>() {}.type)
            }catch (e:Exception){
                e.printStackTrace()
                null
            }
        }
    }
    return null
}
