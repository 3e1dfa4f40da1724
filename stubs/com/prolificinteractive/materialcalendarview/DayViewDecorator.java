// Local stand-in for the material-calendarview library (com.prolificinteractive.materialcalendarview): no registry serves its 2.x API that the app calls.
package com.prolificinteractive.materialcalendarview;

/**
 * Changes how some days of a {@link MaterialCalendarView} look and behave. For every shown day,
 * {@link #shouldDecorate} is asked, and if it answers true, {@link #decorate} gets that day's
 * facade.
 */
public interface DayViewDecorator {

    /** Whether this decorator applies to {@code day}. */
    boolean shouldDecorate(CalendarDay day);

    /** Applies this decorator to a day's facade. */
    void decorate(DayViewFacade view);
}
