package com.vallatix.common.model

/**
 * A stored operation status (op_status); value is null when the key has never been reported.
 */
data class LocalStatus(
    val value: String?
)
