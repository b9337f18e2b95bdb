/*
 * Holds five optional fields mapped from JSON by Gson and flattens them into a Parcel, writing the
 * four strings and then the flag in the same order the creator reads them back; any field may be
 * null.
 */
package com.elrerel.chat.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ContentExtra(
    @SerializedName("anchorType") val anchorType: String?,
    @SerializedName("anchorUid") val anchorUid: String?,
    @SerializedName("userUid") val userUid: String?,
    @SerializedName("actionId") val actionId: String?,
    @SerializedName("isRedirect") val isRedirect: Boolean?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(anchorType)
        parcel.writeString(anchorUid)
        parcel.writeString(userUid)
        parcel.writeString(actionId)
        // A leading 0/1 marks whether isRedirect is present
        if (isRedirect == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For true the parcel holds 1 then 1, for false 1 then 0, and for null only 0.
            parcel.writeInt(if (isRedirect) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentExtra> = object : Parcelable.Creator<ContentExtra> {
            override fun createFromParcel(parcel: Parcel): ContentExtra {
                // Argument evaluation order matters here: the marker int is read first, and the
                // value int is read only when the marker is nonzero, matching writeToParcel.
                return ContentExtra(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<ContentExtra?> {
                return arrayOfNulls(size)
            }
        }
    }
}
