package com.philips.interact.android.presentation.projects.projectdetails.groups.schedule

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.philips.interact.android.R
import com.philips.interact.android.databinding.CommandSceneBottomSheetBinding
import com.philips.interact.android.presentation.utils.SafeClickListener

/**
 * Edit and remove menu for a schedule override, shown from the host activity's
 * supportFragmentManager.
 */
class BottomSheetOverrideMenuFragment : BottomSheetDialogFragment() {

    companion object {
        fun newInstance(): BottomSheetOverrideMenuFragment = BottomSheetOverrideMenuFragment()
    }

    private var _binding: CommandSceneBottomSheetBinding? = null
    private val binding get() = _binding!!
    private var listener: Listener? = null

    interface Listener {
        fun onEditOverrideSelected()
        fun onRemoveOverrideSelected()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = CommandSceneBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The host activity must implement Listener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        } else {
            throw RuntimeException("Host activity must implement Listener")
        }
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The sheet closes itself, since the host does not dismiss it.
        binding.actionEdit.setOnClickListener(SafeClickListener {
            listener?.onEditOverrideSelected()
            dismiss()
        })

        binding.actionRemove.setOnClickListener(SafeClickListener {
            listener?.onRemoveOverrideSelected()
            dismiss()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
