package com.vallatix.main.manager

/**
 * Gson serializes this class, so these names are the JSON keys.
 */
class EntryData(
    var entry_id: String,
    var entry_type: Int,
)
