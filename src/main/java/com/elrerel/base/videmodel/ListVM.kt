/*
 * Keeps a refreshable list in LiveData and stores lists as Gson JSON in local storage under the
 * key plus "_" and the current user ID, so each user has separate cache entries.
 */
package com.elrerel.base.videmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.elrerel.refresh.RefreshData
import com.elrerel.storage.getLocalData
import com.elrerel.storage.userID

abstract class ListVM<T> : BaseVM() {

    val dataSource = MutableLiveData<RefreshData<List<T>>>()

    val isLoadingLD = MutableLiveData(true)

    /**
     * Gives an empty list when no value or no data is set.
     */
    fun itemList() = dataSource.value?.data ?: emptyList()

    fun saveList(key: String, list: List<T>) {
        getLocalData().put("${key}_${getLocalData().userID()}", Gson().toJson(list))
    }

    companion object {
        /**
         * Returns an empty string when nothing is cached for this user.
         */
        fun getCacheJson(key: String) =
            getLocalData().getString("${key}_${getLocalData().userID()}") ?: ""
    }
}
