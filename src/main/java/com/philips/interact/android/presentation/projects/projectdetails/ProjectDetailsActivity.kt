/*
 * Shows one project's details as a two-tab pager of groups and scenes, with a toolbar titled by
 * the project name and an offline icon. Callers start it through the companion startActivity,
 * which puts the project id and name into the intent extras. onCreate reads the id, hands it to
 * ProjectDetailsViewModel, starts its listening and observes its online status to toggle the icon.
 * ProjectFragmentsAdapter builds both tab fragments from the same id, and TabLayoutMediator labels
 * the tabs in the adapter's order.
 */
package com.philips.interact.android.presentation.projects.projectdetails

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayoutMediator
import com.philips.interact.android.R
import com.philips.interact.android.databinding.ActivityProjectDetailsBinding
import com.philips.interact.android.presentation.common.BaseActivity
import com.philips.interact.android.presentation.projects.projectdetails.groups.GroupsFragment
import com.philips.interact.android.presentation.projects.projectdetails.scenes.ScenesFragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ProjectDetailsActivity : BaseActivity() {

    /**
     * These extra keys are used by the launching intent and also by the argument bundles that the
     * adapter puts on reused fragments.
     */
    companion object {
        const val PROJECT_ID_KEY = "PROJECT_ID_KEY"
        const val PROJECT_NAME_KEY = "PROJECT_NAME_KEY"

        /**
         * The id becomes the argument for the tab fragments and the name becomes the toolbar
         * title.
         */
        fun startActivity(activity: Activity, projectId: String, projectName: String) {
            val intent = Intent(activity, ProjectDetailsActivity::class.java)
            intent.putExtra(PROJECT_ID_KEY, projectId)
            intent.putExtra(PROJECT_NAME_KEY, projectName)
            activity.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityProjectDetailsBinding
    lateinit var viewModel: ProjectDetailsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProjectDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[ProjectDetailsViewModel::class.java]
        // A null value is skipped, which leaves the icon as it was. True hides the offline icon
        // and false shows it.
        viewModel.getProjectOnlineStatus().observe(this) {
            // true when the project is online
            it?.let { isOnline ->
                if (isOnline) {
                    binding.ivProjectOffline.visibility = View.GONE
                } else {
                    binding.ivProjectOffline.visibility = View.VISIBLE
                }
            }
        }
        // The id must be assigned before listenToData, which does nothing while the id is null. If
        // the extra is missing, the !! on the adapter line throws.
        val projectId = intent.getStringExtra(PROJECT_ID_KEY)
        viewModel.projectId = projectId
        viewModel.listenToData()
        initToolbar()
        binding.pager.adapter = ProjectFragmentsAdapter(this, projectId!!)
        // Labels match the adapter's order: position 0 is the groups fragment and 1 is the scenes
        // fragment. With an item count of 2, no other position occurs.
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            when (position) {
                0 -> tab.text = getString(R.string.groups)
                1 -> tab.text = getString(R.string.scenes)
            }
        }.attach()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow arrives as android.R.id.home and finishes the activity. Every
        // other item is passed to the superclass.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * The layout's toolbar becomes the action bar with a custom back icon. A missing name extra
     * gives an empty title.
     */
    private fun initToolbar() {
        val projectName = intent.getStringExtra(PROJECT_NAME_KEY)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_back)
            title = if (projectName == null) "" else projectName
        }
    }

    class ProjectFragmentsAdapter(activity: FragmentActivity, private val projectId: String) :
        FragmentStateAdapter(activity) {

        /**
         * The fields cache each page's fragment, so a position is built only once per adapter
         * instance.
         */
        private var groupsFragment: Fragment? = null
        private var scenesFragment: Fragment? = null

        /**
         * Position 0 yields the groups fragment and any other position yields the scenes fragment.
         * The first call for a position creates the fragment through newInstance. Later calls
         * return the same instance after replacing its arguments with a new bundle that holds only
         * the project id under PROJECT_ID_KEY.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    if (groupsFragment == null)
                        groupsFragment = initGroupsFragment()
                    else {
                        val bundle = Bundle()
                        bundle.putString(PROJECT_ID_KEY, projectId)
                        groupsFragment?.arguments = bundle
                    }
                    groupsFragment!!
                }
                else -> {
                    if (scenesFragment == null)
                        scenesFragment = initScenesFragment()
                    else {
                        val bundle = Bundle()
                        bundle.putString(PROJECT_ID_KEY, projectId)
                        scenesFragment?.arguments = bundle
                    }
                    scenesFragment!!
                }
            }
        }

        private fun initScenesFragment(): Fragment {
            return ScenesFragment.newInstance(projectId)
        }

        private fun initGroupsFragment(): Fragment {
            return GroupsFragment.newInstance(projectId)
        }

        /**
         * Fixed at two pages, matching the two tab labels.
         */
        override fun getItemCount(): Int {
            return 2
        }
    }
}
