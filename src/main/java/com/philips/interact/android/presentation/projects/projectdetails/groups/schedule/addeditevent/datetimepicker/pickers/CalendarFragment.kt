/*
 * Shows a month calendar where the user picks a date within one year of a start date, and reports
 * each pick to the parent fragment. On attach, a parent that implements CalendarFragmentListener
 * becomes the callback and supplies event LiveData. When an event arrives, the range is reset to
 * start at the event's date and the calendar is marked initialized, so onViewCreated does not move
 * it back to today. If no event has set it, onViewCreated starts the range at the current date.
 */
package com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.addeditevent.datetimepicker.pickers

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.philips.interact.android.data.FirebaseHelper
import com.philips.interact.android.data.entity.EventEntity
import com.philips.interact.android.databinding.FragmentCalendarBinding
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

import java.util.Calendar

class CalendarFragment : Fragment() {

    private var _binding: FragmentCalendarBinding? = null
    /**
     * Non-null accessor that only works after onCreateView has set the binding.
     */
    private val binding get() = _binding!!

    var callback: CalendarFragmentListener? = null
    /**
     * Set once event data has filled the calendar; while it is true, onViewCreated keeps that
     * range instead of starting from today.
     */
    var calendarInitialized = false

    private var eventLiveData: LiveData<EventEntity>? = null
    private val eventDataObserver = Observer<EventEntity> { eventEntity ->
        populateEventData(eventEntity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCalendarBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the parent fragment is checked. With any other host, no callback is set and no
        // event data is observed, so the calendar starts at today.
        if (parentFragment is CalendarFragmentListener) {
            (parentFragment as CalendarFragmentListener).also {
                callback = it
                eventLiveData = it.getEventInfo()
                // The fragment itself is the lifecycle owner, so LiveData delivers only while the
                // fragment is started. That comes after view creation, so populateEventData can
                // use the binding.
                eventLiveData?.observe(this, eventDataObserver)
            }
        }
    }

    override fun onDetach() {
        eventLiveData?.removeObserver(eventDataObserver)
        callback = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.calendarView.setDynamicHeightEnabled(true)

        if (!calendarInitialized) {
            val calendar = Calendar.getInstance()
            initCalendar(calendar)
        }

        // Fires on every selection change, but only a new selection is forwarded, with the month
        // in the same numbering that CalendarDay.from is given in initCalendar.
        binding.calendarView.setOnDateChangedListener { widget, date, selected ->
            if (selected) callback?.onDateSelected(date.year, date.month, date.day)
        }
    }

    private fun populateEventData(eventEntity: EventEntity?) {
        eventEntity?.also {
            val calendar = Calendar.getInstance()
            // A time string that does not parse with FirebaseHelper.DATE_FORMAT makes this throw.
            calendar.time = FirebaseHelper.DATE_FORMAT.parse(it.time)!!
            initCalendar(calendar)
            calendarInitialized = true
        }
    }

    private fun initCalendar(calendar: Calendar) {
        val selectedYear = calendar.get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, while CalendarDay here takes months from 1: 15 March gives
        // MONTH 2, which is passed as 3.
        val selectedMonth = calendar.get(Calendar.MONTH) + 1
        val selectedDay = calendar.get(Calendar.DAY_OF_MONTH)

        val selectedDate = CalendarDay.from(selectedYear, selectedMonth, selectedDay)

        // Selection runs from the given date to the same day one year later. A start of 29 Feb
        // ends on 28 Feb, as the next year is never a leap year.
        binding.calendarView.state().edit()
            .setMinimumDate(CalendarDay.from(selectedYear, selectedMonth, selectedDay))
            .setMaximumDate(
                CalendarDay.from(
                    selectedYear + 1, // Only 1 year limit
                    selectedMonth,
                    if (selectedMonth == 2 && selectedDay == 29) 28 else selectedDay
                )
            )
            .commit()

        // Disables every 29 February shown, including a start date that falls on one.
        binding.calendarView.addDecorator(DisabledDatesDecorator())

        binding.calendarView.selectedDate = selectedDate
        // currentDate moves the visible page to the month of the selected date.
        binding.calendarView.currentDate = selectedDate
    }

    inner class DisabledDatesDecorator() : DayViewDecorator {

        override fun shouldDecorate(day: CalendarDay?): Boolean {
            // Matches 29 February of any year; month 2 is February in the 1-based numbering used
            // above.
            return (day?.day == 29 && day.month == 2)
        }

        override fun decorate(view: DayViewFacade?) {
            view?.setDaysDisabled(true)
        }
    }

    interface CalendarFragmentListener {
        fun onDateSelected(year: Int, month: Int, day: Int)
        fun getEventInfo(): LiveData<EventEntity>?
    }
}
