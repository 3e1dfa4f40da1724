package com.philips.interact.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.philips.interact.android.data.FirebaseHelper
import com.philips.interact.android.di.module.DataModule
import java.time.Duration
import java.util.Calendar
import java.util.TimeZone
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

/**
 * Base of the app's tests. The database and sign-in stand-ins live as long as the test process,
 * so every test starts with an empty tree, nobody signed in and the network up, and ends with its
 * screens destroyed, so that none of them reacts to a later test's data.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    val app: InteractApp get() = ApplicationProvider.getApplicationContext()

    @Before
    fun resetServices() {
        FirebaseAuth.getInstance().signOut()
        ref("Users").removeValue()
        ref("projects").removeValue()
        setOnline(true)
        // Flushes the removals and their callbacks before the test writes anything.
        idle()
    }

    private val controllers = mutableListOf<ActivityController<*>>()

    @After
    fun destroyScreens() {
        // Newest screen first; a screen that fails to pause, stop or destroy does not keep the
        // rest alive.
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        idle()
    }

    /**
     * Every controller is recorded so teardown can destroy its screen.
     */
    fun <T : Activity> controller(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent).also { controllers.add(it) }

    /** Creates and shows a screen as Android does for [intent]. */
    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T = controller(type, intent).setup().get()

    /** Plays a rotation: the screen is made anew, its view models kept. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> rotate(a: T): T =
        (controllers.first { it.get() === a } as ActivityController<T>).recreate().get().also { settle(it) }

    /** Lays the screen out and lets 1.2 s pass, beyond the click guard's interval. */
    fun settle(a: Activity) = repeat(3) {
        a.window.decorView.run {
            // A fixed 1080 by 1920 pixel window, so views get real sizes and can be found and
            // clicked.
            measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        // Three rounds of 400 ms make 1200 ms, past SafeClickListener's 1000 ms default.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    /**
     * Depth-first, first match, exact whole text; returns null when no view matches.
     */
    fun View.byText(t: String): View? = if (this is TextView && text.toString() == t) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).byText(t) } }

    fun ref(path: String): DatabaseReference =
        FirebaseDatabase.getInstance(DataModule.DATABASE_URL).getReference(path)

    fun write(path: String, value: Any?) {
        // setValue completes through the main looper, hence the idle.
        ref(path).setValue(value)
        idle()
    }

    fun read(path: String): Any? {
        var value: Any? = null
        // value stays null when the path is absent, when the read is cancelled, or when the
        // callback has not run by the idle.
        ref(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                value = snapshot.value
            }

            override fun onCancelled(error: DatabaseError) {}
        })
        idle()
        return value
    }

    /** Runs what the main looper has queued, database callbacks included. */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Gives background work (the connectivity stream) time to reach the main thread. */
    fun waitUntil(condition: () -> Boolean) {
        // Up to 100 rounds of 20 ms, about 2 s in all; it returns without failing, so the caller
        // must still assert.
        repeat(100) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    /** Adds the user record with its project grants and signs that user in. */
    fun signIn(uid: String = "u1", vararg projects: String) {
        // Each project ID maps to true in the user's Projects grants; with none given the user has
        // no grants.
        write("Users/$uid", mapOf("email" to "$uid@example.com", "name" to "Ada Lovelace",
            "Projects" to projects.associateWith { true }))
        // Signs in after the record is written, so the user's data exists when the sign-in is
        // seen.
        FirebaseAuth.getInstance().signInWithEmailAndPassword("$uid@example.com", "secret")
        idle()
    }

    @Suppress("DEPRECATION")
    fun setOnline(online: Boolean) {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network is what NetworkUtils reads as offline.
        shadowOf(manager).setActiveNetworkInfo(
            if (online) ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) else null)
    }

    fun latestToast(): String? = ShadowToast.getTextOfLatestToast()

    fun nextStartedActivity(): Intent? = shadowOf(app).nextStartedActivity

    /** A stored date, minutes from now, as the app writes it. */
    fun date(minutesFromNow: Int): String =
        FirebaseHelper.DATE_FORMAT.format(Calendar.getInstance().apply { add(Calendar.MINUTE, minutesFromNow) }.time)

    /**
     * Formats a clone, so the shared format's time zone is left as it is; the result is in the UTC
     * form isProjectOnlineUTC parses.
     */
    fun utcDate(minutesFromNow: Int): String =
        (FirebaseHelper.DATE_FORMAT.clone() as java.text.SimpleDateFormat)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Calendar.getInstance().apply { add(Calendar.MINUTE, minutesFromNow) }.time)

    /**
     * A fixed creation time, so scene data does not depend on the clock.
     */
    fun scene(name: String, color: String) =
        mapOf("name" to name, "color" to color, "createdTime" to "01-02-2024_10:00", "on" to true)

    fun event(sceneUid: String, time: String) = mapOf("sceneUid" to sceneUid, "time" to time)

    /**
     * Offline projects report 60 minutes back, well past the 5-minute online threshold; online
     * ones report now.
     */
    fun project(name: String, online: Boolean = true, groups: Map<String, Any> = emptyMap(),
                scenes: Map<String, Any> = emptyMap()) = mapOf(
        "name" to name,
        "status" to mapOf("lastTimeOnlineUTC" to utcDate(if (online) 0 else -60)),
        "groups" to groups,
        "scenes" to scenes
    )
}
