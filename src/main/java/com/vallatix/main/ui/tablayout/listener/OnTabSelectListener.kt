/*
 * Callbacks for choosing a new tab or tapping the current one.
 */
package com.vallatix.main.ui.tablayout.listener

interface OnTabSelectListener {
    fun onTabSelect(position: Int)

    fun onTabReselect(position: Int)
}
