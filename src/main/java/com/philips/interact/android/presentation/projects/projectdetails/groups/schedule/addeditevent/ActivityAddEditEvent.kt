/*
 * Hosts the add or edit screen for one schedule event as two pages in a ViewPager2: page 0 is the
 * date picker fragment and page 1 is the scene picker. onCreate copies the project, group and
 * event ids from the intent into AddEditEventViewModel and loads the event once. It then builds
 * the pager, whose pages receive the ids as arguments. The pages reach the screen through
 * DateTimePickerListener and ScenePickerListener callbacks, which switch pages or forward the
 * user's choices to the view model. The view model's status decides whether the screen closes or
 * shows an error.
 */
package com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.addeditevent

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.philips.interact.android.R
import com.philips.interact.android.data.entity.EventEntity
import com.philips.interact.android.databinding.ActivityAddEditEventBinding
import com.philips.interact.android.domain.dto.Scene
import com.philips.interact.android.presentation.common.BaseActivity
import com.philips.interact.android.presentation.common.StatusResponse
import com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.addeditevent.datetimepicker.DatePickerFragment
import com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.addeditevent.datetimepicker.DateTimePickerListener
import com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.scenepicker.ScenePickerFragment
import com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.scenepicker.ScenePickerListener
import com.philips.interact.android.presentation.utils.SafeClickListener
import java.util.Calendar

class ActivityAddEditEvent : BaseActivity(),
    DateTimePickerListener,
    ScenePickerListener {

    /**
     * The two launchers differ only in EVENT_ID_KEY. Leaving it out opens the screen in add mode;
     * supplying it opens edit mode, which shows the remove icon and a different title.
     */
    companion object {

        const val PROJECT_ID_KEY = "PROJECT_ID_KEY"
        const val GROUP_ID_KEY = "GROUP_ID_KEY"
        const val EVENT_ID_KEY = "EVENT_ID_KEY"

        fun startActivity(activity: Activity, projectId: String, groupId: String) {
            val intent = Intent(activity, ActivityAddEditEvent::class.java)
            intent.putExtra(PROJECT_ID_KEY, projectId)
            intent.putExtra(GROUP_ID_KEY, groupId)
            activity.startActivity(intent)
        }

        fun startActivity(
            activity: Activity,
            projectId: String,
            groupId: String,
            eventId: String
        ) {
            val intent = Intent(activity, ActivityAddEditEvent::class.java)
            intent.putExtra(PROJECT_ID_KEY, projectId)
            intent.putExtra(GROUP_ID_KEY, groupId)
            intent.putExtra(EVENT_ID_KEY, eventId)
            activity.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityAddEditEventBinding
    lateinit var viewModel: AddEditEventViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set first: after a rotation, super.onCreate reattaches the pages, which read it.
        viewModel = ViewModelProvider(this).get(AddEditEventViewModel::class.java)
        super.onCreate(savedInstanceState)
        binding = ActivityAddEditEventBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar()

        // These values come straight from the launching intent, and eventId stays null in add
        // mode.
        viewModel.projectId = intent.getStringExtra(PROJECT_ID_KEY)
        viewModel.groupId = intent.getStringExtra(GROUP_ID_KEY)
        viewModel.eventId = intent.getStringExtra(EVENT_ID_KEY)
        // The ids must be assigned before loadEventData runs, or it would load with null ids. A
        // rotation keeps the view model, whose loaded event and unsaved choices stay as they are.
        if (viewModel.eventEntityLiveData.value == null) viewModel.loadEventData()

        // A SUCCESS from submit or removal closes the screen. An ERROR shows its message and keeps
        // the screen open. Other statuses are ignored.
        viewModel.status.observe(this) { status: StatusResponse? ->
            status?.let {
                when (it.status) {
                    StatusResponse.Status.SUCCESS -> finish()
                    StatusResponse.Status.ERROR -> showError(it.message)
                    else -> {
                    }
                }
            }
        }

        // Swiping is disabled, so pages change only through onSceneClicked and onSceneSelected.
        binding.pager.isUserInputEnabled = false
        binding.pager.adapter = FragmentPagerAdapter(supportFragmentManager, lifecycle)
        // The remove icon is offered only when editing an existing event.
        if (viewModel.eventId != null) {
            binding.ivRemove.visibility = View.VISIBLE
            binding.ivRemove.setOnClickListener(SafeClickListener { viewModel.removeEvent() })
        } else {
            binding.ivRemove.visibility = View.GONE
        }
    }

    override fun onSceneClicked() {
        // Page 1 is the scene picker, and the move is animated.
        binding.pager.setCurrentItem(1, true)
    }

    override fun onSceneSelected(scene: Scene) {
        // Returns to the date page, then stores the chosen scene's id on the view model.
        binding.pager.setCurrentItem(0, true)
        viewModel.sceneId = scene.id
    }

    /**
     * These listener methods hand the hosted pages the view model's LiveData and forward their
     * input to it.
     */
    override fun getSceneLiveData(): LiveData<Scene> {
        return viewModel.selectedSceneLiveData
    }

    override fun getEventLiveData(): LiveData<EventEntity> {
        return viewModel.eventEntityLiveData
    }

    override fun onDateChanged(calendar: Calendar) {
        viewModel.setEventDate(calendar)
    }

    override fun onTimeChanged(hours: Int, minutes: Int) {
        viewModel.setEventTime(hours, minutes)
    }

    override fun onSubmitClicked() {
        viewModel.onSubmitClicked()
    }

    override fun getStatusLiveData(): LiveData<StatusResponse> {
        return viewModel.status
    }

    private fun initToolbar() {
        // Reads the intent rather than the view model, because this runs before the ids are copied
        // there.
        val eventId = intent.getStringExtra(EVENT_ID_KEY)
        binding.toolbar.title =
            getString(if (eventId == null) R.string.add_event else R.string.edit_event)
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    /**
     * Declared inner so it can read the activity's viewModel when building pages.
     */
    inner class FragmentPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fm, lifecycle) {

        /**
         * Must stay 2, because createFragment returns the date picker for position 0 and the scene
         * picker for any other position.
         */
        private val FRAGMENTS_NUMBER = 2
        private var datePickerFragment: DatePickerFragment? = null
        private var scenePickerFragment: ScenePickerFragment? = null

        override fun getItemCount(): Int {
            return FRAGMENTS_NUMBER
        }

        override fun createFragment(position: Int): Fragment {
            // Each page gets a fresh bundle with all three ids; eventId is null in add mode.
            val bundle = Bundle()
            bundle.putString(PROJECT_ID_KEY, viewModel.projectId)
            bundle.putString(GROUP_ID_KEY, viewModel.groupId)
            bundle.putString(EVENT_ID_KEY, viewModel.eventId)
            return if (position == 0) getDatePickerFragment(bundle) else getScenePickerFragment(bundle)
        }

        private fun getDatePickerFragment(bundle: Bundle): DatePickerFragment {
            // One instance per page is kept and reused, and its arguments are replaced on every
            // createFragment call.
            if (datePickerFragment == null) {
                datePickerFragment = DatePickerFragment.newInstance()
            }
            datePickerFragment?.arguments = bundle
            return datePickerFragment!!
        }

        private fun getScenePickerFragment(bundle: Bundle): ScenePickerFragment {
            if (scenePickerFragment == null) {
                scenePickerFragment = ScenePickerFragment.newInstance()
            }
            scenePickerFragment?.arguments = bundle
            return scenePickerFragment!!
        }
    }
}
