/*
 * Shows the groups of one project as a list, or an empty-state text when there are none, and opens
 * the schedule screen for a tapped group. The project id is read from the fragment arguments and
 * handed to GroupsViewModel before listenToData is called. Both the empty/list toggle and the
 * adapter's row list observe the same viewModel.data LiveData, each tied to the view lifecycle.
 * The binding is valid only between onCreateView and onDestroyView.
 */
package com.philips.interact.android.presentation.projects.projectdetails.groups

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.philips.interact.android.R
import com.philips.interact.android.databinding.FragmentGroupsBinding
import com.philips.interact.android.domain.dto.Group
import com.philips.interact.android.presentation.common.BaseFragment
import com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.ScheduleActivity
import com.philips.interact.android.presentation.utils.SafeClickListener

class GroupsFragment : BaseFragment() {

    private lateinit var viewModel: GroupsViewModel
    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding is not kept after the view
     * is gone.
     */
    private var _binding: FragmentGroupsBinding? = null

    /**
     * Throws if read outside the view's lifetime, because of the !! on the cleared field.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentGroupsBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val projectId = requireArguments().getString(PROJECT_ID_KEY)
        viewModel = ViewModelProvider(this).get(GroupsViewModel::class.java)
        binding.rvGroupsList.layoutManager = LinearLayoutManager(context)
        // The adapter registers its own observer on viewModel.data, so each emission both refills
        // the rows and passes through the visibility toggle below.
        binding.rvGroupsList.adapter = GroupsAdapter(viewModel.data, viewLifecycleOwner)
        viewModel.data.observe(viewLifecycleOwner, {
            // A null or empty list hides the RecyclerView and shows the empty text instead.
            if (it.isNullOrEmpty()) {
                showEmpty()
            } else {
                showData()
            }
        })
        viewModel.errors.observe(viewLifecycleOwner,{
            // Null error values are skipped.
            it?.let(::showError)
        })
        // The id must be assigned before listenToData, because listenToData does nothing while
        // projectId is null.
        viewModel.projectId = projectId
        viewModel.listenToData()
    }

    override fun onStart() {
        super.onStart()
        // The connection check runs on every start, separately from the data observers.
        if(!viewModel.isOnLine()) showError(R.string.no_connection)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun showData() {
        binding.tvEmptyView.visibility = View.GONE
        binding.rvGroupsList.visibility = View.VISIBLE
    }

    private fun showEmpty() {
        binding.rvGroupsList.visibility = View.GONE
        binding.tvEmptyView.visibility = View.VISIBLE
    }

    inner class GroupsAdapter
        (data: LiveData<List<Group>>, lifecycleOwner: LifecycleOwner) :
        RecyclerView.Adapter<GroupViewHolder>() {
        // Replaced wholesale on each non-null emission; a null emission leaves the previous rows
        // in place.
        val items: MutableList<Group> = mutableListOf()

        init {
            data.observe(lifecycleOwner, {
                it?.let {
                    items.clear()
                    items.addAll(it)
                    notifyDataSetChanged()
                }
            })
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_group, parent, false)
            return GroupViewHolder(view)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
            holder.bindView(items[position])
        }
    }

    inner class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val groupNameTextView: TextView = itemView.findViewById(R.id.tvName)
        private val rootItemView: View = itemView
        private val lightsNumberTextView: TextView = itemView.findViewById(R.id.tvSubItemsNumber)


        fun bindView(group: Group) {
            // For a group with 3 lights, the text is "3 " followed by the plural form that the
            // resources choose for the quantity 3.
            val lightsNumberText = "${group.lightsNumber} " + resources.getQuantityString(
                R.plurals.lights, group.lightsNumber)
            groupNameTextView.text = group.name
            lightsNumberTextView.text = lightsNumberText
            // Set on every bind, because recycled holders must open the group they currently show.
            rootItemView.setOnClickListener(SafeClickListener { openGroup(group.groupId, group.name) })
        }
    }

    private fun openGroup(groupId: String, groupName: String) {
        // The project id is read again from the arguments, and if it is absent the tap does
        // nothing.
        requireArguments().getString(PROJECT_ID_KEY)?.also {
            ScheduleActivity.startActivity(this, it, groupId, groupName)
        }
    }

    companion object {
        const val PROJECT_ID_KEY = "PROJECT_ID_KEY"

        /**
         * The id goes into the arguments bundle, so onViewCreated and openGroup can read it back
         * later.
         */
        fun newInstance(projectId: String): GroupsFragment {
            return GroupsFragment().apply {
                arguments = bundleOf(PROJECT_ID_KEY to projectId)
            }
        }
    }


}
