/*
 * Carries the subscribe id returned by an upsert and passes it through a Parcel as a single
 * string, which the Parcel constructor reads back.
 */
package com.vallatix.common.model

import android.os.Parcel
import android.os.Parcelable

data class UpsertSubscriptionRespData(val subscribe_id: String) : Parcelable {
    /** The same id under the name the subscribe screens read. */
    val subscription_id: String get() = subscribe_id

    /**
     * subscription_id is derived rather than stored, so only subscribe_id crosses the Parcel, and
     * a null string read here throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(subscribe_id)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UpsertSubscriptionRespData> {
            override fun createFromParcel(parcel: Parcel): UpsertSubscriptionRespData {
                return UpsertSubscriptionRespData(parcel)
            }

            override fun newArray(size: Int): Array<UpsertSubscriptionRespData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
