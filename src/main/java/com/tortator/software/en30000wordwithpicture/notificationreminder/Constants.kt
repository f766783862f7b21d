/*
 * Holds a request code and string keys; KEY_ID names the reminder-id extra the lock screen reads.
 */
package com.tortator.software.en30000wordwithpicture.notificationreminder

object Constants {

    const val ADMINISTER_REQUEST_CODE = 2019

    const val KEY_ID = "id"

    const val KEY_ADMINISTERED = "administered"

    const val NOTIFICATION_ID = "notification_id"
}
