/*
 * Wraps a mutable list of Subscription records in one value.
 */
package com.vallatix.common.model

data class Subscriptions(val subscriptions: MutableList<Subscription>)
