/*
 * Robolectric tests for the project details screen and a group's schedule screen, driven by data
 * written to project p1 before launch. Screens are opened from the intents the app itself builds,
 * and rows() forces the RecyclerView to measure and lay out so its rows exist and can be indexed
 * by position. The tests check tabs and the offline icon following live status, group rows and
 * their navigation, the ordering of schedule rows with the active event and its override, the
 * bottom-sheet menus that start edit screens or remove data, and an empty schedule whose gateway
 * error is toasted once.
 */
package com.philips.interact.android

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.philips.interact.android.presentation.projects.projectdetails.ProjectDetailsActivity
import com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.ScheduleActivity
import com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.addeditevent.ActivityAddEditEvent
import com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.override.ActivityAddOverride
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class ProjectScreensTest : AppTest() {

    private fun group(name: String, lights: Int, schedules: Map<String, Any> = emptyMap()) =
        mapOf("name" to name, "lightsNumber" to lights, "deconzGroupNumber" to 1, "schedules" to schedules)

    private fun override(sceneUid: String) = mapOf("endTime" to date(30), "override" to true, "selectedSceneUid" to sceneUid)

    private fun openProject(): ProjectDetailsActivity {
        // startActivity is called from a bare Activity only to capture the intent it sends, so the
        // real screen is launched with exactly the extras the app passes.
        ProjectDetailsActivity.startActivity(launch(Activity::class.java), "p1", "Tower")
        return launch(ProjectDetailsActivity::class.java, nextStartedActivity())
            .also { idle() }
    }

    private fun scheduleIntent() = Intent(app, ScheduleActivity::class.java).putExtra(ScheduleActivity.PROJECT_ID_KEY, "p1")
        .putExtra(ScheduleActivity.GROUP_ID_KEY, "g1").putExtra(ScheduleActivity.GROUP_NAME_KEY, "Hall")

    private fun openSchedule(): ScheduleActivity = launch(ScheduleActivity::class.java, scheduleIntent()).also { idle() }

    private fun Activity.rows(id: Int): List<View> {
        val rv = findViewById<RecyclerView>(id)
        // An exact 1080 by 5000 size lets every row lay out; the tests index rows by position, so
        // a shorter height could leave later rows unbuilt.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 5000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun ScheduleActivity.sheet(tag: String, action: Int) {
        // The sheet appears through a fragment transaction, so the looper is drained before the
        // lookup and again after the click so any writes or started screens have landed.
        idle()
        (supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!.findViewById<View>(action).performClick()
        idle()
    }

    /**
     * Four scenes with distinct names, so each schedule row can be identified by its colour name:
     * s1 Dawn, s2 Noon, s3 Dusk, s4 Party.
     */
    private fun scheduledProject(groups: Map<String, Any>) = write("projects/p1", project("Tower",
        groups = groups, scenes = mapOf("s1" to scene("Dawn", "#FF0000"), "s2" to scene("Noon", "#00FF00"),
            "s3" to scene("Dusk", "#0000FF"), "s4" to scene("Party", "#FF00FF"))))

    @Test
    fun projectDetailsShowsNameTabsAndFollowsOnlineStatus() {
        write("projects/p1", project("Tower", online = false))
        val activity = openProject()
        assertEquals("Tower", activity.supportActionBar!!.title)
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("Groups", "Scenes"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val offline = activity.findViewById<View>(R.id.ivProjectOffline)
        assertEquals(View.VISIBLE, offline.visibility)
        // Writing a last-online time for the project is enough for the offline icon to hide,
        // without reopening the screen.
        write("projects/p1/status/lastTimeOnlineUTC", utcDate(0))
        idle()
        assertEquals(View.GONE, offline.visibility)
    }

    @Test
    fun groupsShowLampCountsAndOpenTheirSchedule() {
        write("projects/p1", project("Tower", groups = mapOf("g1" to group("Hall", 3), "g2" to group("Desk", 1))))
        val rows = openProject().rows(R.id.rvGroupsList)
        // The subtitle is plural for 3 and singular for 1.
        assertEquals(setOf("Hall" to "3 lights", "Desk" to "1 light"),
            rows.map { it.text(R.id.tvName) to it.text(R.id.tvSubItemsNumber) }.toSet())
        rows.first { it.text(R.id.tvName) == "Hall" }.performClick()
        val intent = nextStartedActivity()!!
        assertEquals(ScheduleActivity::class.java.name, intent.component!!.className)
        assertEquals(listOf("p1", "g1", "Hall"), listOf(ScheduleActivity.PROJECT_ID_KEY, ScheduleActivity.GROUP_ID_KEY,
            ScheduleActivity.GROUP_NAME_KEY).map { intent.getStringExtra(it) })
    }

    @Test
    fun scheduleListsEventsSortedWithActiveOneAndItsOverride() {
        // Event a (Dusk) is in the future, b (Dawn) started earliest and c (Noon) started most
        // recently, so the expected rows are Dawn, Noon and Dusk, with Noon active.
        scheduledProject(mapOf("g1" to group("Hall", 2, mapOf("a" to event("s3", date(60)),
            "b" to event("s1", date(-120)), "c" to event("s2", date(-60))))))
        val activity = openSchedule()
        var rows = activity.rows(R.id.recyclerView)
        // Rows 1 to 3 are the events; rows 0, 4 and 5 are other rows, of which the last is drawn
        // faded at 0.6 alpha.
        assertEquals(6, rows.size)
        assertEquals(listOf("Dawn", "Noon", "Dusk"), rows.subList(1, 4).map { it.text(R.id.colorName) })
        assertEquals(listOf(false, false, true, false, false, false), rows.map { it.findViewById<View>(R.id.activeIndicator).isShown })
        assertEquals(View.VISIBLE, rows[5].findViewById<View>(R.id.viewFader).visibility)
        assertEquals(0.6f, rows[5].alpha)
        assertEquals(1f, rows[2].alpha)
        // The override is written after the screen is open; laying out again shows it only on the
        // active row, which proves the list follows live data.
        write("projects/p1/groups/g1/overrideSchedule", override("s4"))
        rows = activity.rows(R.id.recyclerView)
        assertEquals(listOf(false, true, false), rows.subList(1, 4).map { it.findViewById<View>(R.id.layoutOverride).isShown })
        assertEquals("Party", rows[2].text(R.id.overrideColorName))
    }

    @Test
    fun scheduleMenusAndButtonsStartTheirScreensAndRemove() {
        // Row 1 is b (Dawn) and row 2 is c (Noon), the active event that carries the Party
        // override.
        scheduledProject(mapOf("g1" to group("Hall", 2, mapOf("b" to event("s1", date(-120)),
            "c" to event("s2", date(-60)))) + ("overrideSchedule" to override("s4"))))
        val activity = openSchedule()
        var rows = activity.rows(R.id.recyclerView)
        rows[1].performClick()
        // Tapping an event row opens the event menu sheet; its edit action starts the event editor
        // with that event's id.
        activity.sheet("BottomSheetEventMenuFragment", R.id.actionEdit)
        val edit = nextStartedActivity()!!
        assertEquals(ActivityAddEditEvent::class.java.name, edit.component!!.className)
        assertEquals("b", edit.getStringExtra(ActivityAddEditEvent.EVENT_ID_KEY))
        rows[2].findViewById<View>(R.id.layoutOverride).performClick()
        activity.sheet("BottomSheetOverrideMenuFragment", R.id.actionEdit)
        val editOverride = nextStartedActivity()!!
        assertEquals(ActivityAddOverride::class.java.name, editOverride.component!!.className)
        // Editing an existing override passes false for the add-new flag.
        assertFalse(editOverride.getBooleanExtra(ActivityAddOverride.ADD_NEW_OVERRIDE_KEY, true))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        rows[2].findViewById<View>(R.id.layoutOverride).performClick()
        activity.sheet("BottomSheetOverrideMenuFragment", R.id.actionRemove)
        // Removing an override only sets its override flag to false; the node itself stays.
        assertEquals(false, read("projects/p1/groups/g1/overrideSchedule/override"))
        rows = activity.rows(R.id.recyclerView)
        rows[1].performClick()
        activity.sheet("BottomSheetEventMenuFragment", R.id.actionRemove)
        // Removing event b deletes only its node, and c is left in place.
        assertNull(read("projects/p1/groups/g1/schedules/b"))
        assertNotNull(read("projects/p1/groups/g1/schedules/c"))
        activity.findViewById<View>(R.id.fab).performClick()
        val add = nextStartedActivity()!!
        assertEquals(ActivityAddEditEvent::class.java.name, add.component!!.className)
        // The floating button starts the event editor with no event id, that is, in add mode.
        assertFalse(add.hasExtra(ActivityAddEditEvent.EVENT_ID_KEY))
        activity.findViewById<View>(R.id.tvOverride).performClick()
        val addOverride = nextStartedActivity()!!
        assertEquals(ActivityAddOverride::class.java.name, addOverride.component!!.className)
        assertTrue(addOverride.getBooleanExtra(ActivityAddOverride.ADD_NEW_OVERRIDE_KEY, false))
    }

    @Test
    fun emptyScheduleShowsEmptyViewAndGatewayErrorOnce() {
        // The group has no events and an errorMessage; a controller is used so the test can drive
        // the screen's lifecycle step by step.
        scheduledProject(mapOf("g1" to group("Hall", 2) + ("errorMessage" to "Gateway down")))
        val screen = controller(ScheduleActivity::class.java, scheduleIntent()).setup()
        idle()
        val activity = screen.get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvEmptyView).visibility)
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        assertEquals("Gateway down", latestToast())
        // After toasting, the screen deletes the errorMessage node, which keeps the same error
        // from being shown again.
        assertNull(read("projects/p1/groups/g1/errorMessage"))
        assertEquals(1, ShadowToast.shownToastCount())
        // Back to the screen once, then one new error while it is open: one more toast, not two.
        screen.pause().stop().restart().resume()
        write("projects/p1/groups/g1/errorMessage", "Gateway lost")
        assertEquals("Gateway lost", latestToast())
        assertNull(read("projects/p1/groups/g1/errorMessage"))
        // A count of 2 shows that restarting the screen did not leave a second listener reacting
        // to the new error.
        assertEquals(2, ShadowToast.shownToastCount())
        // With no events in the schedule, tapping the override control starts no screen.
        activity.findViewById<View>(R.id.tvOverride).performClick()
        idle()
        assertNull(nextStartedActivity())
    }
}
