/*
 * Single-method callback that receives a Boolean expanded state.
 */
package com.vallatix.common.view

interface OnExpandableListener {
    fun onExpandViewClick(isExpand: Boolean)
}
