/*
 * Checks how the data helper from the DI module turns raw maps written under projects/<id> into
 * scene, group and project lists on its LiveData fields. Each test writes its data first, then
 * starts the helper's listener and drains pending work with idle() before reading values, so
 * write, listen, idle is the order the assertions depend on. The group and override builders make
 * minimal group maps, and groups() runs that whole path and keys the result by group id. The cases
 * cover dropped malformed entries, which event is active, when an override attaches, granted
 * projects and when a scene may be removed.
 */
package com.philips.interact.android

import com.philips.interact.android.data.FirebaseHelper
import com.philips.interact.android.di.module.DataModule
import com.philips.interact.android.domain.dto.Group
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class FirebaseHelperTest : AppTest() {

    /**
     * JUnit makes a new instance for each test method, so every test gets its own helper and its
     * own LiveData state.
     */
    private val helper = DataModule().providesFirebaseHelper()

    /**
     * The overrideSchedule key is added only when an override is given; adding emptyMap leaves a
     * plain group unchanged.
     */
    private fun group(schedules: Map<String, Any>, override: Map<String, Any>? = null) =
        mapOf("name" to "G", "lightsNumber" to 2, "deconzGroupNumber" to 1, "schedules" to schedules) +
            (override?.let { mapOf("overrideSchedule" to it) } ?: emptyMap())

    private fun override(on: Boolean, endMinutes: Int) =
        mapOf("endTime" to date(endMinutes), "override" to on, "selectedSceneUid" to "s1")

    private fun groups(groups: Map<String, Any>): Map<String, Group> {
        // Scene s1 is named Red, so an override that selects s1 can resolve a colour name.
        write("projects/p1", project("P", groups = groups, scenes = mapOf("s1" to scene("Red", "#FF0000"))))
        helper.listenToProjectData("p1")
        idle()
        // The `!!` fails the test outright if the listener posted no groups at all.
        return helper.groupsLiveData.value!!.associateBy { it.groupId }
    }

    /**
     * Collects the ids of events flagged active; the tests expect exactly one per group.
     */
    private fun Group.active() = eventsMap.values.filter { it.isActive }.map { it.id }

    @Test
    fun scenesSkipMalformedOnesFallBackToCreatedTimeAndEndWithBuiltIns() {
        write("projects/p1", project("P", scenes = mapOf(
            "s1" to scene("Red", "#FF0000"),
            "s2" to scene("Blue", "#0000FF") + ("updatedTime" to "03-02-2024_10:00"),
            "noName" to scene("x", "#00FF00") - "name",
            "badColor" to scene("Green", "00FF00"))))
        helper.listenToProjectData("p1")
        idle()
        val scenes = helper.scenesLiveData.value!!
        // The project scenes come before the two built-in ones and are compared as a set, because
        // their order is not asserted; noName has no name and badColor's colour has no leading
        // "#", and both are expected to be left out.
        assertEquals(setOf("s1", "s2"), scenes.dropLast(2).map { it.id }.toSet())
        assertEquals(listOf(FirebaseHelper.WEATHER_DEPENDENT_SCENE_KEY, FirebaseHelper.BLINKING_SCENE_KEY),
            scenes.takeLast(2).map { it.id })
        // s1 carries no updatedTime of its own, so per the test name its value falls back to the
        // created time that scene() supplies.
        assertEquals("01-02-2024_10:00", scenes.first { it.id == "s1" }.updatedTime)
        assertEquals("03-02-2024_10:00", scenes.first { it.id == "s2" }.updatedTime)
    }

    @Test
    fun activeEventIsLatestStartedElseLastOfYearAndMalformedEventDropsGroup() {
        // "started" has two started events plus a later weather one, so the latest started, b,
        // should be active; "future" has none started and expects a, the later of its two;
        // "broken" event b has no time at all and should make the whole group disappear.
        val groups = groups(mapOf(
            "started" to group(mapOf("a" to event("s1", date(-120)), "b" to event("s1", date(-60)),
                "c" to event("weather_scene", date(60)))),
            "future" to group(mapOf("a" to event("s1", date(120)), "b" to event("blinking_scene", date(60)))),
            "broken" to group(mapOf("a" to event("s1", date(-60)), "b" to mapOf("sceneUid" to "s1")))))
        assertEquals(setOf("started", "future"), groups.keys)
        assertEquals(listOf("b"), groups["started"]!!.active())
        assertEquals(listOf("a"), groups["future"]!!.active())
    }

    @Test
    fun overrideGoesOnlyToActiveEventWhileOnAndNotExpired() {
        val events = mapOf("a" to event("s1", date(-120)), "b" to event("s1", date(-60)))
        // All three groups share the same events, with b as the active one; only "on" has the flag
        // set and an end time that has not passed (30 as against -10).
        val groups = groups(mapOf("on" to group(events, override(true, 30)),
            "off" to group(events, override(false, 30)), "expired" to group(events, override(true, -10))))
        assertNotNull(groups["on"]!!.eventsMap["b"]!!.overrideData)
        assertNull(groups["on"]!!.eventsMap["a"]!!.overrideData)
        // The colour name comes from scene s1, which groups() names Red.
        assertEquals("Red", groups["on"]!!.eventsMap["b"]!!.overrideData!!.overrideColorName)
        assertTrue(groups.filterKeys { it != "on" }.values.all { g -> g.eventsMap.values.all { it.overrideData == null } })
    }

    @Test
    fun projectsListenerListsOnlyGrantedProjects() {
        // u1 is granted p1 and p2, p3 is written as an explicit false grant and p4 has no grant,
        // so only the first two should be listed.
        signIn("u1", "p1", "p2")
        write("Users/u1/Projects/p3", false)
        listOf("p1", "p2", "p3", "p4").forEach { write("projects/$it", project(it)) }
        // Listening starts inside the callback, that is, only after the user's grants have been
        // read.
        helper.initUserProjects { helper.startListeningProjects() }
        idle()
        assertEquals(setOf("p1", "p2"), helper.projectsLiveData.value!!.map { it.id }.toSet())
    }

    @Test
    fun sceneCanBeRemovedOnlyWhenNoEventUsesIt() {
        groups(mapOf("g1" to group(mapOf("a" to event("s1", date(-60))))))
        // s1 is used by event a, so it cannot be removed; s2 is used by no event in p1.
        assertFalse(helper.canRemoveScene("p1", "s1"))
        assertTrue(helper.canRemoveScene("p1", "s2"))
        // The helper gives false for p2 too, a project for which nothing was written or listened
        // to.
        assertFalse(helper.canRemoveScene("p2", "s2"))
    }
}
