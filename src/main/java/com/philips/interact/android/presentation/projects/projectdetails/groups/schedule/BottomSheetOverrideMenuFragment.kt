/*
 * Override menu sheet: it gives ScheduleMenuFragment its Listener class and that interface's edit
 * and remove callbacks, so the hosting activity must implement Listener.
 */
package com.philips.interact.android.presentation.projects.projectdetails.groups.schedule

/**
 * Edit and remove menu for a schedule override.
 */
class BottomSheetOverrideMenuFragment : ScheduleMenuFragment<BottomSheetOverrideMenuFragment.Listener>(
    Listener::class.java, Listener::onEditOverrideSelected, Listener::onRemoveOverrideSelected
) {

    companion object {
        fun newInstance(): BottomSheetOverrideMenuFragment = BottomSheetOverrideMenuFragment()
    }

    interface Listener {
        fun onEditOverrideSelected()
        fun onRemoveOverrideSelected()
    }
}
