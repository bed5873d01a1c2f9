package no.miberio.meltator.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import app.binding.OverviewBinding
import app.meltator.menu.HiltCompanyMeltaTorBaseFragment
import app.meltator.menu.NavigationTabs
import app.meltator.menu.ScreenResultObserver
import no.miberio.meltator.viewmodel.MeltaTorOverviewViewModel
import no.miberio.meltator.viewmodel.GlobalViewModel

class CompanyMeltaTorFragment : HiltCompanyMeltaTorBaseFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    // main page view model
    private val overviewViewModel: MeltaTorOverviewViewModel by activityViewModels()
    private val globalViewModel: GlobalViewModel by activityViewModels()

    // data binding
    lateinit var binding: OverviewBinding
    val viewModel get() = overviewViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // inflate the binding
        binding = OverviewBinding.inflate(inflater, container, false)
        // Without a context the bare binding is returned, with no lifecycle owner, view model,
        // content or observer attached.
        if (context == null) {
            return binding.root
        }
        // set lifecycle owner
        binding.lifecycleOwner = viewLifecycleOwner
        // update binding viewmodel
        binding.viewModel = overviewViewModel
        binding.composeView.setContent(NavigationTabs.tabsContent)
        // observe for root result
        overviewViewModel.rootResultLive.observe(viewLifecycleOwner, ScreenResultObserver(this, 0))
        // canCreateCompanyMeltaTor is read once, when the view is created, so later changes only
        // show after the view is rebuilt. A null value counts as false and shows the empty-state
        // text.
        if(globalViewModel.canCreateCompanyMeltaTor.value == true) {
            binding.emptyStateText.visibility = View.GONE
            binding.button.visibility = View.VISIBLE
        } else {
            binding.emptyStateText.visibility = View.VISIBLE
            binding.button.visibility = View.GONE
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Navigation.findNavController(view)
    }
}
