/*
 * Holds the period of an anchor task, read by Gson from "task_period" into taskType. It is
 * parcelled as a single string.
 */
package com.elrerel.app_anchor.page.incomeRecords.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AnchorTask(
    @SerializedName("task_period")
    val taskType: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel strings carry null themselves, so unlike the other beans this one needs no presence
     * flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(taskType)
    }

    companion object CREATOR : Parcelable.Creator<AnchorTask> {
        override fun createFromParcel(parcel: Parcel): AnchorTask {
            return AnchorTask(parcel.readString())
        }

        override fun newArray(size: Int): Array<AnchorTask?> {
            return arrayOfNulls(size)
        }
    }

}
