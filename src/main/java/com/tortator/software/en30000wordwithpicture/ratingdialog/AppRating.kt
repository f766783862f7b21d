/*
 * Runs the app's own rating flow on a launch counter and an answered flag kept in the "app_rating"
 * preferences. The Builder gathers texts, the star threshold, cancelability and listeners.
 * showIfMeetsConditions counts the launch and may open the star dialog; its confirm button leads
 * to the store dialog or the feedback dialog by comparing the rating with the threshold. Every
 * final answer sets the flag, which ends all prompting. "Later" only resets the counter.
 */
package com.tortator.software.en30000wordwithpicture.ratingdialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.tortator.software.en30000wordwithpicture.codemybrainsoutratingdialog.IconRating
import com.tortator.software.en30000wordwithpicture.ratingdialog.preferences.RatingThreshold

/**
 * The app's own rating dialog: the user gives stars; a rating at or above the threshold is asked to
 * rate in the Play Store, a lower one is asked for feedback.
 */
object AppRating {
    private const val PREFERENCES = "app_rating"
    private const val LAUNCH_TIMES = "launch_times"
    private const val ANSWERED = "answered"
    /**
     * Launches 1 to 4 show nothing and launch 5 onward shows the dialog; after "Later" sets the
     * count to 0, the fifth launch after that shows it again.
     */
    private const val MINIMUM_LAUNCH_TIMES = 5

    class Builder(private val activity: AppCompatActivity) {
        /**
         * The file is looked up by name, so every Builder shares the same counter and flag.
         */
        private val preferences = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        private var debug = false
        /**
         * Compared through its stars value with the bar's rating when the user confirms.
         */
        private var ratingThreshold = RatingThreshold.THREE_AND_A_HALF
        private var useCustomFeedback = false
        private var titleText = "Please rate your experience"
        private var messageText = "Do you like using this application?"
        private var confirmButtonText = "Confirm"
        private var rateLaterButtonText = "Remind me later"
        private var storeRatingTitleText = "Rate in the Play Store"
        private var storeRatingMessageText = "Would you mind taking a moment to rate it?"
        private var rateNowButtonText = "Rate now"
        private var feedbackTitleText = "Feedback"
        private var customFeedbackMessageText = "Please write your feedback here..."
        private var customFeedbackButtonText = "Submit"
        private var noFeedbackButtonText = "Cancel"
        /**
         * Applies to all three dialogs; cancelling with back or outside taps is neither an answer
         * nor "Later", so the count keeps rising and the dialog returns on the next call.
         */
        private var cancelable = true
        private var customFeedbackButtonClickListener: ((String) -> Unit)? = null
        private var additionalRateNowButtonClickListener: (() -> Unit)? = null

        /** In debug the dialog shows on every call, whatever the conditions. */
        fun setDebug(debug: Boolean) = apply { this.debug = debug }
        /**
         * Each setter returns the Builder through apply, so calls can be chained.
         */
        fun setRatingThreshold(threshold: RatingThreshold) = apply { ratingThreshold = threshold }
        fun setUseCustomFeedback(use: Boolean) = apply { useCustomFeedback = use }
        fun setTitleText(text: String) = apply { titleText = text }
        fun setMessageText(text: String) = apply { messageText = text }
        fun setConfirmButtonText(text: String) = apply { confirmButtonText = text }
        fun setRateLaterButtonText(text: String) = apply { rateLaterButtonText = text }
        fun setStoreRatingTitleText(text: String) = apply { storeRatingTitleText = text }
        fun setStoreRatingMessageText(text: String) = apply { storeRatingMessageText = text }
        fun setRateNowButtonText(text: String) = apply { rateNowButtonText = text }
        fun setFeedbackTitleText(text: String) = apply { feedbackTitleText = text }
        fun setCustomFeedbackMessageText(text: String) = apply { customFeedbackMessageText = text }
        fun setCustomFeedbackButtonText(text: String) = apply { customFeedbackButtonText = text }
        fun setNoFeedbackButtonText(text: String) = apply { noFeedbackButtonText = text }
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
        fun setCustomFeedbackButtonClickListener(listener: (String) -> Unit) =
            apply { customFeedbackButtonClickListener = listener }
        fun setAdditionalRateNowButtonClickListener(listener: () -> Unit) =
            apply { additionalRateNowButtonClickListener = listener }

        /**
         * Counts this launch; shows the dialog from the MINIMUM_LAUNCH_TIMES-th launch on until the
         * user has answered (rated, or given or declined feedback). "Later" starts the count again.
         */
        fun showIfMeetsConditions() {
            // The count is saved before the check, in debug too, so each call counts as one launch
            // and should run once per launch.
            val launchTimes = preferences.getInt(LAUNCH_TIMES, 0) + 1
            preferences.edit().putInt(LAUNCH_TIMES, launchTimes).apply()
            // debug skips both the answered flag and the launch count.
            if (debug || (!preferences.getBoolean(ANSWERED, false) && launchTimes >= MINIMUM_LAUNCH_TIMES)) {
                showRatingDialog()
            }
        }

        /**
         * apply writes in the background; the flag is already visible to later reads in this
         * process.
         */
        private fun answered() = preferences.edit().putBoolean(ANSWERED, true).apply()

        private fun showRatingDialog() {
            // The face shows how happy the rating is: each half star (0.5 to 5) picks one of the ten icons.
            val icon = ImageView(activity)
            // Half steps give ratings 0.5 to 5 in ten steps.
            val ratingBar = RatingBar(activity).apply { numStars = 5; stepSize = 0.5f }
            // For example, 3.5 stars gives (3.5 × 2) − 1 = 6, the seventh icon; a rating of 0
            // leaves the icon unchanged.
            ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
                if (rating > 0) icon.setImageResource(IconRating.iconRatingArray[(rating * 2).toInt() - 1])
            }
            val frame = LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                addView(icon)
                // WRAP_CONTENT lets the bar show exactly its five stars.
                addView(ratingBar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            }
            // An untouched bar reads 0, which falls below any positive threshold and leads to the
            // feedback dialog.
            AlertDialog.Builder(activity)
                .setTitle(titleText)
                .setMessage(messageText)
                .setView(frame)
                .setCancelable(cancelable)
                .setPositiveButton(confirmButtonText) { _, _ ->
                    if (ratingBar.rating >= ratingThreshold.stars) showStoreRatingDialog() else showFeedbackDialog()
                }
                .setNegativeButton(rateLaterButtonText) { _, _ -> preferences.edit().putInt(LAUNCH_TIMES, 0).apply() }
                .show()
        }

        private fun showStoreRatingDialog() {
            // "Rate now" saves answered before leaving, so the flag is set even if no app opens
            // the store page.
            AlertDialog.Builder(activity)
                .setTitle(storeRatingTitleText)
                .setMessage(storeRatingMessageText)
                .setCancelable(cancelable)
                .setPositiveButton(rateNowButtonText) { _, _ ->
                    answered()
                    activity.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName))
                    )
                    // The extra listener runs after the store page has been requested.
                    additionalRateNowButtonClickListener?.invoke()
                }
                .setNegativeButton(rateLaterButtonText) { _, _ -> preferences.edit().putInt(LAUNCH_TIMES, 0).apply() }
                .show()
        }

        /** With custom feedback the dialog holds a text field, whose text the listener receives. */
        private fun showFeedbackDialog() {
            // Created every time but shown only when custom feedback is on.
            val feedback = EditText(activity).apply { hint = customFeedbackMessageText }
            val builder = AlertDialog.Builder(activity)
                .setTitle(feedbackTitleText)
                .setCancelable(cancelable)
                .setPositiveButton(customFeedbackButtonText) { _, _ ->
                    answered()
                    // The listener may receive an empty string.
                    customFeedbackButtonClickListener?.invoke(feedback.text.toString())
                }
                .setNegativeButton(noFeedbackButtonText) { _, _ -> answered() }
            // Without custom feedback, the dialog has only a title and buttons, and either button
            // marks the rating as answered.
            if (useCustomFeedback) builder.setView(feedback)
            builder.show()
        }
    }
}
