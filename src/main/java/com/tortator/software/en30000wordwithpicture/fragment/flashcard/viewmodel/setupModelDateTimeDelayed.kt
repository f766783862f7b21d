package com.tortator.software.en30000wordwithpicture.fragment.flashcard.viewmodel

import android.os.Handler
import android.os.Looper

suspend fun FlashCardViewModel.setupModelDateTimeDelayed() {

    // Run the calculation on the main thread after a short delay
    // Returns at once without suspending; calculatorProcess runs two seconds later on the main
    // thread, even after the caller finishes.
    Handler(Looper.getMainLooper()).postDelayed( {
        calculatorProcess()
    }, 2000 )

}
