package com.elrerel.refresh

/**
 * Each value matches one RefreshData subclass. LOAD_MORE_SUCCESS_FAIL is the status that
 * LoadMoreFail reports.
 */
enum class RefreshState {
        REFRESH_SUCCESS,   // 刷新成功
        REFRESH_FAIL,      // 刷新失败
        LOAD_MORE_SUCCESS,    // 加载更多成功
        LOAD_MORE_NO_DATA,    // 加载更多失败，没有更多数据
        LOAD_MORE_SUCCESS_FAIL  // 加载更多失败
    }
