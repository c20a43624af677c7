/*
 * Parcels a second-level list entry whose id and visible fields may be null. Each nullable Int is
 * preceded by a 1 or 0 presence flag.
 */
package com.vallatix.common.model

import android.os.Parcel
import android.os.Parcelable

data class SystemSecondList(
    val id: Int?,
    val name: String?,
    val  visible:Int?
):Parcelable{
    /**
     * Reads in the same order writeToParcel writes: flag and id, name, then flag and visible. For
     * example, id 7 arrives as 1, 7 and is rebuilt as 7, while a lone 0 yields null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it==0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readInt().let { if (it==0) null else parcel.readInt() }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(name)
        visible?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SystemSecondList> {
        override fun createFromParcel(parcel: Parcel): SystemSecondList {
            return SystemSecondList(parcel)
        }

        override fun newArray(size: Int): Array<SystemSecondList?> {
            return arrayOfNulls(size)
        }
    }
}
