// Local stand-in for the material-calendarview library (com.prolificinteractive.materialcalendarview): no registry serves its 2.x API that the app calls.
package com.prolificinteractive.materialcalendarview;

/**
 * An immutable calendar date. Months run from 1 (January) to 12 (December).
 *
 * <p>A date that does not exist, such as 29 February of a non-leap year, is refused.
 */
public final class CalendarDay implements Comparable<CalendarDay> {

    private final int year;
    private final int month;
    private final int day;

    private CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * The date with the given year, month (1 to 12) and day of that month.
     *
     * @throws IllegalArgumentException if the month or day is out of those ranges
     */
    public static CalendarDay from(int year, int month, int day) {
        // An out-of-range month or day throws IllegalArgumentException here, where the library's
        // 2.x class throws the DateTimeException of LocalDate.of.
        if (month < 1 || month > 12) {
            throw new IllegalArgumentException("month must be 1..12, was " + month);
        }
        int length = new java.util.GregorianCalendar(year, month - 1, 1)
                .getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        if (day < 1 || day > length) {
            throw new IllegalArgumentException("day must be 1.." + length + ", was " + day);
        }
        return new CalendarDay(year, month, day);
    }

    public int getYear() {
        return year;
    }

    /** The month, 1 (January) to 12 (December). */
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    @Override
    public int compareTo(CalendarDay other) {
        if (year != other.year) {
            return Integer.compare(year, other.year);
        }
        if (month != other.month) {
            return Integer.compare(month, other.month);
        }
        return Integer.compare(day, other.day);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CalendarDay)) {
            return false;
        }
        CalendarDay other = (CalendarDay) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 12 + month) * 32 + day;
    }

    @Override
    public String toString() {
        return "CalendarDay{" + year + "-" + month + "-" + day + "}";
    }
}
