/*
 * Parcelable balance entry; count has no SerializedName, so Gson maps it from the JSON field
 * count.
 */
package com.elrerel.video.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BalanceDetail(
    val count: Int,
    @SerializedName("current_balance") val currentBalance: Int,
    @SerializedName("operation") val operation: String,
) : Parcelable
