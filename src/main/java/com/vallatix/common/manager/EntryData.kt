/*
 * One entry's id and type, which Gson writes under the keys entry_id and entry_type.
 */
package com.vallatix.common.manager

import com.google.gson.annotations.SerializedName

class EntryData(
    @SerializedName("entry_id")
    var id: String,
    @SerializedName("entry_type")
    var type: Int,
    var title: String = "",
)
