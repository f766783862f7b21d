package com.tortator.software.en30000wordwithpicture.notificationreminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.notificationreminder.data.DataUtils

/**
 * Learned / Should Learn buttons of a reminder notification: marks the reminder, cancels its
 * alarms and dismisses the notification (as LockScreenActivity's buttons do).
 */
class AppGlobalReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Any other action is ignored. An intent without extras is ignored too, because the
        // reminder id and flag come from them.
        if (intent.action != context.getString(R.string.action_already_knew) &&
            intent.action != context.getString(R.string.action_should_learn)) return
        DataUtils.administerFromExtras(context, intent.extras ?: return)
    }
}
