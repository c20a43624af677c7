/*
 * Response wrapping the user's UserSubscribe entries under user_subscribes.
 */
package com.vallatix.common.model

data class UserSubscribes(
    val user_subscribes: List<UserSubscribe>
)
