/*
 * Takes a user and an IMEI string, but keeps neither as a property and declares no members.
 */
package com.vallatix.main.jsbridge

import com.vallatix.common.model.User

class UserAndDeviceInfo(user: User, imei: String) {
}
