/*
 * Holds one code/value setting parsed by Gson, passable between Android components as a
 * Parcelable.
 */
package com.elrerel.remote

import android.annotation.SuppressLint
import android.os.Parcelable
import com.blankj.utilcode.util.StringUtils
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class ConfigBean(
  @SerializedName("code")
  val code: String,
  @SerializedName("value")
  val value: String
) : Parcelable {
  /**
   * False if either string is empty; strings of only spaces still count as valid.
   */
  fun validConfig(): Boolean =
    !StringUtils.isEmpty(code) && !StringUtils.isEmpty(value)
}
