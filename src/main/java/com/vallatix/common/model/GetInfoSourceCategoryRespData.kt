/*
 * Carries a list of InfoSourceCategory values through a Parcel. writeToParcel writes the element
 * count and then each element's own fields. Creator reads the count back and rebuilds that many
 * elements in the same order through InfoSourceCategory.CREATOR.
 */
package com.vallatix.common.model

import android.os.Parcel
import android.os.Parcelable

data class GetInfoSourceCategoryRespData(val info_source_category: List<InfoSourceCategory>): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    class Creator: Parcelable.Creator<GetInfoSourceCategoryRespData> {
        override fun createFromParcel(source: Parcel): GetInfoSourceCategoryRespData {
            val size = source.readInt()
            val category = mutableListOf<InfoSourceCategory>()
            // When size is 0 the range 0..-1 is empty, so Creator returns an empty list and reads
            // nothing more.
            for(i in 0..size-1) {
                category.add(InfoSourceCategory.CREATOR.createFromParcel(source))
            }
            return GetInfoSourceCategoryRespData(category)
        }

        override fun newArray(size: Int): Array<GetInfoSourceCategoryRespData?> {
            return arrayOfNulls(size)
        }

    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(info_source_category.size)
        for(i in info_source_category) {
            i.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetInfoSourceCategoryRespData> = Creator()
    }
}
