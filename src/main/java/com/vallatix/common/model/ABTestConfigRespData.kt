/*
 * Holds an A/B test config (a tab, a group and an optional list of group items) and moves it
 * through an Android Parcel by hand. writeToParcel and Creator.createFromParcel must agree on one
 * field order: tab, group, a presence flag for the list, then its size and each item in
 * ABTestGroupItem's own format.
 */
package com.vallatix.common.model

import android.os.Parcelable

data class ABTestConfigRespData(
    val tab: Int = 0,
    val group: String = "0",
    val group_list: List<ABTestGroupItem>? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ABTestConfigRespData> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeInt(this.tab)
        dest.writeString(this.group)
        val group_list = this.group_list
        // Flag 0 means a null list and 1 a present one, so an empty list writes 1 then size 0 and
        // is read back empty, not null.
        if (group_list == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(group_list.size)
            for (item in group_list) {
                // Items are written inline with no per-item flag, so reading depends on
                // ABTestGroupItem.CREATOR consuming exactly what this writes.
                item.writeToParcel(dest, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<ABTestConfigRespData> {
        override fun createFromParcel(parcel: android.os.Parcel): ABTestConfigRespData {
            val tab = parcel.readInt()
            val group = parcel.readString()
            val group_list = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<ABTestGroupItem>(size)
                var i = 0
                while (i < size) {
                    list.add(ABTestGroupItem.CREATOR.createFromParcel(parcel))
                    i++
                }
                list
            }
            // group!! throws if that slot holds a null string; the writer above only writes the
            // non-null group.
            return ABTestConfigRespData(tab, group!!, group_list)
        }

        override fun newArray(size: Int): Array<ABTestConfigRespData?> {
            return arrayOfNulls(size)
        }
    }
}
