/*
 * Drives the launch, sign-in and forgot-password screens under Robolectric and checks which screen
 * each opens, which toast it shows and whether it finishes. Time moves only when a test advances
 * the main looper's clock, so delayed navigation and the database callbacks that complete sign-in
 * tasks run at points the test controls. Sign-in and password reset go through the local
 * FirebaseAuth, which finds an account by the "email" field of a Users record and takes any
 * non-blank password, so tests seed that record before signing in.
 */
package com.philips.interact.android

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.google.firebase.auth.FirebaseAuth
import com.philips.interact.android.presentation.SplashActivity
import com.philips.interact.android.presentation.forgotpassword.ForgotPasswordActivity
import com.philips.interact.android.presentation.projects.ProjectsActivity
import com.philips.interact.android.presentation.signin.SignInActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class StartAndSignInTest : AppTest() {

    /**
     * Starts the splash with the launcher intent, the same one the home screen would send.
     */
    private fun splash() = launch(SplashActivity::class.java,
        app.packageManager.getLaunchIntentForPackage(app.packageName))

    private fun signInScreen() = launch(SignInActivity::class.java)

    /**
     * Advances the main looper's clock by millis and runs every task that falls due within it.
     */
    private fun clock(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        // Lets the work the click posted run, such as the account lookup that completes a sign-in
        // task, before the caller asserts.
        idle()
    }

    private fun Activity.signInWith(email: String) {
        type(R.id.etUsername, email)
        // Any non-blank password works, because the local FirebaseAuth never checks it.
        type(R.id.etPassword, "secret")
        click(R.id.btLogin)
    }

    @Test
    fun `start without a user opens sign-in after 300 ms`() {
        val splash = splash()
        // Waits until the splash has scheduled its delayed step, so the count starts there: after
        // 299 ms nothing has started, and 1 ms more reaches 300.
        waitUntil { shadowOf(Looper.getMainLooper()).nextScheduledTaskTime > Duration.ZERO }
        clock(299)
        assertNull(nextStartedActivity())
        clock(1)
        assertEquals(SignInActivity::class.java.name, nextStartedActivity()!!.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun `start with a user loads the grants, then opens projects`() {
        signIn("u1", "p1")
        val splash = splash()
        var next: Intent? = null
        waitUntil { next = nextStartedActivity(); next != null }
        assertEquals(ProjectsActivity::class.java.name, next!!.component!!.className)
        // The project id given to signIn comes back as the only entry in the grants loaded at
        // start.
        assertEquals(listOf("p1"), splash.firebaseHelper.accessibleProjects)
    }

    @Test
    fun `start offline shows no_connection`() {
        setOnline(false)
        splash()
        waitUntil { latestToast() != null }
        assertEquals(app.getString(R.string.no_connection), latestToast())
        // After a full second, still no screen has been started: an offline start stays on the
        // splash.
        clock(1000)
        assertNull(nextStartedActivity())
    }

    @Test
    fun `sign-in button is enabled only while both fields are non-blank`() {
        val screen = signInScreen()
        val button = screen.findViewById<Button>(R.id.btLogin)
        assertFalse(button.isEnabled)
        screen.type(R.id.etUsername, "u1@example.com")
        assertFalse(button.isEnabled)
        // Spaces count as blank, so a password of only spaces keeps the button disabled.
        screen.type(R.id.etPassword, "   ")
        assertFalse(button.isEnabled)
        screen.type(R.id.etPassword, "secret")
        assertTrue(button.isEnabled)
        screen.type(R.id.etUsername, " ")
        assertFalse(button.isEnabled)
    }

    @Test
    fun `sign in opens projects and finishes`() {
        write("Users/u1", mapOf("email" to "u1@example.com", "name" to "Ada Lovelace"))
        val screen = signInScreen()
        screen.signInWith("u1@example.com")
        // The uid is the key of the Users record whose email matched, here u1.
        assertEquals("u1", FirebaseAuth.getInstance().currentUser!!.uid)
        assertEquals(ProjectsActivity::class.java.name, nextStartedActivity()!!.component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun `sign in offline makes no attempt, a wrong account shows the auth error`() {
        write("Users/u1", mapOf("email" to "u1@example.com", "name" to "Ada Lovelace"))
        val screen = signInScreen()
        // Going offline after the screen is up means the connection is checked when the button is
        // pressed.
        setOnline(false)
        screen.signInWith("u1@example.com")
        assertEquals(app.getString(R.string.no_connection), latestToast())
        assertNull(FirebaseAuth.getInstance().currentUser)
        setOnline(true)
        clock(2000)
        screen.signInWith("nobody@example.com")
        // The toast shows the text of the exception that FirebaseAuth raises for an unknown
        // e-mail.
        assertEquals("There is no account with this e-mail address.", latestToast())
        assertNull(FirebaseAuth.getInstance().currentUser)
        // The failed sign-in leaves the screen in place so the user can try again.
        assertTrue(screen.findViewById<Button>(R.id.btLogin).isShown)
        assertNull(nextStartedActivity())
    }

    @Test
    fun `forgot password sends the reset e-mail and finishes`() {
        write("Users/u1", mapOf("email" to "u1@example.com", "name" to "Ada Lovelace"))
        signInScreen().click(R.id.tvForgotPassword)
        val next = nextStartedActivity()!!
        assertEquals(ForgotPasswordActivity::class.java.name, next.component!!.className)
        val screen = launch(ForgotPasswordActivity::class.java, next)
        // The spaces around the address do no harm, because FirebaseAuth trims the address before
        // matching it.
        screen.type(R.id.etEmail, " u1@example.com ")
        screen.click(R.id.btSend)
        assertEquals(app.getString(R.string.reset_email_sent), latestToast())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun `forgot password reports the service error, a blank address and offline`() {
        val screen = launch(ForgotPasswordActivity::class.java)
        // No Users record has this address, so the reset fails with the service's error.
        screen.type(R.id.etEmail, "nobody@example.com")
        screen.click(R.id.btSend)
        assertEquals("There is no account with this e-mail address.", latestToast())
        clock(2000)
        screen.type(R.id.etEmail, "  ")
        screen.click(R.id.btSend)
        // A blank address gets the app's own message, not an error from the service.
        assertEquals(app.getString(R.string.email_empty_error), latestToast())
        clock(2000)
        setOnline(false)
        screen.type(R.id.etEmail, "nobody@example.com")
        screen.click(R.id.btSend)
        assertEquals(app.getString(R.string.no_connection), latestToast())
        // None of the three failures finishes the screen.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun `privacy link opens the policy in a browser`() {
        signInScreen().click(R.id.tvPrivacyPolicy)
        val next = nextStartedActivity()!!
        assertEquals(Intent.ACTION_VIEW, next.action)
        // The browser intent's data is the URI held in the privacy_policy_url string.
        assertEquals(Uri.parse(app.getString(R.string.privacy_policy_url)), next.data)
    }
}
