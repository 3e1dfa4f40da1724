/*
 * Shows an event's date and time labels, a scene preview and a submit button, with a two-page
 * pager that holds a calendar child and a time-picker child. When attached, it takes the host
 * activity as a DateTimePickerListener and observes the host's scene, event and status LiveData,
 * which feed showScene, populateEventData and handleStatus. The labels start at the current date
 * and time and are overwritten once event data arrives. Selections in the child pickers update the
 * labels and are passed on to the host.
 */
package com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.addeditevent.datetimepicker

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.philips.interact.android.R
import com.philips.interact.android.data.FirebaseHelper
import com.philips.interact.android.data.entity.EventEntity
import com.philips.interact.android.databinding.FragmentEventDatePickerBinding
import com.philips.interact.android.domain.dto.Scene
import com.philips.interact.android.domain.dto.SceneType
import com.philips.interact.android.presentation.common.BaseFragment
import com.philips.interact.android.presentation.common.StatusResponse
import com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.addeditevent.datetimepicker.pickers.CalendarFragment
import com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.addeditevent.datetimepicker.pickers.TimePickerFragment
import com.philips.interact.android.presentation.utils.SafeClickListener
import java.util.Calendar
import java.util.Locale

class DatePickerFragment : BaseFragment(), CalendarFragment.CalendarFragmentListener,
    TimePickerFragment.TimePickerListener {

    private var _binding: FragmentEventDatePickerBinding? = null
    /**
     * Works only after onCreateView has set _binding; any earlier call throws on the non-null
     * assertion.
     */
    private val binding get() = _binding!!
    private var callBack: DateTimePickerListener? = null
    private var sceneLiveData: LiveData<Scene>? = null
    private var eventLiveData: LiveData<EventEntity>? = null
    private var statusLiveData: LiveData<StatusResponse>? = null

    /**
     * The observers are kept in fields so that onDetach can remove these same instances.
     */
    private val sceneDataObserver = Observer<Scene> { showScene(it) }
    private val eventDataObserver = Observer<EventEntity> { populateEventData(it) }
    private val statusDataObserver = Observer<StatusResponse> { handleStatus(it) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEventDatePickerBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.vpDateTime.adapter = PagerAdapter(this)
        // Swiping is disabled, so pages change only through the tvDate and tvTime clicks below.
        binding.vpDateTime.isUserInputEnabled = false

        // Recolours the labels on every page change, including changes made through
        // setCurrentItem.
        binding.vpDateTime.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                initDateAndTimeLabelsColor()
            }
        })

        binding.tvDate.setOnClickListener(SafeClickListener {
            binding.vpDateTime.setCurrentItem(0, true)
        })

        binding.tvTime.setOnClickListener(SafeClickListener {
            binding.vpDateTime.setCurrentItem(1, true)
        })

        // Sets the colours for the starting page before any page change has happened.
        initDateAndTimeLabelsColor()

        binding.sceneLayout.setOnClickListener(SafeClickListener {
            callBack?.onSceneClicked()
        })

        // Until the host's event data is delivered, the labels show the current date and time.
        val calendar = Calendar.getInstance()
        val hours = calendar.get(Calendar.HOUR_OF_DAY)
        val minutes = calendar.get(Calendar.MINUTE)

        setEventDate(calendar)
        setEventTime(hours, minutes)

        binding.btSubmit.setOnClickListener(SafeClickListener {
            callBack?.onSubmitClicked()
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // If the host does not implement the listener, callBack stays null, nothing is observed
        // and every callBack call is skipped.
        if (activity is DateTimePickerListener) {
            callBack = activity as DateTimePickerListener
            callBack?.let {
                sceneLiveData = it.getSceneLiveData()
                // The fragment is the lifecycle owner, so values are delivered only while it is
                // started, which is after its view exists.
                sceneLiveData?.observe(this, sceneDataObserver)

                eventLiveData = it.getEventLiveData()
                eventLiveData?.observe(this, eventDataObserver)

                statusLiveData = it.getStatusLiveData()
                statusLiveData?.observe(this, statusDataObserver)
            }
        }
    }

    /**
     * Drops the host reference and the observers so that a detached fragment neither holds the
     * host nor receives updates.
     */
    override fun onDetach() {
        callBack = null
        sceneLiveData?.removeObserver(sceneDataObserver)
        eventLiveData?.removeObserver(eventDataObserver)
        statusLiveData?.removeObserver(statusDataObserver)
        super.onDetach()
    }

    /**
     * A null scene resets the circle image and the name but leaves view visibilities as they were.
     * Each of the three known types shows exactly one of the circle, blinking or weather views,
     * and any other type changes only the name.
     */
    private fun showScene(scene: Scene?) {
        if (scene == null) {
            binding.ivCircle.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.empty_scene_circle
                )
            )
            binding.tvSceneName.text = getString(R.string.scene_name)
        } else {
            binding.tvSceneName.text = scene.name
            when (scene.sceneType) {
                SceneType.SIMPLE -> {
                    binding.ivWeather.visibility = View.INVISIBLE
                    binding.ivCircle.visibility = View.VISIBLE
                    binding.ivBlinking.visibility = View.INVISIBLE
                    // Color.parseColor accepts strings such as "#FF0000" and throws
                    // IllegalArgumentException when the string cannot be parsed.
                    binding.ivCircle.setImageDrawable(
                        ColorDrawable(
                            Color.parseColor(
                                scene.color
                            )
                        )
                    )
                }
                SceneType.BLINKING -> {
                    binding.ivWeather.visibility = View.INVISIBLE
                    binding.ivCircle.visibility = View.INVISIBLE
                    binding.ivBlinking.visibility = View.VISIBLE
                }
                SceneType.WEATHER -> {
                    binding.ivWeather.visibility = View.VISIBLE
                    binding.ivCircle.visibility = View.INVISIBLE
                    binding.ivBlinking.visibility = View.INVISIBLE
                }
                else -> {
                }
            }
        }
    }

    /**
     * IN_PROGRESS swaps the submit button for the progress bar, and ERROR or SUCCESS swaps them
     * back. A null status or any other status leaves both views unchanged.
     */
    private fun handleStatus(status: StatusResponse?) {
        status?.let {
            when (it.status) {
                StatusResponse.Status.IN_PROGRESS -> {
                    binding.btSubmit.visibility = View.GONE
                    binding.pbProgress.visibility = View.VISIBLE
                }
                StatusResponse.Status.ERROR, StatusResponse.Status.SUCCESS -> {
                    binding.pbProgress.visibility = View.GONE
                    binding.btSubmit.visibility = View.VISIBLE
                }
                else -> {
                }
            }
        }
    }

    /**
     * A null event is treated as a new one: the labels reset to now and the button offers to add
     * the event. Otherwise the stored time string sets both labels and the button offers to save
     * changes.
     */
    private fun populateEventData(event: EventEntity?) {
        val calendar = Calendar.getInstance()
        if (event != null) {
            // The non-null assertion throws if parsing yields null.
            calendar.time = FirebaseHelper.DATE_FORMAT.parse(event.time)!!
            binding.btSubmit.text = getString(R.string.save_changes)
        } else {
            binding.btSubmit.text = getString(R.string.add_to_schedule)
        }
        setEventDate(calendar)
        setEventTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
    }

    /**
     * Pads each part to two digits, so hours 9 and minutes 5 give "09:05".
     */
    private fun setEventTime(hours: Int, minutes: Int) {
        val formattedHours = String.format(FORMAT, hours)
        val formattedMinutes = String.format(FORMAT, minutes)
        binding.tvTime.text = "$formattedHours:$formattedMinutes"
    }

    /**
     * The month name is always US English, whatever the device locale, so 7 March shows as "7
     * March".
     */
    private fun setEventDate(calendar: Calendar) {
        val month = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        binding.tvDate.text = "$day $month"
    }

    private fun initDateAndTimeLabelsColor() {
        // Skipped while the fragment has no context. On page 0 the date is white and the time
        // dimmed, and on any other page it is the reverse.
        context?.let { context ->
            if (binding.vpDateTime.currentItem == 0) {
                binding.tvDate.setTextColor(ContextCompat.getColor(context, R.color.white))
                binding.tvTime.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white_transparent
                    )
                )
            } else {
                binding.tvDate.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white_transparent
                    )
                )
                binding.tvTime.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
        }
    }

    /**
     * Position 0 gives the calendar and any other position gives the time picker. Each child is
     * created once and reused, so a repeated createFragment call returns the same instance.
     */
    inner class PagerAdapter(fragment: Fragment) :
        FragmentStateAdapter(fragment) {

        private val itemsCount = 2
        private val calendarViewType = 0
        private val timePickerViewType = 1
        private var calendarFragment: CalendarFragment? = null
        private var timePickerFragment: TimePickerFragment? = null

        private fun initCalendarFragment(): CalendarFragment {
            if (calendarFragment == null) {
                calendarFragment = CalendarFragment()
            }
            return calendarFragment!!
        }

        private fun initTimePickerFragment(): TimePickerFragment {
            if (timePickerFragment == null) {
                timePickerFragment = TimePickerFragment()
            }
            return timePickerFragment!!
        }

        override fun getItemCount(): Int {
            return itemsCount
        }

        override fun createFragment(position: Int): Fragment {
            return if (position == calendarViewType) {
                initCalendarFragment()
            } else {
                initTimePickerFragment()
            }
        }
    }

    /**
     * Subtracts one from the incoming month to get Calendar's zero-based month, so month 3 becomes
     * Calendar.MARCH (value 2). The time-of-day fields keep the current time.
     */
    override fun onDateSelected(year: Int, month: Int, day: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month - 1)
        calendar.set(Calendar.DAY_OF_MONTH, day)

        setEventDate(calendar)
        callBack?.onDateChanged(calendar)
    }

    /**
     * Updates the label and passes the chosen time to the host, if one is attached.
     */
    override fun onTimeSelected(hours: Int, minutes: Int) {
        setEventTime(hours, minutes)
        callBack?.onTimeChanged(hours, minutes)
    }

    /**
     * Returns the event LiveData taken from the host in onAttach. It is null if the host is not a
     * DateTimePickerListener or if onAttach has not run.
     */
    override fun getEventInfo(): LiveData<EventEntity>? {
        return eventLiveData
    }

    companion object {

        /**
         * Formats the first argument as a zero-padded two-digit integer, so 7 becomes "07".
         */
        const val FORMAT = "%1\$02d"

        fun newInstance(): DatePickerFragment {
            return DatePickerFragment()
        }
    }
}
