/*
 * Shows a node's details as a Compose sheet inside a fragment that shares the activity's view
 * model. The node arrives only through the secondary constructor. When the system recreates the
 * fragment through the no-argument constructor, onCreate removes it again. Back presses and sheet
 * dismissal both go through closeDialog, which removes this fragment from the activity's fragment
 * manager.
 */
package app.meltator.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.commit
import app.meltator.ui.details.NodeDetailsSheet
import no.miberio.meltator.model.MeltaTorNode
import no.miberio.meltator.viewmodel.MeltaTorViewModel

class DocumentFragment() : BaseFragment() {
    private lateinit var node: MeltaTorNode

    constructor(node: MeltaTorNode) : this() {
        this.node = node
    }

    /**
     * Using the activity's store and factory gives this fragment the same MeltaTorViewModel
     * instance as the activity.
     */
    private val viewModel: MeltaTorViewModel by createViewModelLazy(
        MeltaTorViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory })

    private fun closeDialog() {
        requireActivity().supportFragmentManager.commit {
            setReorderingAllowed(true)
            remove(this@DocumentFragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system with no node to show, the details close.
        if (!::node.isInitialized) closeDialog()

        // Passing this fragment as owner ties the callback to its lifecycle, so the callback is
        // dropped when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            closeDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            NodeDetailsSheet(node = node,
                name = viewModel.name.value,
                onDismissRequest = ::closeDialog, requireContext())
        }
    }
}
