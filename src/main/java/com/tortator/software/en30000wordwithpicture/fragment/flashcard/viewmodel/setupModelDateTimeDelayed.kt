package com.tortator.software.en30000wordwithpicture.fragment.flashcard.viewmodel

import android.os.Handler
import android.os.Looper

suspend fun FlashCardViewModel.setupModelDateTimeDelayed() {

    // Run the calculation on the main thread after a short delay
    val handler = Handler(Looper.getMainLooper())
    // Returns at once without suspending; calculatorProcess runs two seconds later on the main
    // thread, even after the caller finishes.
    handler.postDelayed( {
        calculatorProcess()
    }, 2000 )

}
