/*
 * Wraps an optional AnchorTask read from "anchor_task". In a parcel it is written as an int flag
 * followed by the task's own fields inline, rather than through writeParcelable. createFromParcel
 * must therefore read the flag and then the task in exactly that order.
 */
package com.elrerel.app_anchor.page.incomeRecords.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AnchorTaskRecord(
    @SerializedName("anchor_task")
    val anchorTask: AnchorTask?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag followed by the task itself
        if (anchorTask == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            anchorTask.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<AnchorTaskRecord> {
        override fun createFromParcel(parcel: Parcel): AnchorTaskRecord {
            // A flag of 0 gives null. Any other value reads the task inline through
            // AnchorTask.CREATOR, which matches writeToParcel because no class name was written.
            return AnchorTaskRecord(if (parcel.readInt() == 0) null else AnchorTask.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<AnchorTaskRecord?> {
            return arrayOfNulls(size)
        }
    }

}
