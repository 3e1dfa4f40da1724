/*
 * Shared base for bottom-sheet menus with an edit and a remove action. Subclasses pass the
 * listener class and two callbacks. onAttach casts the host context to that class, and each action
 * click calls the matching callback on it and then dismisses the sheet. The binding lives from
 * onCreateView to onDestroyView, and the listener from onAttach to onDetach.
 */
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
 * Edit and remove menu shown from the host activity's supportFragmentManager; the host activity
 * must implement the listener type L, whose edit or remove callback a choice calls.
 */
abstract class ScheduleMenuFragment<L : Any>(
    private val listenerType: Class<L>,
    private val onEdit: (L) -> Unit,
    private val onRemove: (L) -> Unit
) : BottomSheetDialogFragment() {

    private var _binding: CommandSceneBottomSheetBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; used outside that window, the !! throws.
     */
    private val binding get() = _binding!!
    private var listener: L? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the sheet uses the
        // bottom-sheet theme.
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
        // The check goes through the passed Class because L is erased at run time; a host that
        // does not implement it fails as soon as the sheet is attached.
        if (listenerType.isInstance(context)) {
            listener = listenerType.cast(context)
        } else {
            throw RuntimeException("Host activity must implement Listener")
        }
    }

    override fun onDetach() {
        // Cleared so the sheet holds no reference to its activity after it is detached.
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The sheet closes itself, since the host does not dismiss it.
        binding.actionEdit.setOnClickListener(SafeClickListener {
            // let calls the callback only while a listener is set; after detaching, a click just
            // dismisses the sheet.
            listener?.let(onEdit)
            dismiss()
        })

        binding.actionRemove.setOnClickListener(SafeClickListener {
            listener?.let(onRemove)
            dismiss()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after the views are destroyed, so the fragment holds no stale view references.
        _binding = null
    }
}
