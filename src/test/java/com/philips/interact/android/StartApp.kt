package com.philips.interact.android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start as Android does it, with Robolectric as the host: the launcher intent starts the
 * splash screen, the main looper runs its connectivity check and delayed navigation, and the screen
 * now in front is printed and saved as target/start-screen.png. Run it with the README's start
 * command; it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<InteractApp>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setup() runs create, start and resume, so the screen is live as on a device.
        var front: Activity = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch).setup().get()
        // The host's part: run the main looper and bring up each screen the app asks for.
        repeat(20) {
            // Real time for work off the main thread to finish; idling the looper does not wait
            // for it.
            Thread.sleep(100)
            // 20 rounds of 500 ms give ten seconds of looper time, far past the splash's 300 ms
            // delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            val next: Intent? = shadowOf(app).nextStartedActivity
            if (next != null) {
                front = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
            }
        }
        println("Screen in front: ${front.javaClass.simpleName}")
        val view = front.window.decorView
        // createBitmap throws on a zero size, which a view not yet laid out would give.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/start-screen.png")
    }
}
