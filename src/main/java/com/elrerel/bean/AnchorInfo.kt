/*
 * Carries one anchor's profile as a Gson-mapped data class and lets it pass between Android
 * components as a Parcelable. The parcel constructor reads values in exactly the order
 * writeToParcel writes them, so the two must be changed together; one read out of place shifts
 * every later value. Nullable Int and Boolean fields are written as a presence flag followed by
 * the value, while nullable strings and lists rely on the parcel's own null handling. The nested
 * user is written inline and rebuilt through UserInfo.CREATOR at the same position.
 */
package com.elrerel.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AnchorInfo(
    @SerializedName("id") val id:Int,
    @SerializedName("user_id") val userId:Int,
    @SerializedName("gild_id") val gildId:Long,
    @SerializedName("name") val name:String,
    @SerializedName("album_urls") val albumUrls:List<String>,
    @SerializedName("avatar") val avatar:String,
    @SerializedName("introduction") val introduction:String?,
    @SerializedName("video_urls") val videoUrls:List<String>,
    @SerializedName("fake_video_urls") val fakeVideoUrls:List<String>,
    @SerializedName("birthday") val birthday:String?,     //生日
    @SerializedName("age") val age:Int?,     //年龄
    @SerializedName("content_level") val contentLevel:String,
    @SerializedName("status") val status:String,
    @SerializedName("virtual_anchor") val virtualAnchor:Boolean,
    @SerializedName("language") val language:String,    //语言
    @SerializedName("country") val country:String?,        //国家
    @SerializedName("province") val province:String?,      //省份
    @SerializedName("city") val city:String?,          //城市
    @SerializedName("diamond_per_minute") val diamondPerMinute:Int,
    @SerializedName("diamond_per_message") val diamondPerMessage:Int,
    @SerializedName("is_online") val isOnline:Boolean,
    @SerializedName("address") val address:String,
    @SerializedName("diamonds") val diamonds:Int,
    @SerializedName("withdrawals") val withdrawals:Int,
    @SerializedName("user") val user:UserInfo,
    @SerializedName("languages") val languages:List<String>?,
    @SerializedName("fake_video_uid") val fakeVideoUid:String?,

    var from:String?,
    var nextDate:String?,
    var isVdMatch:Boolean?
) : Parcelable {
    // Restores fields in write order; each !! assumes the value was written non-null, which holds
    // for parcels from writeToParcel because those properties are non-null types.
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        UserInfo.CREATOR.createFromParcel(parcel),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(userId)
        parcel.writeLong(gildId)
        parcel.writeString(name)
        parcel.writeStringList(albumUrls)
        parcel.writeString(avatar)
        parcel.writeString(introduction)
        parcel.writeStringList(videoUrls)
        parcel.writeStringList(fakeVideoUrls)
        parcel.writeString(birthday)
        // A 0 flag alone means null; age 25 is written as 1 then 25, and the constructor reads the
        // flag before deciding whether to read a second int.
        if (age == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(age)
        }
        parcel.writeString(contentLevel)
        parcel.writeString(status)
        parcel.writeInt(if (virtualAnchor) 1 else 0)
        parcel.writeString(language)
        parcel.writeString(country)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeInt(diamondPerMinute)
        parcel.writeInt(diamondPerMessage)
        parcel.writeInt(if (isOnline) 1 else 0)
        parcel.writeString(address)
        parcel.writeInt(diamonds)
        parcel.writeInt(withdrawals)
        // No null marker precedes the user, so the constructor calls UserInfo.CREATOR directly at
        // this point in the stream.
        user.writeToParcel(parcel, flags)
        parcel.writeStringList(languages)
        parcel.writeString(fakeVideoUid)
        parcel.writeString(from)
        parcel.writeString(nextDate)
        // Three states fit in at most two ints: null writes 0, true writes 1 then 1, false writes
        // 1 then 0.
        if (isVdMatch == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isVdMatch!!) 1 else 0)
        }
    }

    // Returning 0 declares that no file descriptors are among the written contents.
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AnchorInfo> {
        override fun createFromParcel(parcel: Parcel): AnchorInfo {
            return AnchorInfo(parcel)
        }

        override fun newArray(size: Int): Array<AnchorInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnchorInfo> = Creator()
    }
}
