/*
 * Shows one group's schedule and sends the user on to add, edit or remove events and overrides.
 * onCreate copies the project and group ids from the launching intent into ScheduleViewModel,
 * starts its data listening, and observes its data, status and error-message streams. Those
 * streams switch between the list and the empty text and show errors. Tapping an event row stores
 * it and opens a bottom sheet, whose Listener callbacks either launch an add/edit screen or ask
 * the view model to remove. Each bottom sheet is created on first use and then reused.
 */
package com.philips.interact.android.presentation.projects.projectdetails.groups.schedule

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.philips.interact.android.databinding.ActivityScheduleBinding
import com.philips.interact.android.domain.dto.Event
import com.philips.interact.android.presentation.common.BaseActivity
import com.philips.interact.android.presentation.common.StatusResponse
import com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.addeditevent.ActivityAddEditEvent
import com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.override.ActivityAddOverride
import com.philips.interact.android.presentation.utils.SafeClickListener

class ScheduleActivity : BaseActivity(), BottomSheetEventMenuFragment.Listener,
    BottomSheetOverrideMenuFragment.Listener {

    /**
     * Created on the first event tap and shown again on later taps, so the activity keeps one
     * instance.
     */
    private var editRemoveBottomSheet: BottomSheetEventMenuFragment? = null
    private var editOverrideRemoveBottomSheet: BottomSheetOverrideMenuFragment? = null
    private lateinit var binding: ActivityScheduleBinding
    lateinit var viewModel: ScheduleViewModel
    /**
     * Holds the most recently tapped event; the edit and remove callbacks from the bottom sheet
     * act on it.
     */
    private var selectedEvent: Event? = null

    companion object {
        const val PROJECT_ID_KEY = "PROJECT_ID_KEY"
        const val GROUP_ID_KEY = "GROUP_ID_KEY"
        const val GROUP_NAME_KEY = "GROUP_NAME_KEY"

        /**
         * onCreate and the click handlers read these three extras back from the intent under the
         * same keys.
         */
        fun startActivity(
            fragment: Fragment,
            projectId: String,
            groupId: String,
            groupName: String
        ) {
            fragment.startActivity(Intent(fragment.context, ScheduleActivity::class.java).apply {
                putExtra(PROJECT_ID_KEY, projectId)
                putExtra(GROUP_ID_KEY, groupId)
                putExtra(GROUP_NAME_KEY, groupName)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityScheduleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this).get(ScheduleViewModel::class.java)
        // Assigned before startListenToData is called, so the ids are set when listening begins.
        viewModel.projectId = intent.getStringExtra(PROJECT_ID_KEY)
        viewModel.groupId = intent.getStringExtra(GROUP_ID_KEY)

        viewModel.startListenToData()
        observeErrorMessage()

        initToolBar()

        // A null or empty list shows the empty text; one or more items show the scroll container.
        viewModel.getData().observe(this, Observer {
            if (!it.isNullOrEmpty()) {
                showList()
            } else {
                showEmptyScreen()
            }
        })

        // Only ERROR is handled; every other status, and a null value, falls through to the empty
        // branch.
        viewModel.status.observe(this, Observer {
            when (it?.status) {
                StatusResponse.Status.ERROR -> showError(it.message)
                else -> {
                }
            }
        })

        // The adapter receives the same LiveData that drives the list/empty toggle above.
        val adapter = ScheduleAdapter(this, viewModel.getData(), this)

        adapter.onEventClickListener = {
            selectedEvent = it
            if (editRemoveBottomSheet == null) {
                editRemoveBottomSheet = BottomSheetEventMenuFragment.newInstance()
            }
            editRemoveBottomSheet?.show(
                supportFragmentManager,
                "BottomSheetEventMenuFragment"
            )
        }

        // Unlike the event click, this does not record which override was tapped.
        adapter.onOverrideClickListener = {
            if (editOverrideRemoveBottomSheet == null) {
                editOverrideRemoveBottomSheet = BottomSheetOverrideMenuFragment.newInstance()
            }
            editOverrideRemoveBottomSheet?.show(supportFragmentManager, "BottomSheetOverrideMenuFragment")
        }

        binding.fab.setOnClickListener(SafeClickListener {
            onAddEventClicked()
        })

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    // Called once, from onCreate: the message is cleared right after it is shown so the same error
    // is not shown again.
    private fun observeErrorMessage() {
        viewModel.errorMessageLiveData().observe(this, Observer {
            it?.let {
                showError(it)
                viewModel.removeErrorMessage()
            }
        })
    }

    private fun onAddEventClicked() {

        // Taken from the intent, not the view model; if either extra is missing the tap does
        // nothing.
        val projectId = intent.getStringExtra(PROJECT_ID_KEY)
        val groupId = intent.getStringExtra(GROUP_ID_KEY)

        if (projectId != null && groupId != null) {
            ActivityAddEditEvent.startActivity(this, projectId, groupId)
        }
    }

    private fun onEditEventClicked() {

        val projectId = intent.getStringExtra(PROJECT_ID_KEY)
        val groupId = intent.getStringExtra(GROUP_ID_KEY)
        // Null when no event has been tapped yet, and then nothing is launched.
        val eventId = selectedEvent?.id

        if (projectId != null && groupId != null && eventId != null) {
            ActivityAddEditEvent.startActivity(this, projectId, groupId, eventId)
        }
    }


    private fun showList() {
        binding.tvEmptyView.visibility = View.GONE
        binding.nestedScrollView.visibility = View.VISIBLE
    }

    private fun showEmptyScreen() {
        binding.nestedScrollView.visibility = View.GONE
        binding.tvEmptyView.visibility = View.VISIBLE
    }

    private fun initToolBar() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // Adding an override is only possible once schedule data is present
        binding.tvOverride.setOnClickListener(SafeClickListener {
            if (viewModel.dataPresent) {
                launchOverrideActivity()
            }
        })
        supportActionBar?.title = intent.getStringExtra(GROUP_NAME_KEY)
    }

    /**
     * isEdit false opens the add-override screen, true the edit screen; the !! operators throw
     * NullPointerException if either id extra is absent, whereas the event paths skip silently.
     */
    private fun launchOverrideActivity(isEdit: Boolean = false) {
        val projectId = intent.getStringExtra(PROJECT_ID_KEY)
        val groupId = intent.getStringExtra(GROUP_ID_KEY)
        if(isEdit) ActivityAddOverride.startEditOverrideActivity(this, projectId!!, groupId!!)
        else ActivityAddOverride.startAddOverrideActivity(this, projectId!!, groupId!!)
    }

    override fun onEditEventSelected() {
        onEditEventClicked()
    }

    override fun onRemoveEventSelected() {
        // selectedEvent is passed as it stands, possibly null; no check is made here.
        viewModel.removeEvent(selectedEvent)
    }

    override fun onEditOverrideSelected() {
        launchOverrideActivity(true)
    }

    override fun onRemoveOverrideSelected() {
        // Takes no argument, unlike removeEvent, so nothing from the tapped row is passed along.
        viewModel.removeOverride()
    }
}
