/*
 * Wraps one Subscription for passing through a Parcel. writeToParcel adds no header of its own and
 * hands the work to Subscription's writer. So Creator rebuilds the wrapper by giving the same
 * Parcel straight to Subscription.CREATOR, which must read back exactly what was written.
 */
package com.vallatix.common.model

import android.os.Parcel
import android.os.Parcelable

data class GetSubscriptionRespData(val subscription: Subscription) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        subscription.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetSubscriptionRespData> = Creator()
    }

    class Creator : Parcelable.Creator<GetSubscriptionRespData> {
        override fun createFromParcel(source: Parcel): GetSubscriptionRespData {
            return GetSubscriptionRespData(Subscription.CREATOR.createFromParcel(source))
        }

        override fun newArray(size: Int): Array<GetSubscriptionRespData?> {
            return arrayOfNulls(size)
        }
    }

}
