/*
 * Identifies an entry by id and type; entry_type defaults to 53.
 */
package com.vallatix.common.model

data class SimpleTopic(
        var entry_id: String,
        var entry_type: Int = 53
)
