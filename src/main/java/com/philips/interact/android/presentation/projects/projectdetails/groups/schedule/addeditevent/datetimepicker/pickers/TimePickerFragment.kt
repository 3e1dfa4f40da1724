/*
 * Shows hour and minute number pickers and reports the chosen time to the parent fragment whenever
 * either picker changes. On attach, a parent that implements TimePickerListener becomes the
 * callback and supplies event LiveData. An event that arrives sets the pickers to its hour and
 * minute and marks them initialized, so onViewCreated does not overwrite them with the current
 * time.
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

import com.philips.interact.android.R
import com.philips.interact.android.data.FirebaseHelper
import com.philips.interact.android.data.entity.EventEntity
import com.philips.interact.android.databinding.FragmentTimepickerBinding
import com.shawnlin.numberpicker.NumberPicker

import java.util.Calendar

class TimePickerFragment : Fragment(R.layout.fragment_timepicker) {

    private var _binding: FragmentTimepickerBinding? = null
    private val binding get() = _binding!!

    var callback: TimePickerListener? = null
    /**
     * True once event data has set the pickers; onViewCreated then skips loading the current time.
     */
    var timePickerInitialized = false

    private var eventLiveData: LiveData<EventEntity>? = null
    private val eventDataObserver = Observer<EventEntity> { eventEntity ->
        populateEventData(eventEntity)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentFragment is TimePickerListener) {
            (parentFragment as TimePickerListener).also {
                callback = it
                eventLiveData = it.getEventInfo()
                // The fragment itself is the owner, so events arrive only while it is started,
                // which is after the view and binding exist.
                eventLiveData?.observe(this, eventDataObserver)
            }
        }
    }

    override fun onDetach() {
        eventLiveData?.removeObserver(eventDataObserver)
        callback = null
        super.onDetach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding inflates the layout itself, and this view is the one returned as the
        // fragment's view.
        _binding = FragmentTimepickerBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!timePickerInitialized) {
            val calendar = Calendar.getInstance()
            initTimePicker(calendar)
        }

        // The same listener is set on both pickers, so a change to either one reports the full
        // current time.
        binding.hourPicker.setOnValueChangedListener(valueChangeListener)
        binding.minutePicker.setOnValueChangedListener(valueChangeListener)
    }

    private fun initTimePicker(calendar: Calendar) {
        // HOUR_OF_DAY runs from 0 to 23, so 3:05 pm sets hour 15 and minute 5.
        binding.hourPicker.value = calendar.get(Calendar.HOUR_OF_DAY)
        binding.minutePicker.value = calendar.get(Calendar.MINUTE)
    }

    /**
     * Created when the fragment is constructed, so it already exists when onViewCreated attaches
     * it. It reads both pickers' current values rather than using the changed picker's parameters.
     */
    private val valueChangeListener = NumberPicker.OnValueChangeListener { numberPicker, oldValue, newValue ->
        val hours = binding.hourPicker.value
        val minutes = binding.minutePicker.value
        callback?.onTimeSelected(hours, minutes)
    }

    private fun populateEventData(eventEntity: EventEntity?) {
        eventEntity?.also {
            val calendar = Calendar.getInstance()
            // Throws if the event's time string does not parse with FirebaseHelper.DATE_FORMAT.
            calendar.time = FirebaseHelper.DATE_FORMAT.parse(it.time)!!
            binding.hourPicker.value = calendar.get(Calendar.HOUR_OF_DAY)
            binding.minutePicker.value = calendar.get(Calendar.MINUTE)
            timePickerInitialized = true
        }
    }

    interface TimePickerListener {
        fun onTimeSelected(hours: Int, minutes: Int)
        fun getEventInfo(): LiveData<EventEntity>?
    }
}
