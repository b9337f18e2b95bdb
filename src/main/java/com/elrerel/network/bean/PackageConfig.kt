/*
 * Describes an app's post-packaging configuration: storage region, bucket, access keys, CDN host,
 * nested app parameters and an optional video cost time. Gson fills it from JSON through the
 * serialized names. Parcelable lets it be passed between Android components. The parcel
 * constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.elrerel.network.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * @describe :　打包以后应用的配置
 */
data class PackageConfig(
    @SerializedName("aws_region") val awsRegion: String,
    @SerializedName("aws_secret_key") val awsSecretKey: String,
    @SerializedName("aws_access_key") val awsAccessKey: String,
    @SerializedName("aws_bucket") val awsBucket: String,
    @SerializedName("cdn_hostname") val cdnHostname: String,
    @SerializedName("config") val appConfig: AppParamsConfig,
    @SerializedName("user_video_cost_time") val userVideoCostTime: Int?,
) : Parcelable {
    /**
     * Reads the five strings, then the nested AppParamsConfig, then a presence marker. A marker of
     * 0 means null; otherwise a second int holds the value, matching writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        AppParamsConfig.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(awsRegion)
        parcel.writeString(awsSecretKey)
        parcel.writeString(awsAccessKey)
        parcel.writeString(awsBucket)
        parcel.writeString(cdnHostname)
        // The nested config is written inline at this position, so the constructor rebuilds it
        // with AppParamsConfig.CREATOR right after cdnHostname.
        appConfig.writeToParcel(parcel, flags)
        // Presence marker followed by the value, or a single 0 for null
        if (userVideoCostTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userVideoCostTime)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to unparcel instances. newArray returns an array of nulls for
     * the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<PackageConfig> {
        override fun createFromParcel(parcel: Parcel): PackageConfig {
            return PackageConfig(parcel)
        }

        override fun newArray(size: Int): Array<PackageConfig?> {
            return arrayOfNulls(size)
        }
    }
}
