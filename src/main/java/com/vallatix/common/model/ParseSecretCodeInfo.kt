/*
 * Holds the result of parsing a secret code and writes it to a Parcel by hand. Each nullable field
 * goes out as a 0/1 presence flag followed by its value. createFromParcel reads them back in the
 * same order, so the two methods must change together.
 */
package com.vallatix.common.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class ParseSecretCodeInfo(
    val `is_valid`: Boolean?,
    val user_info: UserInfo?,
    val channel_info: ChannelInfo?,
    val link: String?
): Parcelable{
    override fun describeContents(): Int {return 0}
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null Boolean is written as a single 0; true becomes 1 then 1, and false becomes 1 then
        // 0.
        if(is_valid == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(if(is_valid) 1 else 0 )
        }

        if(user_info == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            user_info.writeToParcel(dest, flags)
        }

        if(channel_info == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            channel_info.writeToParcel(dest, flags)
        }

        dest.writeString(link)
    }

    companion object CREATOR: Parcelable.Creator<ParseSecretCodeInfo> {
        override fun createFromParcel(parcel: Parcel): ParseSecretCodeInfo {
            return ParseSecretCodeInfo(
                if(parcel.readInt() == 0) null else (parcel.readInt() != 0),
                if(parcel.readInt() == 0)null else UserInfo.CREATOR.createFromParcel(parcel),
                if(parcel.readInt() == 0)null else parcelableCreator<ChannelInfo>().createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ParseSecretCodeInfo?> {
            return arrayOfNulls(size)
        }
    }
}
