/*
 * Lets the user pick a scene and a day/hour/minute duration, with the host activity owning all
 * state through DurationPickerListener. On attach it observes the activity's scene, submit-status
 * and stored-duration streams and renders each into the view; on detach it removes those observers
 * and drops the callback. Input flows back the other way: picker changes are merged into one
 * Duration and sent to onDurationChanged, while scene and submit taps are forwarded as bare
 * events.
 */
package com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.override

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.philips.interact.android.R
import com.philips.interact.android.databinding.FragmentDurationPickerBinding
import com.philips.interact.android.domain.dto.Scene
import com.philips.interact.android.domain.dto.SceneType
import com.philips.interact.android.presentation.common.BaseFragment
import com.philips.interact.android.presentation.common.StatusResponse
import com.philips.interact.android.presentation.utils.SafeClickListener
import com.shawnlin.numberpicker.NumberPicker

class DurationPickerFragment : BaseFragment() {

    companion object {
        fun newInstance() = DurationPickerFragment()
    }

    /**
     * Stays null when the host activity doesn't implement DurationPickerListener, in which case
     * every callback?. call below silently does nothing.
     */
    private var callback: DurationPickerListener? = null

    private var _binding: FragmentDurationPickerBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding; the observers use it safely only
     * because LiveData delivers to an owner once it is started, by which point the view exists.
     */
    private val binding get() = _binding!!

    private var sceneLiveData: LiveData<Scene>? = null
    /**
     * Observers are kept as fields so the exact same instances can be removed in onDetach.
     */
    private val sceneDataObserver = Observer<Scene> { scene -> showScene(scene) }

    private var statusLiveData: LiveData<StatusResponse>? = null
    private val statusDataObserver = Observer<StatusResponse> { status -> handleStatus(status) }

    private var durationLiveData: LiveData<Duration>? = null
    private val durationObserver = Observer<Duration> { duration -> handleDuration(duration) }

    private var isNewOverride: Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Wiring happens only for a listener-implementing activity; observing with the fragment as
        // owner ties delivery to the fragment's lifecycle.
        if (activity is DurationPickerListener) {
            callback = activity as DurationPickerListener
            sceneLiveData = callback?.getSceneLiveData()
            sceneLiveData?.observe(this, sceneDataObserver)

            statusLiveData = callback?.getStatusLiveData()
            statusLiveData?.observe(this, statusDataObserver)

            durationLiveData = callback?.getDurationLiveData()
            durationLiveData?.observe(this, durationObserver)

            // Read here, before onViewCreated runs, because it decides the submit button's label.
            isNewOverride = callback?.isNewOverride() ?: true
        }
    }

    override fun onDetach() {
        callback = null
        sceneLiveData?.removeObserver(sceneDataObserver)
        statusLiveData?.removeObserver(statusDataObserver)
        durationLiveData?.removeObserver(durationObserver)
        super.onDetach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDurationPickerBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btSubmit.text = getString(if (isNewOverride) R.string.launch else R.string.save_changes)

        binding.sceneLayout.setOnClickListener(SafeClickListener {
            callback?.onSceneClicked()
        })

        binding.btSubmit.setOnClickListener(SafeClickListener {
            callback?.onSubmitClicked()
        })

        binding.dayPicker.setOnValueChangedListener(valueChangeListener)
        binding.hourPicker.setOnValueChangedListener(valueChangeListener)
        binding.minutePicker.setOnValueChangedListener(valueChangeListener)
    }

    /**
     * Clamps each part to an upper bound before showing it, e.g. Duration(120, 30, 75) shows 99
     * days, 24 hours, 59 minutes; a null duration falls back to the default.
     */
    private fun handleDuration(duration: Duration?) {
        if (duration != null) {
            binding.dayPicker.value = if (duration.days <= 99) duration.days else 99
            binding.hourPicker.value = if (duration.hours <= 24) duration.hours else 24
            binding.minutePicker.value = if (duration.minutes <= 59) duration.minutes else 59
        } else {
            initDefaultDuration()
        }
    }

    /**
     * Default is 0 days, 0 hours, 5 minutes, and it is also reported to the activity so its stored
     * duration matches what the pickers show.
     */
    private fun initDefaultDuration() {
        binding.dayPicker.value = 0
        binding.hourPicker.value = 0
        binding.minutePicker.value = 5
        callback?.onDurationChanged(Duration(0, 0, 5))
    }

    /**
     * Ignores which picker fired and its old/new values, rereading all three pickers so the
     * activity always receives the full combined duration.
     */
    private val valueChangeListener =
        NumberPicker.OnValueChangeListener { _, _, _ ->
            val day = binding.dayPicker.value
            val hour = binding.hourPicker.value
            val minutes = binding.minutePicker.value
            callback?.onDurationChanged(Duration(day, hour, minutes))
        }

    private fun handleStatus(status: StatusResponse?) {
        if (status != null) {
            // IN_PROGRESS swaps the submit button for the progress bar so it can't be tapped again
            // mid-request; SUCCESS or ERROR restores it; any other status leaves the view
            // unchanged.
            when (status.status) {
                StatusResponse.Status.IN_PROGRESS -> {
                    binding.btSubmit.visibility = View.GONE
                    binding.pbProgress.visibility = View.VISIBLE
                }
                StatusResponse.Status.SUCCESS, StatusResponse.Status.ERROR -> {
                    binding.pbProgress.visibility = View.GONE
                    binding.btSubmit.visibility = View.VISIBLE
                }
                else -> {
                }
            }
        }
    }

    private fun showScene(scene: Scene?) {
        // No scene yet: show the empty placeholder circle and the generic scene_name text.
        if (scene == null) {
            binding.ivCircle.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(), R.drawable.empty_scene_circle
                )
            )
            binding.tvSceneName.text = getString(R.string.scene_name)
        } else {
            binding.tvSceneName.text = scene.name
            // Exactly one of the weather, circle and blinking icons is made visible, chosen by
            // scene type.
            when (scene.sceneType) {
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
                SceneType.SIMPLE -> {
                    binding.ivWeather.visibility = View.INVISIBLE
                    binding.ivCircle.visibility = View.VISIBLE
                    binding.ivBlinking.visibility = View.INVISIBLE
                    // scene.color must be a string Color.parseColor accepts, such as "#RRGGBB";
                    // anything else makes it throw IllegalArgumentException.
                    binding.ivCircle.setImageDrawable(ColorDrawable(Color.parseColor(scene.color)))
                }
            }
        }
    }
}
