/*
 * Mutable screen state: a loading flag plus toast and dialog text; the one-argument constructor
 * sets only the loading flag.
 */
package com.vallatix.network.viewmodel

data class UiState(var isLoading: Boolean = false,
                   var toastMessage: String = "",
                   var DialogMessage: String = "",
) {
    constructor(showLoading: Boolean) : this(isLoading = showLoading)
}
