package com.tortator.software.en30000wordwithpicture.utils

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.Transformation
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/** A short grow-and-back scale that answers a tap. */
fun View.pulse() {
    // Grows for 100 ms, then withEndAction shrinks it back for another 100 ms, 200 ms in all.
    animate().scaleX(1.15f).scaleY(1.15f).setDuration(100).withEndAction {
        animate().scaleX(1f).scaleY(1f).setDuration(100).start()
    }.start()
}

/** A stronger pulse for a lost heart or a wrong answer. */
fun View.pulseHeart() {
    // The same shape as pulse, larger, and 300 ms in all.
    animate().scaleX(1.4f).scaleY(1.4f).setDuration(150).withEndAction {
        animate().scaleX(1f).scaleY(1f).setDuration(150).start()
    }.start()
}

/** The screen's shorter side in px: text sizes are the font size times a factor times this. */
fun bestFrameSizeScreen(activity: Activity): Int = frameSize(activity.resources.displayMetrics)

/** The same frame size, for code that holds only a view (adapters). */
fun ViewGroup.bestFrameSizeView(): Int = frameSize(resources.displayMetrics)

/**
 * The shorter side does not change with rotation: 1080×2340 gives 1080 in both orientations.
 */
private fun frameSize(metrics: DisplayMetrics) = minOf(metrics.widthPixels, metrics.heightPixels)

fun getScreenHeight(activity: Activity): Int = activity.resources.displayMetrics.heightPixels

/**
 * toInt truncates: 10 dp at density 2.625 is 26.25, which becomes 26 px.
 */
fun Int.dpToPx(displayMetrics: DisplayMetrics): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), displayMetrics).toInt()

fun hideKeyboard(fragment: Fragment) {
    // A fragment with no view has nothing to hide from, so the function returns without action.
    val view = fragment.view ?: return
    val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/** Shows an activity over the keyguard and turns the screen on (LockScreenActivity). */
fun turnScreenOnAndKeyguardOff(activity: Activity) {
    // setShowWhenLocked and setTurnScreenOn exist from API 27. Older versions use the window
    // flags.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        activity.setShowWhenLocked(true)
        activity.setTurnScreenOn(true)
    } else {
        @Suppress("DEPRECATION")
        activity.window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
    }
    val keyguardManager = activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    // requestDismissKeyguard exists from API 26. Below that, the keyguard stays and only the
    // window flags apply.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        keyguardManager.requestDismissKeyguard(activity, null)
    }
}

fun turnScreenOffAndKeyguardOn(activity: Activity) {
    // Undoes only the two window settings. Nothing here locks the device.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        activity.setShowWhenLocked(false)
        activity.setTurnScreenOn(false)
    } else {
        @Suppress("DEPRECATION")
        activity.window.clearFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
    }
}

/** Animates a view's layout size from (fromWidth, fromHeight) to (toWidth, toHeight). */
class ResizeAnimation(
    private val view: View,
    private val toHeight: Float,
    private val fromHeight: Float,
    private val toWidth: Float,
    private val fromWidth: Float,
    durationMs: Int,
) : Animation() {
    /**
     * The parameters come in to/from order, height before width, unlike the class comment's order.
     */
    init {
        duration = durationMs.toLong()
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        // Linear in interpolatedTime: from 100 to 300 at 0.5 gives 200.
        view.layoutParams.height = (fromHeight + (toHeight - fromHeight) * interpolatedTime).toInt()
        view.layoutParams.width = (fromWidth + (toWidth - fromWidth) * interpolatedTime).toInt()
        view.requestLayout()
    }

    /**
     * Declares that the layout size changes, not just the drawing.
     */
    override fun willChangeBounds() = true
}
