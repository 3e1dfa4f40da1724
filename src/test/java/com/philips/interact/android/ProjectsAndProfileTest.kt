/*
 * Walks the app's screens from the splash through the projects list to the profile and back to
 * sign-in. projectsScreen() starts the splash, keeps its firebaseHelper for later checks, polls
 * until the splash has started its next screen and then launches that screen from the captured
 * intent, checking its class on the way through started(). The tests cover which granted projects
 * are listed with their group counts and offline icons, the empty view and a read error toast, and
 * the profile's name, email and initials together with logging out, which signs the user out,
 * empties the helper's accessible projects and opens sign-in.
 */
package com.philips.interact.android

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.amulyakhare.textdrawable.TextDrawable
import com.google.firebase.auth.FirebaseAuth
import com.philips.interact.android.data.FirebaseHelper
import com.philips.interact.android.presentation.SplashActivity
import com.philips.interact.android.presentation.projects.ProjectsActivity
import com.philips.interact.android.presentation.projects.profile.ProfileActivity
import com.philips.interact.android.presentation.signin.SignInActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ProjectsAndProfileTest : AppTest() {

    private lateinit var helper: FirebaseHelper

    /** Starts the app at the splash, as Android does, and builds the projects screen it opens. */
    private fun projectsScreen(): ProjectsActivity {
        // The helper is taken from the splash, so the later logout check sees the same instance
        // the screens used.
        helper = launch(SplashActivity::class.java).firebaseHelper
        var next: Intent? = null
        // Polls because the splash may start its next screen only after some asynchronous work has
        // finished.
        waitUntil { next = nextStartedActivity(); next != null }
        return started(ProjectsActivity::class.java, next!!).also { idle() }
    }

    private fun <T : Activity> started(type: Class<T>, intent: Intent): T {
        // Checking the target class first makes wrong navigation fail here rather than in a later
        // cast or lookup.
        assertEquals(type.name, intent.component!!.className)
        return launch(type, intent)
    }

    /**
     * For example groups(3) gives g1 to g3, named G1 to G3.
     */
    private fun groups(n: Int) = (1..n).associate { "g$it" to mapOf("name" to "G$it") }

    @Test
    fun `projects list shows only true grants with group count and offline icon`() {
        // p1, p3 and p5 are granted; p2 is written as a false grant and p4 has no grant, so three
        // rows are expected.
        signIn("u1", "p1", "p3", "p5")
        write("Users/u1/Projects/p2", false)
        write("projects", mapOf(
            "p1" to project("Alpha", groups = groups(1)),
            "p2" to project("Beta"),
            "p3" to project("Gamma", online = false, groups = groups(3)),
            "p4" to project("Delta"),
            "p5" to mapOf("name" to "Epsilon")))
        val rv = projectsScreen().findViewById<RecyclerView>(R.id.rvProjectsList)
        // measure(0, 0) passes unspecified specs, so the list lays out every row, not just those
        // that fit a fixed height.
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, 1920)
        val rows = (0 until rv.childCount).map(rv::getChildAt).associate {
            it.findViewById<TextView>(R.id.tvProjectName).text.toString() to
                (it.findViewById<TextView>(R.id.tvGroupsNumber).text.toString() to
                    (it.findViewById<ImageView>(R.id.ivOfflineIcon).visibility == View.VISIBLE))
        }
        // Gamma is offline by its data; Epsilon has only a name, so it shows 0 groups and is also
        // expected to show the offline icon.
        assertEquals(mapOf("Alpha" to ("1 group" to false), "Gamma" to ("3 groups" to true),
            "Epsilon" to ("0 groups" to true)), rows)
    }

    @Test
    fun `projects list shows the empty view when nothing is granted, and a read error`() {
        // The only grant is p9, which does not exist yet, so the list should be empty.
        signIn("u1", "p9")
        write("projects", mapOf("p1" to project("Alpha")))
        val screen = projectsScreen()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tvEmptyView).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.rvProjectsList).visibility)
        // A p9 node with groups but no name or status is expected to raise an error toast; only
        // its presence is checked.
        write("projects/p9", mapOf("groups" to groups(1)))
        assertNotNull(latestToast())
    }

    @Test
    fun `profile shows the user with initials, log out signs out, clears grants and opens sign-in`() {
        signIn("u1", "p1")
        write("projects", mapOf("p1" to project("Alpha")))
        val projects = projectsScreen()
        // The profile menu item shows an action view, so the click is sent to that view.
        projects.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.item_profile).actionView!!.performClick()
        val profile = started(ProfileActivity::class.java, nextStartedActivity()!!)
        idle()
        assertEquals("Ada Lovelace", profile.findViewById<TextView>(R.id.tvUserName).text.toString())
        assertEquals("u1@example.com", profile.findViewById<TextView>(R.id.tvUserEmail).text.toString())
        val photo = profile.findViewById<ImageView>(R.id.ivPhotoText)
        assertEquals(View.VISIBLE, photo.visibility)
        // TextDrawable's private text field is read by reflection to check the initials drawn from
        // "Ada Lovelace", expected as "AL".
        val initials = TextDrawable::class.java.getDeclaredField("text").apply { isAccessible = true }
        assertEquals("AL", initials.get(photo.drawable as TextDrawable))

        profile.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.item_logout).actionView!!.performClick()
        idle()
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertTrue(helper.accessibleProjects.isEmpty())
        val signIn = nextStartedActivity()!!
        assertEquals(SignInActivity::class.java.name, signIn.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TASK clears the existing task when sign-in starts, so going back
        // cannot reach the signed-in screens.
        assertTrue(signIn.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
