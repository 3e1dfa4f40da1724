// Local stand-in for the material-calendarview library (com.prolificinteractive.materialcalendarview): no registry serves its 2.x API that the app calls.
package com.prolificinteractive.materialcalendarview;

/** What a {@link DayViewDecorator} may change about a day. */
public final class DayViewFacade {

    private boolean daysDisabled;

    DayViewFacade() {
    }

    /** When true, the decorated days cannot be selected and are shown greyed out. */
    public void setDaysDisabled(boolean daysDisabled) {
        this.daysDisabled = daysDisabled;
    }

    boolean isDaysDisabled() {
        return daysDisabled;
    }
}
