// Local stand-in for the material-calendarview library (com.prolificinteractive.materialcalendarview): no registry serves its 2.x API that the app calls.
package com.prolificinteractive.materialcalendarview;

/** Told when the user taps an enabled day of a {@link MaterialCalendarView}. */
public interface OnDateSelectedListener {

    /**
     * @param widget the calendar that was tapped
     * @param date the day now selected
     * @param selected true when the day became selected
     */
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
