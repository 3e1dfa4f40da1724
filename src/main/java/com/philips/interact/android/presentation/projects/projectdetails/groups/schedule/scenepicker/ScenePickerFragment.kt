/*
 * Shows the scenes of one project as a tappable list and hands the tapped scene to the hosting
 * activity. onViewCreated reads the project id from the arguments, gives it to the view model and
 * attaches an adapter that watches the scenes LiveData before it asks the view model to start
 * listening. Every emission is copied, sorted and redrawn. A row tap goes through onSceneClicked
 * to callBack, which is set in onAttach only when the activity implements ScenePickerListener and
 * is cleared in onDetach.
 */
package com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.scenepicker

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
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
import com.philips.interact.android.databinding.FragmentScenesPickerBinding
import com.philips.interact.android.domain.dto.Scene
import com.philips.interact.android.domain.dto.SceneType
import com.philips.interact.android.presentation.common.BaseFragment
import com.philips.interact.android.presentation.common.StatusResponse
import com.philips.interact.android.presentation.utils.ColorUtils
import com.philips.interact.android.presentation.utils.SafeClickListener
import com.philips.interact.android.presentation.utils.SceneListComparator

class ScenePickerFragment : BaseFragment() {

    companion object {
        fun newInstance(): ScenePickerFragment {
            return ScenePickerFragment()
        }
    }

    lateinit var viewModel: ScenePickerViewModel
    var callBack: ScenePickerListener? = null

    private var _binding: FragmentScenesPickerBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * a NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentScenesPickerBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments the method stops here, so no view model, observers or adapter are set
        // up and the list stays empty.
        val args = arguments ?: return

        // The view model is scoped to this fragment. A missing "PROJECT_ID_KEY" leaves projectId
        // null, which makes listenToData do nothing.
        viewModel = ViewModelProvider(this).get(ScenePickerViewModel::class.java).apply {
            projectId = args.getString("PROJECT_ID_KEY")
        }

        viewModel.errors.observe(viewLifecycleOwner) { error -> if (error != null) showError(error) }
        binding.rvScenesList.apply {
            layoutManager = LinearLayoutManager(this@ScenePickerFragment.context)
            // The adapter observes with viewLifecycleOwner, so its updates stop once the view is
            // destroyed.
            adapter = SceneAdapter(viewModel.data, viewLifecycleOwner)
        }

        // Called after the errors observer and the adapter are attached, so they are in place when
        // listening starts.
        viewModel.listenToData()

        viewModel.status.observe(viewLifecycleOwner) {
            if (it != null) {
                when (it.status) {
                    // Only ERROR statuses reach the user; every other status is ignored.
                    StatusResponse.Status.ERROR -> showError(it.message)
                    else -> {}
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment, which can outlive its view, holds no views.
        _binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the activity does not implement ScenePickerListener, callBack stays null and taps on
        // scenes do nothing.
        if (activity is ScenePickerListener) {
            callBack = activity as? ScenePickerListener
        }
    }

    override fun onDetach() {
        // Cleared so that a detached fragment keeps no reference to the activity.
        callBack = null
        super.onDetach()
    }

    private fun onSceneClicked(scene: Scene) {
        callBack?.onSceneSelected(scene)
    }

    inner class SceneAdapter(data: LiveData<List<Scene>>, lifecycleOwner: LifecycleOwner) : RecyclerView.Adapter<SceneViewHolder>() {

        /**
         * A local copy of the latest emission, sorted with SceneListComparator; each emission
         * replaces it completely.
         */
        val items = mutableListOf<Scene>()

        init {
            data.observe(lifecycleOwner) {
                when (it) {
                    // A null emission keeps the list that is already shown.
                    null -> return@observe
                    else -> {
                        items.clear()
                        items.addAll(it)
                        items.sortWith(SceneListComparator())
                        // Redraws every row instead of computing a diff.
                        notifyDataSetChanged()
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SceneViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_scene, parent, false))
        override fun getItemCount() = items.size
        override fun onBindViewHolder(holder: SceneViewHolder, position: Int) = holder.bind(items[position])
    }

    inner class SceneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val colorImage = itemView.findViewById<ImageView>(R.id.ivCircle)
        private val sceneName = itemView.findViewById<TextView>(R.id.tvSceneName)
        private val percentage = itemView.findViewById<TextView>(R.id.tvPercentage)
        private val rootView = itemView.findViewById<View>(R.id.rootItemView)
        private val weatherIcon = itemView.findViewById<ImageView>(R.id.ivWeather)
        private val blinkIcon = itemView.findViewById<ImageView>(R.id.ivBlinking)

        fun bind(scene: Scene) {
            // scene.color must be a string that Color.parseColor accepts, such as "#FF8800";
            // otherwise parseColor throws IllegalArgumentException. The lightness value is shown
            // with "%" appended, so 40 becomes "40%".
            val brightness = ColorUtils.getColorLightness(Color.parseColor(scene.color))
            percentage.text = "$brightness%"
            sceneName.text = scene.name
            colorImage.setImageDrawable(ColorDrawable(Color.parseColor(scene.color)))
            // The listener is set again on each bind because holders are recycled for other
            // scenes.
            rootView.setOnClickListener(SafeClickListener {
                onSceneClicked(scene)
            })
            // Each known type shows exactly one of the three icons; INVISIBLE keeps the hidden
            // icons' layout space. For any other type the visibilities left by the last bind stay
            // in place.
            when (scene.sceneType) {
                SceneType.BLINKING -> {
                    blinkIcon.visibility = View.VISIBLE
                    weatherIcon.visibility = View.INVISIBLE
                    colorImage.visibility = View.INVISIBLE
                }

                SceneType.WEATHER -> {
                    blinkIcon.visibility = View.INVISIBLE
                    weatherIcon.visibility = View.VISIBLE
                    colorImage.visibility = View.INVISIBLE
                }

                SceneType.SIMPLE -> {
                    blinkIcon.visibility = View.INVISIBLE
                    weatherIcon.visibility = View.INVISIBLE
                    colorImage.visibility = View.VISIBLE
                }

                else -> {}
            }
        }
    }
}
