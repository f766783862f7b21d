package com.tortator.software.en30000wordwithpicture.foregroundservice.service

import android.app.Service
import com.tortator.software.en30000wordwithpicture.lockfullscreen.ui.data.CreateDataHelper

/**
 * Every 10 hours: post a reminder card.
 */
fun onStartCommandTask3(service: Service) {
    // The service is passed as the Context for the helper.
    CreateDataHelper.sendNotification(service)
}

/**
 * Every 5 minutes: add a word from the downloaded data to the lock-screen cards.
 */
fun onStartCommandTask4(service: Service) {
    // The helper does all the work with the service as its Context.
    CreateDataHelper.createDataNotification(service)
}
