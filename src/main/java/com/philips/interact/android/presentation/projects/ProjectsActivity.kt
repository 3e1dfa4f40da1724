/*
 * Shows the user's projects in a list, switching between the list and an empty-state view,
 * reporting errors, and opening a project's details or the profile page on tap. In onCreate the
 * binding and toolbar are set up first, then the view model is fetched. Next the adapter is built
 * and subscribes to the same project LiveData that the activity watches for emptiness. Only after
 * all observers are registered does listenToData start the feed. Row binding reads the view model
 * for each project's offline flag.
 */
package com.philips.interact.android.presentation.projects

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.philips.interact.android.R
import com.philips.interact.android.databinding.ActivityProjectsBinding
import com.philips.interact.android.domain.dto.Project
import com.philips.interact.android.presentation.common.BaseActivity
import com.philips.interact.android.presentation.projects.profile.ProfileActivity
import com.philips.interact.android.presentation.projects.projectdetails.ProjectDetailsActivity
import com.philips.interact.android.presentation.utils.SafeClickListener

class ProjectsActivity : BaseActivity() {
    companion object {
        /**
         * Starts the screen with no extras, using the given activity as the context.
         */
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, ProjectsActivity::class.java))
        }
    }

    private lateinit var binding: ActivityProjectsBinding

    private lateinit var viewModel: ProjectsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProjectsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar()
        // ViewModelProvider scopes the view model to this activity, so the same instance and its
        // listener survive configuration changes.
        viewModel = ViewModelProvider(this).get(ProjectsViewModel::class.java)
        binding.rvProjectsList.layoutManager = LinearLayoutManager(this)
        // Must come after viewModel is assigned: the adapter's constructor observes
        // viewModel.data, and bound rows call viewModel.isProjectOffline.
        binding.rvProjectsList.adapter = ProjectsAdapter(viewModel.data, this)
        // This observer only toggles visibility, for example an empty list hides the RecyclerView;
        // the adapter fills its rows through its own observer.
        viewModel.data.observe(this, { input ->
            if (input.isEmpty()) {
                showEmpty()
            } else {
                showData()
            }
        })
        // A null error value is ignored, so only non-null messages reach showError.
        viewModel.errors.observe(this, { error ->
            error?.let {
                showError(it)
            }
        })
        // Starts listening only after the observers above exist; results arrive through
        // viewModel.data and viewModel.errors.
        viewModel.listenToData()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so returning to the screen while offline shows the no-connection
        // message again, separately from the errors LiveData.
        if (!viewModel.isOnLine()) {
            showError(R.string.no_connection)
        }
    }

    private fun showData() {
        binding.tvEmptyView.visibility = View.GONE
        binding.rvProjectsList.visibility = View.VISIBLE
    }

    private fun showEmpty() {
        binding.rvProjectsList.visibility = View.GONE
        binding.tvEmptyView.visibility = View.VISIBLE
    }

    private fun openProfilePage() {
        ProfileActivity.startActivity(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.projects_menu, menu)
        // The listener goes on the profile item's action view; if the menu, the item or its action
        // view is null, the safe calls skip it.
        menu?.findItem(R.id.item_profile)?.actionView?.setOnClickListener(SafeClickListener { openProfilePage() })
        return true
    }

    private fun initToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
    }

    /**
     * Internal so that the inner view holder can call it when a row is tapped.
     */
    internal fun openProject(projectId: String, projectName: String) {
        ProjectDetailsActivity.startActivity(this, projectId, projectName)
    }

    /**
     * Inner so its view holders can reach the activity's viewModel and openProject.
     */
    inner class ProjectsAdapter(
        data: LiveData<List<Project>>,
        lifecycleOwner: LifecycleOwner,
    ) : RecyclerView.Adapter<ProjectViewHolder>() {

        /**
         * A local copy, replaced in full on each emission, so getItemCount and onBindViewHolder
         * always read the latest list.
         */
        private val items = mutableListOf<Project>()

        init {
            data.observe(lifecycleOwner, { input ->
                items.clear()
                items.addAll(input)
                // There is no diffing, so every emission redraws all rows.
                notifyDataSetChanged()
            })
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProjectViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_project, parent, false)
            return ProjectViewHolder(view)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: ProjectViewHolder, position: Int) {
            holder.bindView(items[position])
        }

    }

    inner class ProjectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val projectNameTextView: TextView = itemView.findViewById(R.id.tvProjectName)
        private val groupNumber: TextView = itemView.findViewById(R.id.tvGroupsNumber)
        private val offlineIcon: ImageView = itemView.findViewById(R.id.ivOfflineIcon)
        private val rootItemView = itemView

        fun bindView(project: Project) {
            // For groupsNumber 3 this gives "3 " followed by the plural string chosen for quantity
            // 3.
            val groups = "${project.groupsNumber} " +
                    resources.getQuantityString(R.plurals.groups, project.groupsNumber)
            projectNameTextView.text = project.name
            groupNumber.text = groups
            // Reset on each bind, so a recycled row opens the project it currently shows.
            rootItemView.setOnClickListener(SafeClickListener { openProject(project.id, project.name) })
            if (viewModel.isProjectOffline(project)) {
                offlineIcon.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not
                // shift between online and offline projects.
                offlineIcon.visibility = View.INVISIBLE
            }
        }
    }
}
