// Local stand-in for the material-calendarview library (com.prolificinteractive.materialcalendarview): no registry serves its 2.x API that the app calls.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A one-month calendar built in code: a header with a "&lt;" button, the month name and year, and
 * a "&gt;" button, a row of weekday names, then the month's days as clickable {@link TextView}s
 * whose text is the day number, in rows of seven.
 *
 * <p>Days before the minimum date, after the maximum date, or disabled by a decorator are shown
 * greyed out and cannot be selected. Tapping an enabled day selects it and tells the
 * {@link OnDateSelectedListener} with {@code selected = true}. The month buttons are disabled and
 * hidden when the neighbouring month lies wholly outside the minimum..maximum range.
 */
public class MaterialCalendarView extends LinearLayout {

    private static final int DAYS_IN_WEEK = 7;
    private static final int MAX_WEEKS = 6;
    private static final int CELL_HEIGHT_DP = 40;
    private static final int DISABLED_ALPHA = 0x61;

    private final TextView previousButton;
    private final TextView titleView;
    private final TextView nextButton;
    private final LinearLayout weekdayRow;
    private final LinearLayout grid;
    private final List<TextView> dayCells = new ArrayList<>();
    private final List<DayViewDecorator> decorators = new ArrayList<>();

    private final int textColor;
    private final int disabledTextColor;
    private final int selectionColor;
    private final int firstDayOfWeek;
    private final int cellHeight;

    private int shownYear;
    /** 1 (January) to 12 (December). */
    private int shownMonth;
    private CalendarDay minimumDate;
    private CalendarDay maximumDate;
    private CalendarDay selectedDate;
    private boolean dynamicHeightEnabled;
    private OnDateSelectedListener listener;

    private final OnClickListener dayClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof CalendarDay) {
                onDayClicked((CalendarDay) tag);
            }
        }
    };

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    /**
     * attrs go only to LinearLayout: unlike the library, none of its own calendar attributes, such
     * as a selection colour, are read, and months change only through the arrow buttons, not by
     * swiping through a pager.
     */
    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        textColor = resolveColor(context, android.R.attr.textColorPrimary, 0xDE000000);
        disabledTextColor = (textColor & 0x00FFFFFF) | (DISABLED_ALPHA << 24);
        selectionColor = resolveColor(context, android.R.attr.colorAccent, 0xFF1E88E5);
        firstDayOfWeek = Calendar.getInstance().getFirstDayOfWeek();
        cellHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                CELL_HEIGHT_DP, context.getResources().getDisplayMetrics()));

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        previousButton = makeArrow(context, "<", "Previous month");
        previousButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canGoToPrevious()) {
                    showMonth(shownYear, shownMonth - 1);
                }
            }
        });
        nextButton = makeArrow(context, ">", "Next month");
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canGoToNext()) {
                    showMonth(shownYear, shownMonth + 1);
                }
            }
        });
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(textColor);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        header.addView(previousButton, new LayoutParams(cellHeight, cellHeight));
        header.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(nextButton, new LayoutParams(cellHeight, cellHeight));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        weekdayRow = new LinearLayout(context);
        weekdayRow.setOrientation(HORIZONTAL);
        String[] shortWeekdays = DateFormatSymbols.getInstance(Locale.getDefault()).getShortWeekdays();
        for (int i = 0; i < DAYS_IN_WEEK; i++) {
            int dayOfWeek = (firstDayOfWeek - 1 + i) % DAYS_IN_WEEK + 1;
            TextView label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(disabledTextColor);
            label.setText(shortWeekdays[dayOfWeek]);
            weekdayRow.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(weekdayRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        Calendar today = Calendar.getInstance();
        shownYear = today.get(Calendar.YEAR);
        shownMonth = today.get(Calendar.MONTH) + 1;
        buildMonth();
    }

    /** The state holding the minimum and maximum dates. */
    public State state() {
        return new State();
    }

    /**
     * When true, the grid has only as many rows as the shown month needs; otherwise it always has
     * six rows.
     */
    public void setDynamicHeightEnabled(boolean enabled) {
        if (dynamicHeightEnabled != enabled) {
            dynamicHeightEnabled = enabled;
            buildMonth();
        }
    }

    /** Adds a decorator and redraws the days. */
    public void addDecorator(DayViewDecorator decorator) {
        if (decorator != null) {
            decorators.add(decorator);
            refreshDays();
        }
    }

    /** The selected day, or null. */
    public CalendarDay getSelectedDate() {
        return selectedDate;
    }

    /** Selects {@code date} (null clears the selection) without telling the listener. */
    public void setSelectedDate(CalendarDay date) {
        selectedDate = date;
        refreshDays();
    }

    /** The first day of the shown month. */
    public CalendarDay getCurrentDate() {
        return CalendarDay.from(shownYear, shownMonth, 1);
    }

    /** Shows the month of {@code date}. */
    public void setCurrentDate(CalendarDay date) {
        if (date != null) {
            showMonth(date.getYear(), date.getMonth());
        }
    }

    /** Sets the listener told when the user taps an enabled day. */
    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    /** The minimum and maximum dates of a {@link MaterialCalendarView}. */
    public class State {
        private State() {
        }

        /** A builder starting from the current minimum and maximum. */
        public StateBuilder edit() {
            return new StateBuilder();
        }
    }

    /** Changes the minimum and maximum dates; nothing changes until {@link #commit()}. */
    public class StateBuilder {
        private CalendarDay minimum = minimumDate;
        private CalendarDay maximum = maximumDate;

        private StateBuilder() {
        }

        /** The first selectable day, or null for no minimum. */
        public StateBuilder setMinimumDate(CalendarDay date) {
            minimum = date;
            return this;
        }

        /** The last selectable day, or null for no maximum. */
        public StateBuilder setMaximumDate(CalendarDay date) {
            maximum = date;
            return this;
        }

        /**
         * Applies the range. A selection outside it is cleared, and if the shown month lies wholly
         * outside it the calendar moves to the nearest month inside.
         */
        public void commit() {
            applyRange(minimum, maximum);
        }
    }

    // ---------------------------------------------------------------------------------------

    private void applyRange(CalendarDay minimum, CalendarDay maximum) {
        minimumDate = minimum;
        maximumDate = maximum;
        if (selectedDate != null && !isInRange(selectedDate)) {
            selectedDate = null;
        }
        if (minimumDate != null && monthIndex(shownYear, shownMonth) < monthIndex(minimumDate)) {
            shownYear = minimumDate.getYear();
            shownMonth = minimumDate.getMonth();
        } else if (maximumDate != null
                && monthIndex(shownYear, shownMonth) > monthIndex(maximumDate)) {
            shownYear = maximumDate.getYear();
            shownMonth = maximumDate.getMonth();
        }
        buildMonth();
    }

    /** Shows a month; {@code month} may lie outside 1..12 and is normalised into the year. */
    private void showMonth(int year, int month) {
        int index = monthIndex(year, month);
        shownYear = Math.floorDiv(index, 12);
        shownMonth = Math.floorMod(index, 12) + 1;
        buildMonth();
    }

    private static int monthIndex(int year, int month) {
        return year * 12 + (month - 1);
    }

    private static int monthIndex(CalendarDay day) {
        return monthIndex(day.getYear(), day.getMonth());
    }

    private boolean canGoToPrevious() {
        return minimumDate == null
                || monthIndex(minimumDate) <= monthIndex(shownYear, shownMonth) - 1;
    }

    private boolean canGoToNext() {
        return maximumDate == null
                || monthIndex(maximumDate) >= monthIndex(shownYear, shownMonth) + 1;
    }

    private boolean isInRange(CalendarDay day) {
        return (minimumDate == null || day.compareTo(minimumDate) >= 0)
                && (maximumDate == null || day.compareTo(maximumDate) <= 0);
    }

    private boolean isSelectable(CalendarDay day) {
        if (!isInRange(day)) {
            return false;
        }
        // Only setDaysDisabled has an effect here; the library's facade also lets a decorator add
        // spans and backgrounds to a day, which this stub neither offers nor draws.
        DayViewFacade facade = null;
        for (DayViewDecorator decorator : decorators) {
            if (decorator.shouldDecorate(day)) {
                if (facade == null) {
                    facade = new DayViewFacade();
                }
                decorator.decorate(facade);
            }
        }
        return facade == null || !facade.isDaysDisabled();
    }

    private void onDayClicked(CalendarDay day) {
        if (!isSelectable(day)) {
            return;
        }
        selectedDate = day;
        refreshDays();
        if (listener != null) {
            listener.onDateSelected(this, day, true);
        }
    }

    /** Rebuilds the header and the grid of day cells for the shown month. */
    private void buildMonth() {
        Context context = getContext();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(shownYear, shownMonth - 1, 1);

        SimpleDateFormat titleFormat = new SimpleDateFormat("LLLL yyyy", Locale.getDefault());
        titleView.setText(titleFormat.format(calendar.getTime()));

        boolean previous = canGoToPrevious();
        previousButton.setEnabled(previous);
        previousButton.setVisibility(previous ? VISIBLE : INVISIBLE);
        boolean next = canGoToNext();
        nextButton.setEnabled(next);
        nextButton.setVisibility(next ? VISIBLE : INVISIBLE);

        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int leadingBlanks =
                (calendar.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + DAYS_IN_WEEK) % DAYS_IN_WEEK;
        int usedRows = (leadingBlanks + daysInMonth + DAYS_IN_WEEK - 1) / DAYS_IN_WEEK;
        int rows = dynamicHeightEnabled ? usedRows : MAX_WEEKS;

        grid.removeAllViews();
        dayCells.clear();
        int position = 0;
        for (int r = 0; r < rows; r++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            for (int c = 0; c < DAYS_IN_WEEK; c++, position++) {
                int dayOfMonth = position - leadingBlanks + 1;
                LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
                if (dayOfMonth < 1 || dayOfMonth > daysInMonth) {
                    row.addView(new Space(context), params);
                    continue;
                }
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setText(String.valueOf(dayOfMonth));
                cell.setTag(CalendarDay.from(shownYear, shownMonth, dayOfMonth));
                cell.setOnClickListener(dayClickListener);
                row.addView(cell, params);
                dayCells.add(cell);
            }
            grid.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, cellHeight));
        }
        refreshDays();
    }

    /** Updates the enabled state, colours and selection of the shown day cells in place. */
    private void refreshDays() {
        for (TextView cell : dayCells) {
            CalendarDay day = (CalendarDay) cell.getTag();
            boolean enabled = isSelectable(day);
            boolean selected = day.equals(selectedDate);
            cell.setEnabled(enabled);
            cell.setClickable(enabled);
            cell.setSelected(selected);
            if (selected) {
                GradientDrawable background = new GradientDrawable();
                background.setShape(GradientDrawable.OVAL);
                background.setColor(selectionColor);
                cell.setBackground(background);
                cell.setTextColor(enabled ? Color.WHITE : disabledTextColor);
            } else {
                cell.setBackground(null);
                cell.setTextColor(enabled ? textColor : disabledTextColor);
            }
        }
    }

    private static TextView makeArrow(Context context, String text, String description) {
        TextView arrow = new TextView(context);
        arrow.setText(text);
        arrow.setContentDescription(description);
        arrow.setGravity(Gravity.CENTER);
        arrow.setTypeface(Typeface.DEFAULT_BOLD);
        arrow.setClickable(true);
        return arrow;
    }

    private static int resolveColor(Context context, int attr, int fallback) {
        TypedValue value = new TypedValue();
        try {
            if (context.getTheme().resolveAttribute(attr, value, true)) {
                if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                        && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                    return value.data;
                }
                if (value.resourceId != 0) {
                    return context.getColorStateList(value.resourceId).getDefaultColor();
                }
            }
        } catch (Resources.NotFoundException | UnsupportedOperationException e) {
            // Fall back to the default below.
        }
        return fallback;
    }
}
