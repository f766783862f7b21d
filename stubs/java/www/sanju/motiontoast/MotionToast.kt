// Stand-in for the MotionToast library (www.sanju.motiontoast, not served by Maven Central): shows a
// plain Toast with the title and the message, for both the String-style and the enum-style calls.
package www.sanju.motiontoast

import android.app.Activity
import android.graphics.Typeface
import android.widget.Toast

/**
 * Each of the four calls ignores its style and font and shows a plain Toast of the title and any
 * non-empty message, unlike the library's styled, animated toast.
 */
class MotionToast {
    companion object {
        const val TOAST_SUCCESS = "SUCCESS"
        const val TOAST_WARNING = "WARNING"
        const val TOAST_NO_INTERNET = "NO INTERNET"

        const val GRAVITY_BOTTOM = 80

        const val LONG_DURATION = 5000L
        const val SHORT_DURATION = 2000L

        fun createToast(context: Activity, title: String?, message: String, style: String, position: Int, duration: Long, font: Typeface?) =
            show(context, title, message, position, duration)

        fun darkToast(context: Activity, title: String?, message: String, style: String, position: Int, duration: Long, font: Typeface?) =
            show(context, title, message, position, duration)

        fun createToast(context: Activity, title: String?, message: String, style: MotionToastStyle, position: Int, duration: Long, font: Typeface?) =
            show(context, title, message, position, duration)

        fun darkToast(context: Activity, title: String?, message: String, style: MotionToastStyle, position: Int, duration: Long, font: Typeface?) =
            show(context, title, message, position, duration)

        private fun show(context: Activity, title: String?, message: String, position: Int, duration: Long) {
            val text = listOfNotNull(title, message.ifEmpty { null }).joinToString("\n")
            val toast = Toast.makeText(context, text, if (duration > SHORT_DURATION) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
            toast.setGravity(position, 0, 0)
            toast.show()
        }
    }
}
