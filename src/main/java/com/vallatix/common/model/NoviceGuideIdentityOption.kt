/*
 * Pairs an identity label, which can be reassigned, with an emoji string.
 */
package com.vallatix.common.model

data class NoviceGuideIdentityOption (
  var identity: String,
  val emoji: String,
)
