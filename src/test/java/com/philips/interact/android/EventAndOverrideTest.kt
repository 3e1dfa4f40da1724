/*
 * Robolectric tests for the event and override editors, each opened from the schedule screen of
 * group g1 in project p1, which has one scene, Warm (s1). Each test seeds the project, opens the
 * editor through its own start helper, and drives it with real clicks, calendar days found by
 * their text, picker scrolls and the scene list. It then reads back what was written under the
 * group. The tests check the stored date format, calendar limits, that rotation keeps picked
 * values, and that submit or remove needs a scene, a duration and a connection.
 */
package com.philips.interact.android

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.ScheduleActivity
import com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.addeditevent.ActivityAddEditEvent
import com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.override.ActivityAddOverride
import com.shawnlin.numberpicker.NumberPicker
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class EventAndOverrideTest : AppTest() {

    /**
     * Database paths for group g1's events and override, read back after each action.
     */
    private val schedules = "projects/p1/groups/g1/schedules"
    private val override = "projects/p1/groups/g1/overrideSchedule"

    /**
     * With override left null, the seeded group has no override node, so read(override) stays null
     * until something is written.
     */
    private fun seed(events: Map<String, Any> = emptyMap(), override: Map<String, Any>? = null) =
        write("projects/p1", project("P", groups = mapOf("g1" to mapOf("name" to "Hall", "lightsNumber" to 3,
            "deconzGroupNumber" to 1, "schedules" to events, "overrideSchedule" to override)),
            scenes = mapOf("s1" to scene("Warm", "#808080"))))

    /** Starts [T] from the group's schedule screen, as the app does. */
    private inline fun <reified T : Activity> open(start: (Activity) -> Unit): T {
        // The schedule screen is started and idled first, so the editor's start helper has a real
        // activity to start from; the intent that helper records is then launched.
        start(controller(ScheduleActivity::class.java, Intent(app, ScheduleActivity::class.java)
            .putExtra(ScheduleActivity.PROJECT_ID_KEY, "p1").putExtra(ScheduleActivity.GROUP_ID_KEY, "g1"))
            .setup().get().also { idle() })
        return launch(T::class.java, nextStartedActivity()).also { settle(it) }
    }

    /**
     * Calendar days, and the month arrows labelled < and >, are found by their text inside
     * calendarView; the !! fails the test if none matches.
     */
    private fun Activity.day(t: String) = findViewById<View>(R.id.calendarView).byText(t)!!

    private fun Activity.click(v: View) { v.performClick(); settle(this) }

    private fun Activity.click(id: Int) = click(findViewById<View>(id))

    private fun Activity.pickScene(name: String) {
        click(R.id.sceneLayout)
        // The scene name's TextView is walked up through its parents to the row whose id is
        // rootItemView, so the click goes to the row rather than to the text.
        click(generateSequence(findViewById<View>(R.id.rvScenesList).byText(name)) { it.parent as? View }
            .first { it.id == R.id.rootItemView })
    }

    /** Sets a picker's value as a scroll does, telling its listener. */
    private fun Activity.scroll(id: Int, value: Int) {
        // This throws NoSuchMethodException if the picker class has no private setValueInternal
        // taking an int and a boolean.
        NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
            .apply { isAccessible = true }.invoke(findViewById(id), value, true)
        settle(this)
    }

    /**
     * Values come back in the order of the ids given, for example days, hours, minutes.
     */
    private fun Activity.picked(vararg ids: Int) = ids.map { findViewById<NumberPicker>(it).value }

    @Test
    fun addEventWritesPickedDateTimeAndScene() {
        seed()
        val a = open<ActivityAddEditEvent> { ActivityAddEditEvent.startActivity(it, "p1", "g1") }
        a.click(a.day(">"))
        a.click(a.day("15"))
        a.click(R.id.tvTime)
        a.scroll(R.id.hourPicker, 7)
        a.scroll(R.id.minutePicker, 5)
        a.pickScene("Warm")
        a.click(R.id.btSubmit)
        // Day 1 is set first so that moving the month never clamps the day. Adding 1 turns
        // Calendar's zero-based month into the stored one-based month; for example, in December
        // 2027 this expects 15-01-2028_07:05.
        val next = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, 1) }
        val time = String.format("15-%02d-%d_07:05", next.get(Calendar.MONTH) + 1, next.get(Calendar.YEAR))
        // The event's key is generated, so only the stored values are compared.
        assertEquals(listOf(event("s1", time)), (read(schedules) as Map<*, *>).values.toList())
        assertTrue(a.isFinishing)
    }

    @Test
    fun editEventKeepsCalendarLimitsAndRewritesItsId() {
        seed(events = mapOf("e1" to event("s1", "28-02-2028_07:30")))
        val a = open<ActivityAddEditEvent> { ActivityAddEditEvent.startActivity(it, "p1", "g1", "e1") }
        assertEquals("Warm", a.findViewById<TextView>(R.id.tvSceneName).text.toString())
        // The editor opens on February 2028, where days 27 and 29 must both be disabled.
        assertFalse(a.day("27").isEnabled)
        assertFalse(a.day("29").isEnabled)
        // Twelve steps forward reach February 2029, where 28 is still open and the > arrow is
        // disabled, so the range ends there.
        repeat(12) { a.click(a.day(">")) }
        assertTrue(a.day("28").isEnabled)
        assertFalse(a.day(">").isEnabled)
        // Eleven steps back from February 2029 land on March 2028, so day 3 becomes 03-03-2028.
        repeat(11) { a.click(a.day("<")) }
        a.click(a.day("3"))
        // A rotation keeps the picked date.
        rotate(a).click(R.id.btSubmit)
        // The key e1 is kept, and the 07:30 time is carried over from the original event.
        assertEquals(mapOf("e1" to event("s1", "03-03-2028_07:30")), read(schedules))
    }

    @Test
    fun eventOn29FebruaryOpensWithAYearUpTo28February() {
        seed(events = mapOf("e1" to event("s1", "29-02-2028_07:30")))
        val a = open<ActivityAddEditEvent> { ActivityAddEditEvent.startActivity(it, "p1", "g1", "e1") }
        // 2029 has no 29 February, so twelve steps forward must still end on an open 28 February
        // 2029.
        repeat(12) { a.click(a.day(">")) }
        assertTrue(a.day("28").isEnabled)
        assertFalse(a.day(">").isEnabled)
    }

    @Test
    fun removeEventDeletesItOnlyOnline() {
        seed(events = mapOf("e1" to event("s1", "28-02-2028_07:30")))
        val a = open<ActivityAddEditEvent> { ActivityAddEditEvent.startActivity(it, "p1", "g1", "e1") }
        // Offline, remove only shows a toast and leaves e1. Back online, the same click deletes
        // it, and with no events left the schedules node reads null.
        setOnline(false)
        a.click(R.id.ivRemove)
        assertEquals("No connection", latestToast())
        assertNotNull(read("$schedules/e1"))
        setOnline(true)
        a.click(R.id.ivRemove)
        assertNull(read(schedules))
        assertTrue(a.isFinishing)
    }

    @Test
    fun eventSubmitNeedsSceneAndConnection() {
        seed()
        val a = open<ActivityAddEditEvent> { ActivityAddEditEvent.startActivity(it, "p1", "g1") }
        // With no scene picked, the scene toast comes first. Once a scene is picked, going offline
        // gives the connection toast, and nothing is written either time.
        a.click(R.id.btSubmit)
        assertEquals("Scene not chosen", latestToast())
        a.pickScene("Warm")
        setOnline(false)
        a.click(R.id.btSubmit)
        assertEquals("No connection", latestToast())
        assertNull(read(schedules))
    }

    @Test
    fun launchOverrideWritesEndTimeAndScene() {
        seed()
        val a = open<ActivityAddOverride> { ActivityAddOverride.startAddOverrideActivity(it, "p1", "g1") }
        // A new override opens at 0 days, 0 hours and 5 minutes.
        assertEquals(listOf(0, 0, 5), a.picked(R.id.dayPicker, R.id.hourPicker, R.id.minutePicker))
        a.pickScene("Warm")
        a.scroll(R.id.hourPicker, 1)
        // A rotation keeps the picked duration, on the pickers too.
        val b = rotate(a)
        assertEquals(listOf(0, 1, 5), b.picked(R.id.dayPicker, R.id.hourPicker, R.id.minutePicker))
        b.click(R.id.btSubmit)
        val written = read(override) as Map<*, *>
        assertEquals(listOf(true, "s1"), listOf(written["override"], written["selectedSceneUid"]))
        // After hours are set to 1 the duration is 65 minutes. Both 64 and 65 minutes from the
        // test's clock are accepted, since the minute may turn over between the app's write and
        // the test's formatting; the end time uses local time, not UTC.
        assertTrue(written["endTime"] in setOf(date(64), date(65)))
        assertTrue(b.isFinishing)
    }

    @Test
    fun editOverrideShowsTimeLeftAndRemoveSwitchesItOff() {
        // An end time 26 h 10 min ahead must show as 1 day, 2 hours, and 8 to 10 minutes, leaving
        // room for time that passes and for rounding.
        seed(override = mapOf("endTime" to date(26 * 60 + 10), "override" to true, "selectedSceneUid" to "s1"))
        val a = open<ActivityAddOverride> { ActivityAddOverride.startEditOverrideActivity(it, "p1", "g1") }
        val (days, hours, minutes) = a.picked(R.id.dayPicker, R.id.hourPicker, R.id.minutePicker)
        assertEquals(listOf(1, 2), listOf(days, hours))
        assertTrue(minutes in 8..10)
        assertEquals("Warm", a.findViewById<TextView>(R.id.tvSceneName).text.toString())
        a.click(R.id.ivRemove)
        // Remove keeps the override node and only sets its override flag to false.
        assertEquals(false, read("$override/override"))
        assertTrue(a.isFinishing)
    }

    @Test
    fun overrideLaunchNeedsSceneAndDuration() {
        seed()
        val a = open<ActivityAddOverride> { ActivityAddOverride.startAddOverrideActivity(it, "p1", "g1") }
        a.click(R.id.btSubmit)
        assertEquals("Scene not chosen", latestToast())
        a.pickScene("Warm")
        // The view model's duration is cleared directly, after the scene check has passed, to
        // reach the missing-duration check.
        a.viewModel.duration = null
        a.click(R.id.btSubmit)
        assertEquals("Override duration not specified", latestToast())
        assertNull(read(override))
    }
}
