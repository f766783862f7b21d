/*
 * Follows the launch chain one activity at a time: each started intent is built into its activity
 * and set up, the main looper is idled for `seconds`, and the next started intent is taken, until
 * an activity starts none. The last one's decor view is then walked for visible texts and drawn
 * into an ARGB bitmap at its laid-out size.
 */
package com.tortator.software.en30000wordwithpicture

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The app's start under Robolectric (see README): launches the manifest's launcher activity, follows
 * the activities it starts, then prints the resumed one with its texts and writes target/start.png.
 * Not a test of its own: run it with `mvn test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        var intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        var activity: Activity? = null
        // The loop stops at the first activity that starts nothing; a package with no launcher
        // intent leaves activity null, and the !! below throws.
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, intent).setup().get()
            // Gives delayed posts and background work time to run before asking for the next
            // started activity.
            shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS)
            // nextStartedActivity consumes the intent, so each pass sees only what the newest
            // activity started.
            intent = shadowOf(activity).nextStartedActivity
        }
        val root = activity!!.window.decorView
        println("Resumed activity: ${activity.javaClass.name}")
        texts(root).forEach { println("  text: $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start.png")
        // PNG is lossless, so the quality value 100 has no effect on the output.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: ${png.absolutePath}")
    }

    /**
     * Read from -Dstart.seconds; without it each activity gets 6 s, e.g. -Dstart.seconds=10 waits
     * 10 s per step.
     */
    private val seconds = System.getProperty("start.seconds", "6").toLong()

    private fun texts(view: View): List<String> = when {
        // A view that is not VISIBLE drops its whole subtree, so texts of hidden screens are not
        // printed.
        view.visibility != View.VISIBLE -> emptyList()
        // Buttons and edit boxes are TextViews too, so their labels are listed; blank texts are
        // dropped.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        // Children are visited in order, depth first, so texts print in layout order.
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
