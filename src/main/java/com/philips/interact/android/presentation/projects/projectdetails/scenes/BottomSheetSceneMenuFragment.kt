/*
 * Shows a bottom-sheet menu with edit and remove actions and passes each tap to the fragment that
 * hosts it. onAttach stores the parent fragment as the Listener and onDetach clears it, so taps
 * reach the parent only while the sheet is attached.
 */
package com.philips.interact.android.presentation.projects.projectdetails.scenes

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.philips.interact.android.R
import com.philips.interact.android.databinding.CommandSceneBottomSheetBinding
import com.philips.interact.android.presentation.utils.SafeClickListener

class BottomSheetSceneMenuFragment : BottomSheetDialogFragment() {

  companion object {
    fun newInstance(): BottomSheetSceneMenuFragment = BottomSheetSceneMenuFragment()

    /**
     * The host uses this tag to show the sheet and to find it again in its child fragment manager
     * after recreation.
     */
    const val TAG = "BottomSheetMenuFragment"
  }

  private var _binding: CommandSceneBottomSheetBinding? = null
  /**
   * Throws if read before onCreateView assigns _binding.
   */
  private val binding get() = _binding!!
  private var listener: Listener? = null


  interface Listener {
    fun onEditSelected()
    fun onRemoveSelected()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The theme is set in onCreate because it must be in place before the dialog is built.
    setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    _binding = CommandSceneBottomSheetBinding.inflate(inflater, container, false)

    return binding.root
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Only the parent fragment is checked, so the sheet has to be shown through a Listener
    // fragment's child fragment manager or attaching fails with this exception.
    if (parentFragment is Listener) {
      listener = parentFragment as Listener
    } else {
      throw RuntimeException("Parent must implement Listener")
    }
  }

  override fun onDetach() {
    listener = null
    super.onDetach()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The listener is null after onDetach, so a late tap does nothing.
    binding.actionEdit.setOnClickListener(SafeClickListener { listener?.onEditSelected() })

    binding.actionRemove.setOnClickListener(SafeClickListener { listener?.onRemoveSelected() })
  }

}
