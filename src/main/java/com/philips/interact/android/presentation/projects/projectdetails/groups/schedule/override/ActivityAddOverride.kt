/*
 * Lets the user create or edit a timed scene override for one group, using a two-page ViewPager2
 * with swiping turned off: a duration page and a scene page. Both pages reach the activity through
 * the ScenePickerListener and DurationPickerListener callbacks, which forward to one shared
 * AddOverrideViewModel holding the IDs, scene and duration. Pages change only through
 * onSceneClicked and onSceneSelected, and the activity closes once the view model's status turns
 * SUCCESS.
 */
package com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.override

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.philips.interact.android.R
import com.philips.interact.android.databinding.ActivityOverrideBinding
import com.philips.interact.android.domain.dto.Scene
import com.philips.interact.android.presentation.common.BaseActivity
import com.philips.interact.android.presentation.common.StatusResponse
import com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.scenepicker.ScenePickerFragment
import com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.scenepicker.ScenePickerListener
import com.philips.interact.android.presentation.utils.SafeClickListener

class ActivityAddOverride : BaseActivity(), ScenePickerListener, DurationPickerListener {

    /**
     * The two launchers differ only in the ADD_NEW_OVERRIDE_KEY flag; edit mode also shows the
     * remove button and loads the stored override.
     */
    companion object {
        const val PROJECT_ID_KEY = "PROJECT_ID_KEY"
        const val GROUP_ID_KEY = "GROUP_ID_KEY"
        const val ADD_NEW_OVERRIDE_KEY = "ADD_NEW_OVERRIDE_KEY"

        fun startAddOverrideActivity(activity: Activity, projectId: String, groupId: String) {
            val intent = Intent(activity, ActivityAddOverride::class.java)
            intent.putExtra(PROJECT_ID_KEY, projectId)
            intent.putExtra(GROUP_ID_KEY, groupId)
            intent.putExtra(ADD_NEW_OVERRIDE_KEY, true)
            activity.startActivity(intent)
        }

        fun startEditOverrideActivity(activity: Activity, projectId: String, groupId: String) {
            val intent = Intent(activity, ActivityAddOverride::class.java)
            intent.putExtra(PROJECT_ID_KEY, projectId)
            intent.putExtra(GROUP_ID_KEY, groupId)
            intent.putExtra(ADD_NEW_OVERRIDE_KEY, false)
            activity.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityOverrideBinding
    lateinit var viewModel: AddOverrideViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set first: after a rotation, super.onCreate reattaches the pages, which read it.
        viewModel = ViewModelProvider(this).get(AddOverrideViewModel::class.java)
        super.onCreate(savedInstanceState)
        binding = ActivityOverrideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar()

        viewModel.projectId = intent.getStringExtra(PROJECT_ID_KEY)
        viewModel.groupId = intent.getStringExtra(GROUP_ID_KEY)
        // A missing boolean extra falls back to true, so an intent without the flag opens in add
        // mode.
        viewModel.isNewOverride = intent.getBooleanExtra(ADD_NEW_OVERRIDE_KEY, true)
        // IN_PROGRESS and any other status are ignored here; errors from submit, remove or missing
        // input all go to showError, and a successful submit or removal closes the screen.
        viewModel.status.observe(this, {
            when (it.status) {
                StatusResponse.Status.SUCCESS -> finish()
                StatusResponse.Status.ERROR -> showError(it.message)
                else -> Unit
            }
        })
        // Must run after projectId, groupId and isNewOverride are set, since it reads all three to
        // decide whether to load stored data. A rotation keeps the view model: its chosen duration
        // is shown again instead.
        viewModel.duration?.let { viewModel.durationLiveData.value = it } ?: viewModel.loadOverrideDataIfExist()

        if (viewModel.isNewOverride) {
            binding.ivRemove.visibility = View.GONE
        } else {
            binding.ivRemove.visibility = View.VISIBLE
            // Removal also ends in a status update, so its success closes the screen through the
            // observer above.
            binding.ivRemove.setOnClickListener(SafeClickListener {
                viewModel.removeOverride()
            })
        }

        // With swiping off, the pager moves only when onSceneClicked or onSceneSelected calls
        // setCurrentItem.
        binding.pager.isUserInputEnabled = false
        binding.pager.adapter = FragmentPagerAdapter(supportFragmentManager, lifecycle)
    }

    private fun initToolbar() {
        binding.toolbar.title = getString(R.string.override)
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    /**
     * Returns to the duration page; assigning sceneId runs the view model's setter, which looks up
     * the scene and posts it to selectedSceneLiveData for the pages to show.
     */
    override fun onSceneSelected(scene: Scene) {
        binding.toolbar.title = getString(R.string.override)
        binding.pager.setCurrentItem(0, true)
        viewModel.sceneId = scene.id
    }

    override fun onSceneClicked() {
        binding.toolbar.title = getString(R.string.select_scene)
        binding.pager.setCurrentItem(1, true)
    }

    override fun getSceneLiveData() = viewModel.selectedSceneLiveData

    override fun getStatusLiveData() = viewModel.status

    override fun onSubmitClicked() {
        viewModel.onSubmitClicked()
    }

    /**
     * Stores the choice only in the view model's duration field, which submit reads;
     * durationLiveData is left alone, so its observers are not notified of the change.
     */
    override fun onDurationChanged(duration: Duration) {
        viewModel.duration = duration
    }

    override fun getDurationLiveData() = viewModel.durationLiveData

    override fun isNewOverride() = viewModel.isNewOverride

    /**
     * Inner so createFragment can read the activity's view model; position 0 is the duration page
     * and any other position the scene page.
     */
    inner class FragmentPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fm, lifecycle) {

        private val FRAGMENTS_NUMBER = 2

        override fun getItemCount(): Int {
            return FRAGMENTS_NUMBER
        }

        override fun createFragment(position: Int): Fragment {
            // Each call builds a fresh Bundle with the current project and group IDs, which
            // replaces any arguments the cached fragment held.
            val args = Bundle()
            args.putString(PROJECT_ID_KEY, viewModel.projectId)
            args.putString(GROUP_ID_KEY, viewModel.groupId)
            return if (position == 0) {
                getDurationPickerFragment(args)
            } else {
                getScenePickerFragment(args)
            }
        }

        /**
         * Each fragment is created once per adapter; later calls return that same instance with
         * new arguments.
         */
        private var durationPickerFragment: DurationPickerFragment? = null
        private var scenePickerFragment: ScenePickerFragment? = null

        private fun getDurationPickerFragment(args: Bundle): DurationPickerFragment {
            if (durationPickerFragment == null) {
                durationPickerFragment = DurationPickerFragment.newInstance()
            }
            return durationPickerFragment!!.apply { arguments = args }
        }

        private fun getScenePickerFragment(args: Bundle): ScenePickerFragment {
            if (scenePickerFragment == null) {
                scenePickerFragment = ScenePickerFragment.newInstance()
            }
            return scenePickerFragment!!.apply { arguments = args }
        }
    }
}
