/*
 * Bundles a list of WelvinexDaily entries with a cursor string, two flags and a subscribe count.
 */
package com.vallatix.common.model

data class ListWelvinexDailyRespData (
  val daily_list: List<WelvinexDaily>,
  val cursor: String,
  val has_more: Boolean,
  val has_trigger_daily: Boolean,
  val subscribe_count: Int,
)
