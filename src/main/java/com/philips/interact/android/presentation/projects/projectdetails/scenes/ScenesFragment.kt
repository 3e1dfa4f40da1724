/*
 * Lists a project's scenes and lets the user add one, or edit or remove one through a bottom-sheet
 * menu. onViewCreated reads the project id from the arguments, gives it to ScenesViewModel,
 * connects the adapter to the view model's data LiveData and then calls listenToData. Tapping a
 * row stores selectedScene and shows BottomSheetSceneMenuFragment as a child fragment; its
 * callbacks come back to onEditSelected and onRemoveSelected, which act on that stored scene.
 * isConnected is read once per view creation and blocks row taps and the add button when the
 * project is offline.
 */
package com.philips.interact.android.presentation.projects.projectdetails.scenes

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.philips.interact.android.R
import com.philips.interact.android.databinding.FragmentScenesBinding
import com.philips.interact.android.domain.dto.Scene
import com.philips.interact.android.domain.dto.SceneType
import com.philips.interact.android.presentation.common.BaseFragment
import com.philips.interact.android.presentation.common.StatusResponse
import com.philips.interact.android.presentation.projects.projectdetails.scenes.scene.AddEditSceneActivity
import com.philips.interact.android.presentation.utils.ColorUtils
import com.philips.interact.android.presentation.utils.SafeClickListener
import com.philips.interact.android.presentation.utils.SceneListComparator

class ScenesFragment : BaseFragment(), BottomSheetSceneMenuFragment.Listener {

  companion object {

    const val PROJECT_ID_KEY = "PROJECT_ID_KEY"
    const val SELECTED_SCENE_KEY = "SELECTED_SCENE_KEY"

    /**
     * All setup in onViewCreated runs inside arguments?.let, so a fragment built without these
     * arguments gets no view model or list wiring.
     */
    fun newInstance(projectId: String): ScenesFragment {
      val args = Bundle()
      args.putString(PROJECT_ID_KEY, projectId)

      val fragment = ScenesFragment()
      fragment.arguments = args
      return fragment
    }
  }

  private var _binding: FragmentScenesBinding? = null
  /**
   * Valid only between onCreateView and onDestroyView, which sets _binding back to null.
   */
  private val binding get() = _binding!!

  lateinit var viewModel: ScenesViewModel
  /**
   * Holds one sheet instance, which is reused on later taps and found again by TAG after
   * recreation.
   */
  var bottomSheet: BottomSheetSceneMenuFragment? = null
  /**
   * Set once in onViewCreated and not refreshed afterwards.
   */
  var isConnected = false
  var selectedScene: Scene? = null

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    _binding = FragmentScenesBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    arguments?.let {
      // Scoping the view model to this fragment keeps it across configuration changes.
      viewModel = ViewModelProvider(this).get(ScenesViewModel::class.java)
      viewModel.projectId = it.getString(PROJECT_ID_KEY)

      viewModel.errors.observe(viewLifecycleOwner, { message ->
        message?.let { showError(it) }
      })

      binding.rvScenesList.layoutManager = LinearLayoutManager(context)
      // The adapter observes with viewLifecycleOwner, so its updates stop when the view is
      // destroyed.
      binding.rvScenesList.adapter = SceneAdapter(viewModel.data, viewLifecycleOwner)

      viewModel.listenToData()
      // After a rotation the restored menu sheet acts on the scene it was opened for.
      savedInstanceState?.getString(SELECTED_SCENE_KEY)?.let { id ->
        selectedScene = viewModel.data.value?.find { scene -> scene.id == id }
        bottomSheet = childFragmentManager.findFragmentByTag(BottomSheetSceneMenuFragment.TAG) as BottomSheetSceneMenuFragment?
      }

      viewModel.status.observe(viewLifecycleOwner, { statusResponse ->
        statusResponse?.let {
          // Only ERROR statuses are shown; every other status is ignored.
          when (it.status) {
            StatusResponse.Status.ERROR -> showError(it.message)
            else -> {}
          }
        }
      })

      binding.fabAdd.setOnClickListener(SafeClickListener { onAddClicked() })

      // When the project is offline, the add button is hidden and the dialog appears. This happens
      // each time the view is created, including after a rotation.
      isConnected = viewModel.isProjectOnline()
      if (viewModel.isProjectOnline()) {
        binding.fabAdd.visibility = View.VISIBLE
      } else {
        showNotConnectedDialog()
        binding.fabAdd.visibility = View.GONE
      }
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // If no scene was selected, null is stored, getString returns null on restore and the restore
    // step is skipped.
    outState.putString(SELECTED_SCENE_KEY, selectedScene?.id)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  private fun showNotConnectedDialog() {
    val alertDialog = AlertDialog.Builder(requireContext())
        .setIcon(R.drawable.ic_gateway_not_connected)
        .setTitle(getString(R.string.connection_lost_to_gateway))
        .setMessage(getString(R.string.offline_text))
        .setNegativeButton(R.string.cancel) { dialog, _ ->
          dialog?.dismiss()
        }
        .create()

    alertDialog.show()
  }

  fun onSceneClicked(scene: Scene) {
    if (!isConnected) {
      return
    }

    when (scene.sceneType) {
      // Blinking and weather scenes get only a message; the menu opens for every other type.
      SceneType.BLINKING, SceneType.WEATHER -> showMessage(getString(R.string.scene_cant_be_edited))
      else -> {
        selectedScene = scene
        // The sheet is created once and shown again on later taps. Its TAG lets it be found on
        // restore.
        if (bottomSheet == null) {
          bottomSheet = BottomSheetSceneMenuFragment.newInstance()
        }
        bottomSheet?.show(childFragmentManager, BottomSheetSceneMenuFragment.TAG)
      }
    }
  }

  private fun onAddClicked() {
    if (!isConnected) {
      return
    }

    arguments?.let {
      it.getString(PROJECT_ID_KEY)?.let {
        projectId ->
        AddEditSceneActivity.startActivity(this, projectId)
      }
    }
  }

  override fun onStart() {
    super.onStart()

    // Runs on every start, unlike isConnected, which is computed only when the view is created.
    if (!viewModel.isOnLine()) {
      showError(R.string.no_connection)
    }
  }

  override fun onEditSelected() {
    bottomSheet?.dismiss()

    arguments?.let {
      val projectId = it.getString(PROJECT_ID_KEY)
      // If the project id argument is missing, the !! throws. That happens only when a scene is
      // selected.
      selectedScene?.let { scene -> AddEditSceneActivity.startActivity(this, projectId!!, scene) }
    }
  }

  override fun onRemoveSelected() {
    bottomSheet?.dismiss()
    // selectedScene can be null here and is passed on unchanged.
    viewModel.removeScene(selectedScene)
  }

  inner class SceneAdapter(data: LiveData<List<Scene>>, lifecycleOwner: LifecycleOwner) :
      RecyclerView.Adapter<SceneViewHolder>() {

    private val items = mutableListOf<Scene>()

    init {
      // Each emission replaces the whole list, sorts it with SceneListComparator and redraws every
      // row, because there is no item-level diffing.
      data.observe(lifecycleOwner, {
        items.clear()
        items.addAll(it)
        items.sortWith(SceneListComparator())
        notifyDataSetChanged()
      })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SceneViewHolder {
      return SceneViewHolder(
          LayoutInflater.from(parent.context).inflate(R.layout.item_scene, parent, false)
      )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SceneViewHolder, position: Int) {
      val scene = items[position]
      holder.bind(scene)
    }
  }

  inner class SceneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val colorImage: ImageView = itemView.findViewById(R.id.ivCircle)
    private val sceneName: TextView = itemView.findViewById(R.id.tvSceneName)
    private val percentage: TextView = itemView.findViewById(R.id.tvPercentage)
    private val rootView: View = itemView.findViewById(R.id.rootItemView)
    private val weatherIcon: ImageView = itemView.findViewById(R.id.ivWeather)
    private val blinkIcon: ImageView = itemView.findViewById(R.id.ivBlinking)

    fun bind(scene: Scene) {
      // Color.parseColor throws IllegalArgumentException for a color string it cannot parse, which
      // would stop this bind.
      percentage.text = "${ColorUtils.getColorLightness(Color.parseColor(scene.color))}%"
      sceneName.text = scene.name
      colorImage.setImageDrawable(ColorDrawable(Color.parseColor(scene.color)))

      // The listener is set again on every bind, so a recycled row sends taps to the scene it
      // currently shows.
      rootView.setOnClickListener(SafeClickListener { onSceneClicked(scene) })

      // Each case shows one indicator and makes the other two INVISIBLE, not GONE, so the row
      // layout keeps their space.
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
      }
    }
  }
}
