/*
 * Event menu sheet: it hands its Listener type and that type's edit and remove callbacks to
 * ScheduleMenuFragment, so the host activity must implement Listener.
 */
package com.philips.interact.android.presentation.projects.projectdetails.groups.schedule

/**
 * Edit and remove menu for a schedule event.
 */
class BottomSheetEventMenuFragment : ScheduleMenuFragment<BottomSheetEventMenuFragment.Listener>(
    Listener::class.java, Listener::onEditEventSelected, Listener::onRemoveEventSelected
) {

    companion object {
        fun newInstance(): BottomSheetEventMenuFragment = BottomSheetEventMenuFragment()
    }

    interface Listener {
        fun onEditEventSelected()
        fun onRemoveEventSelected()
    }
}
