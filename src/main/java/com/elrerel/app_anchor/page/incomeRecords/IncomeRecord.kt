/*
 * Fetches paged income records from clientApi off the main thread and posts each outcome to the
 * inherited dataSource as a RefreshData state; the page number lives in those posted states, so
 * loadMoreBalances reads it back from dataSource.
 */
package com.elrerel.app_anchor.page.incomeRecords

import com.elrerel.app_anchor.page.incomeRecords.bean.ConsumeRecordsBean
import com.elrerel.base.videmodel.ListVM
import com.elrerel.network.bean.ListResult
import com.elrerel.network.clientApi
import com.elrerel.network.isSuccess
import com.elrerel.network.loadApi
import com.elrerel.refresh.RefreshData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IncomeRecord : ListVM<ConsumeRecordsBean>() {
    fun refreshBalances() {
        CoroutineScope(Dispatchers.IO).launch {
            val bean = loadApi<ListResult<ConsumeRecordsBean>> {
                clientApi.incomeRecords(page = 1)
            }
            if (bean.isSuccess()) {
                // A successful response with null data posts nothing.
                bean.data?.let {
                    dataSource.postValue(RefreshData.RefreshSuccess(it.content))
                }
            } else {
                dataSource.postValue(RefreshData.RefreshFail(itemList()))
            }
        }
    }

    fun loadMoreBalances() {
        CoroutineScope(Dispatchers.IO).launch {
            // With no current value this starts from 1, so page 2 is requested; a stored page 3
            // requests page 4.
            val oldPage = dataSource.value?.page ?: 1
            val page = oldPage + 1
            val bean = loadApi<ListResult<ConsumeRecordsBean>> {
                clientApi.incomeRecords(page = page)
            }
            if (bean.isSuccess()) {
                bean.data?.let {
                    // Only a non-empty page advances the stored page; an empty page or a failure
                    // re-posts oldPage with the current items, so the next call requests the same
                    // page again.
                    if (it.content.isNotEmpty()) {
                        dataSource.postValue(RefreshData.LoadMoreSuccess(it.content, page))
                    } else {
                        dataSource.postValue(RefreshData.LoadMoreEmpty(itemList(), oldPage))
                    }
                }
            } else {
                dataSource.postValue(RefreshData.LoadMoreFail(itemList(), oldPage))
            }
        }
    }
}
