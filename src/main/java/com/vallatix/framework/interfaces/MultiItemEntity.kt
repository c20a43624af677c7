/*
 * Lets each item report an integer type for multi-type lists.
 */
package com.vallatix.framework.interfaces

interface MultiItemEntity {
    fun getItemType(): Int
}
