/*
 * Holds one integer setting read from the JSON key sw_u, passable as a Parcelable.
 */
package com.elrerel.remote

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class RechargeConfigBean(
  @SerializedName("sw_u")
  val sw: Int
): Parcelable
