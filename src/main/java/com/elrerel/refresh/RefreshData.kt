/*
 * Wraps a refresh or load-more result with its RefreshState and page number, so callers can branch
 * on one sealed type.
 */
package com.elrerel.refresh

/**
 * status is fixed by each subclass; data and page are open so the data classes can override them
 * and use them in equals and copy.
 */
sealed class RefreshData<T>(val status: RefreshState, open val data: T, open val page: Int) {
        /**
         * Both refresh variants fix page at 1, while load-more variants pass the caller's page
         * through.
         */
        data class RefreshSuccess<T>(override val data: T): RefreshData<T>(RefreshState.REFRESH_SUCCESS, data, 1)
        data class RefreshFail<T>(override val data: T): RefreshData<T>(RefreshState.REFRESH_FAIL, data, 1)
        data class LoadMoreSuccess<T>(override val data: T, override val page: Int): RefreshData<T>(RefreshState.LOAD_MORE_SUCCESS, data, page)
        data class LoadMoreEmpty<T>(override val data: T, override val page: Int): RefreshData<T>(RefreshState.LOAD_MORE_NO_DATA, data, page)
        data class LoadMoreFail<T>(override val data: T, override val page: Int): RefreshData<T>(RefreshState.LOAD_MORE_SUCCESS_FAIL, data, page)
    }
