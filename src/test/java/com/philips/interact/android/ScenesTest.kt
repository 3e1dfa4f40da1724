/*
 * Tests the project's Scenes tab and the scene editor it opens, using a project in which event e1
 * of group Hall uses scene s1 (Warm, a grey) and s2 (Amber) is unused. scenesTab() opens the
 * project from its own intent, selects the second tab and hands back that tab's fragment;
 * tapScene() and menu() then tap a row and a bottom-sheet action, settling the activity after each
 * step. The editor is driven by touches at the right edge of the colour wheel and the lightness
 * slider, and the results are read back from the database. The cases cover list order and
 * brightness, menu edits, removal refused while an event uses a scene, fragments whose views are
 * made again, the offline dialog, and creating and editing a scene.
 */
package com.philips.interact.android

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.philips.interact.android.presentation.projects.projectdetails.ProjectDetailsActivity
import com.philips.interact.android.presentation.projects.projectdetails.groups.GroupsFragment
import com.philips.interact.android.presentation.projects.projectdetails.scenes.ScenesFragment
import com.philips.interact.android.presentation.projects.projectdetails.scenes.scene.AddEditSceneActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class ScenesTest : AppTest() {

    private fun seed(online: Boolean = true) = write("projects/p1", project("P", online,
        groups = mapOf("g1" to mapOf("name" to "Hall", "lightsNumber" to 3, "deconzGroupNumber" to 1,
            "schedules" to mapOf("e1" to event("s1", "01-03-2026_07:30")))),
        scenes = mapOf("s1" to scene("Warm", "#808080"), "s2" to scene("Amber", "#FFBF00"))))

    /** The project's Scenes tab, opened the way the projects list opens the project. */
    private fun scenesTab(): Pair<Activity, ScenesFragment> {
        ProjectDetailsActivity.startActivity(launch(Activity::class.java), "p1", "P")
        val a = launch(ProjectDetailsActivity::class.java, nextStartedActivity())
        settle(a)
        // Index 1 is the second tab, the one that holds the scenes list.
        a.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        settle(a)
        // single() fails the test if the tab's fragment is missing or there is more than one.
        return a to a.supportFragmentManager.fragments.filterIsInstance<ScenesFragment>().single()
    }

    private fun Activity.tapScene(name: String) {
        // Walks up from the view showing the name to the row root with rootItemView, the view the
        // click is sent to.
        generateSequence(findViewById<View>(R.id.rvScenesList).byText(name)) { it.parent as? View }
            .first { it.id == R.id.rootItemView }.performClick()
        settle(this)
    }

    private fun Activity.menu(f: ScenesFragment, id: Int) {
        // bottomSheet is null when no menu is showing, so the `!!` fails the test if tapping a row
        // opened nothing.
        f.bottomSheet!!.requireView().findViewById<View>(id).performClick()
        settle(this)
    }

    private fun start(controller: ActivityController<AddEditSceneActivity>) =
        controller.setup().get().also { settle(it) }

    private fun AddEditSceneActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Touches the view at its right end: on the wheel that is red (hue 0, full saturation), on the slider full lightness. */
    private fun AddEditSceneActivity.touch(id: Int, action: Int = MotionEvent.ACTION_DOWN) = findViewById<View>(id).run {
        val t = SystemClock.uptimeMillis()
        // Touches at width - 1 and mid-height, the right end of the control, using one timestamp
        // for both the down time and the event time.
        dispatchTouchEvent(MotionEvent.obtain(t, t, action, width - 1f, height / 2f, 0))
        settle(this@touch)
    }

    private fun AddEditSceneActivity.save(name: String) {
        findViewById<EditText>(R.id.etSceneName).setText(name)
        findViewById<View>(R.id.btSave).performClick()
        settle(this)
    }

    @Test
    fun scenesListedSortedWithBrightnessAndMenuEdits() {
        seed()
        val (a, f) = scenesTab()
        val rows = a.findViewById<RecyclerView>(R.id.rvScenesList).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
        // The two built-in scenes come first, then the project scenes by name, Amber before Warm;
        // grey #808080 shows 50% and the pure colours show 100%.
        assertEquals(listOf("Weather Scene", "Blinking scene", "Amber", "Warm"), rows.map { it.findViewById<TextView>(R.id.tvSceneName).text.toString() })
        assertEquals(listOf("100%", "100%", "100%", "50%"), rows.map { it.findViewById<TextView>(R.id.tvPercentage).text.toString() })
        a.tapScene("Blinking scene")
        // The blinking built-in cannot be edited, so tapping it gives a toast and no menu.
        assertEquals(a.getString(R.string.scene_cant_be_edited), latestToast())
        a.tapScene("Warm")
        a.menu(f, R.id.actionEdit)
        val started = nextStartedActivity()!!
        assertEquals(AddEditSceneActivity::class.java.name, started.component?.className)
        val extras = started.extras!!
        // The editor receives the project id, scene id, name, colour and created time under these
        // string keys.
        assertEquals(listOf("p1", "s1", "Warm", "#808080", "01-02-2024_10:00"),
            listOf("PROJECT_ID_KEY", "SCENE_ID_KEY", "NAME_KEY", "COLOR_KEY", "CREATED_DATE_KEY").map { extras.getString(it) })
    }

    @Test
    fun removeSceneRefusedWhileAnEventUsesIt() {
        seed()
        val (a, f) = scenesTab()
        a.tapScene("Warm")
        a.menu(f, R.id.actionRemove)
        // Warm is used by event e1, so removal is refused and its node remains; Amber is used by
        // none and is deleted.
        assertEquals("Can't remove scene. First you should remove bounded event.", latestToast())
        assertNotNull(read("projects/p1/scenes/s1"))
        a.tapScene("Amber")
        a.menu(f, R.id.actionRemove)
        assertNull(read("projects/p1/scenes/s2"))
    }

    @Test
    fun tabsWhoseViewIsMadeAnewFollowDataOnlyThere() {
        seed()
        val (a, f) = scenesTab()
        val manager = f.parentFragmentManager
        val groups = manager.fragments.filterIsInstance<GroupsFragment>().single()
        // The adapters are kept from before the fragments get their new views.
        val oldAdapters = listOf(groups.requireView().findViewById<RecyclerView>(R.id.rvGroupsList).adapter!!,
            f.requireView().findViewById<RecyclerView>(R.id.rvScenesList).adapter!!)
        // Away on the back stack and back: the same fragments get new views.
        listOf(groups, f).forEach {
            // Detaching and attaching again with commitNow destroys and rebuilds each fragment's
            // view while keeping the same fragment instance.
            manager.beginTransaction().detach(it).commitNow()
            manager.beginTransaction().attach(it).commitNow()
        }
        write("projects/p1/groups/g2", mapOf("name" to "Desk", "lightsNumber" to 1, "deconzGroupNumber" to 2))
        write("projects/p1/scenes/s3", scene("Blue", "#0000FF"))
        // The old adapters must stay at 1 group and 4 scenes (two built-ins and two project
        // scenes), so only the new views follow the data written afterwards.
        assertEquals(listOf(1, 4), oldAdapters.map { it.itemCount })
        f.onSceneClicked(f.viewModel.data.value!!.first { it.name == "Warm" })
        settle(a)
        a.menu(f, R.id.actionRemove)
        // The refused removal gives exactly one toast, which shows that observers from the old
        // views do not fire as well.
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun offlineProjectShowsGatewayDialogAndNoAdd() {
        seed(online = false)
        val (a, f) = scenesTab()
        // When the project is offline, a dialog with the gateway message is shown and the add
        // button is hidden.
        assertNotNull(ShadowDialog.getLatestDialog().window!!.decorView.byText(a.getString(R.string.connection_lost_to_gateway)))
        assertEquals(View.GONE, a.findViewById<View>(R.id.fabAdd).visibility)
        a.tapScene("Warm")
        // Tapping a scene while offline opens no menu sheet.
        assertNull(f.bottomSheet)
    }

    @Test
    fun newSceneFromWheelPreviewsAndSaves() {
        seed()
        val (a, _) = scenesTab()
        a.findViewById<View>(R.id.fabAdd).performClick()
        val controller = controller(AddEditSceneActivity::class.java, nextStartedActivity())
        val s = start(controller)
        // A touch at the wheel's right end gives pure red at full brightness, which shows at once
        // in the result fields.
        s.touch(R.id.colorPickerView)
        assertEquals(listOf("#FF0000", "100%"), listOf(s.text(R.id.resultColor), s.text(R.id.tvBrightness)))
        s.touch(R.id.colorPickerView, MotionEvent.ACTION_UP)
        // Lifting the finger writes a preview node under the project with the chosen colour.
        assertEquals("#FF0000", (read("projects/p1/preview") as Map<*, *>)["color"])
        s.save("Red")
        val saved = (read("projects/p1/scenes") as Map<*, *>).values.map { it as Map<*, *> }.single { it["name"] == "Red" }
        assertEquals(listOf("#FF0000", true), listOf(saved["color"], saved["on"]))
        // date(0) and date(-1) are both accepted, so a clock tick between saving and checking does
        // not fail the test; a new scene's updatedTime equals its createdTime.
        assertTrue(saved["createdTime"] in setOf(date(0), date(-1)) && saved["updatedTime"] == saved["createdTime"])
        assertTrue(s.isFinishing)
        controller.pause().stop()
        // Once the editor is paused and stopped, the preview node is removed.
        assertNull(read("projects/p1/preview"))
    }

    @Test
    fun editSceneUpdatesItsIdAndNeedsAName() {
        seed()
        val (a, f) = scenesTab()
        a.tapScene("Warm")
        a.menu(f, R.id.actionEdit)
        val s = start(controller(AddEditSceneActivity::class.java, nextStartedActivity()))
        assertEquals(listOf("Warm", "#808080", "50%"), listOf(s.text(R.id.etSceneName), s.text(R.id.resultColor), s.text(R.id.tvBrightness)))
        // The slider goes to full lightness first and then the wheel picks red, which raises the
        // brightness from 50% to 100%.
        s.touch(R.id.lightnessSlider)
        s.touch(R.id.colorPickerView)
        assertEquals(listOf("#FF0000", "100%"), listOf(s.text(R.id.resultColor), s.text(R.id.tvBrightness)))
        // A name of just a space counts as blank: it gives the name error toast and leaves the
        // stored scene unchanged.
        s.save(" ")
        assertEquals(s.getString(R.string.scene_name_error), latestToast())
        assertEquals("Warm", (read("projects/p1/scenes/s1") as Map<*, *>)["name"])
        s.save("Dim")
        val saved = read("projects/p1/scenes/s1") as Map<*, *>
        // Editing writes to the same id s1, keeps the original createdTime and replaces the name
        // and colour.
        assertEquals(listOf("Dim", "#FF0000", "01-02-2024_10:00"), listOf(saved["name"], saved["color"], saved["createdTime"]))
        assertTrue(saved["updatedTime"] in setOf(date(0), date(-1)))
    }
}
