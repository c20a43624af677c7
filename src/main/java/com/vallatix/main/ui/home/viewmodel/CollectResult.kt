/*
 * Holds an entry's position, id and type with a success flag, which defaults to true.
 */
package com.vallatix.main.ui.home.viewmodel

data class CollectResult(
        val position: Int,
        val entryId: String,
        val entryType: Int,
        val isSuccess: Boolean = true,
)
