/*
 * Carries eleven theme color strings and lets them pass through an Android Parcel. writeToParcel
 * writes the fields in declaration order, and Creator.createFromParcel reads them back
 * positionally in that same order, so the two lists must change together.
 */
package com.vallatix.common.model

import android.os.Parcel
import android.os.Parcelable

data class ThemeColor(
    val high_lightness_rgb: String,
    val low_lightness_rgb: String,
    val rgb_1: String,
    val rgb_2: String,
    val rgb_3: String,
    val rgb_4: String,
    val rgb_5: String,
    val rgb_6: String,
    val rgb_7: String,
    val rgb_8: String,
    val rgb_9: String
) : Parcelable {

    /**
     * Each field is written in constructor order; adding, removing or reordering a write without
     * matching the reads in createFromParcel shifts every later value into the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(high_lightness_rgb)
        parcel.writeString(low_lightness_rgb)
        parcel.writeString(rgb_1)
        parcel.writeString(rgb_2)
        parcel.writeString(rgb_3)
        parcel.writeString(rgb_4)
        parcel.writeString(rgb_5)
        parcel.writeString(rgb_6)
        parcel.writeString(rgb_7)
        parcel.writeString(rgb_8)
        parcel.writeString(rgb_9)
    }

    /**
     * Zero declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ThemeColor> {
        /**
         * Each `!!` throws NullPointerException if the parcel yields a null string.
         */
        override fun createFromParcel(parcel: Parcel): ThemeColor {
            return ThemeColor(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ThemeColor?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThemeColor> = Creator()
    }
}
