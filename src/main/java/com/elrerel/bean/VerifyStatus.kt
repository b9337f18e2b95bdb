/*
 * Lists verification states, each tied to the string a server sends, and lets them be parcelled by
 * enum name.
 */
package com.elrerel.bean

import android.os.Parcel
import android.os.Parcelable

enum class VerifyStatus(val status: String) : Parcelable{
    UN_VERIFY("unknown"),
    PENDING("PENDING"),
    AUDIO_CALL_NOT_ANSWERED("AUDIO_CALL_NOT_ANSWERED"),
    REJECTED("REJECTED"),
    BANDED("BANDED"),
    PASSED("PASSED");

    companion object {

        /**
         * Compares the input with each entry's status string. Null, an unmatched value, or the
         * literal unknown all yield UN_VERIFY.
         */
        fun prase(status: String?): VerifyStatus {

            values().forEach {
                if (status == it.status) {
                    return it
                }
            }
            return UN_VERIFY
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<VerifyStatus>{
            override fun createFromParcel(parcel: Parcel?): VerifyStatus {
                // Reads back the enum name that writeToParcel wrote, not the status string, so
                // valueOf is used here rather than prase.
                return VerifyStatus.valueOf(parcel!!.readString()!!)
            }

            override fun newArray(size: Int): Array<VerifyStatus?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest!!.writeString(this.name)
    }
}
