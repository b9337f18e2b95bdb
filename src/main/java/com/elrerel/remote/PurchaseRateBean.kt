/*
 * Holds two rates that Gson reads from the JSON keys k_rate and f_rate.
 */
package com.elrerel.remote

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * SuppressLint hides the lint warning about a missing CREATOR, which Parcelize generates.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class PurchaseRateBean(
  @SerializedName("k_rate")
  val kRate: Double,
  @SerializedName("f_rate")
  val fRate: Double
): Parcelable
