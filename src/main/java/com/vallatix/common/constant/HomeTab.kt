/*
 * Home tab indices 0 to 3, and the extra key homeTabIndex that carries one of them.
 */
package com.vallatix.common.constant

/*****
 *
 * 首页 tab 索引
 *
 ****/

const val HOME_TAB_HOME = 0
const val HOME_TAB_SUBSCRIBE = 1
const val HOME_TAB_MINE = 2
const val HOME_TAB_FIND = 3

const val HOME_TAB_KEY_INDEX = "homeTabIndex"
