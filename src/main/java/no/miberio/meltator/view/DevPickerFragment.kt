/*
 * Lets the user choose an environment by its branch name, keeping three selected URLs in
 * EnvPickerViewModel. onCreate seeds those URLs from SDEnvironments.environmentData and sets back
 * to go to the login screen. onCreateView builds the options list and its adapter, attaches a text
 * watcher to the URL field and launches GetEnvironmentsTask. onViewCreated then hands the binding
 * its lifecycle owner, view model and nav controller and starts observing environmentsLive. Typing
 * an exact branch name overwrites all three URLs with that option's values.
 */
package no.miberio.meltator.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import app.binding.EnvPickerBinding
import app.meltator.jobs.GetEnvironmentsTask
import app.meltator.menu.HiltDevPickerBaseFragment
import app.meltator.menu.ScreenResultObserver
import app.settings.SDEnvironments
import kotlinx.coroutines.launch
import no.miberio.meltator.R
import no.miberio.meltator.model.SDEnvironment
import no.miberio.meltator.viewmodel.EnvPickerViewModel

class DevPickerFragment : HiltDevPickerBaseFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    // environment picker view model
    private val envPickerViewModel: EnvPickerViewModel by viewModels()

    // data binding
    private lateinit var binding: EnvPickerBinding

    // nav controller
    private lateinit var navController: NavController

    // options adapter
    lateinit var optionsAdapter: ArrayAdapter<SDEnvironment>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setup the view model
        envPickerViewModel.apply {
            // environmentData.value must be set before this fragment is created, or each !! here
            // throws.
            selectedWebUrl.value = SDEnvironments.environmentData.value!!.webUrl
            selectedMobileApiUrl.value = SDEnvironments.environmentData.value!!.mobileApiUrl
            selectedBffUrl.value = SDEnvironments.environmentData.value!!.bffUrl
        }
        // back button
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // Back goes forward to loginFragment rather than popping this screen; the callback is
            // tied to this fragment's lifecycle, so it stops applying once the fragment is gone.
            NavHostFragment.findNavController(this@DevPickerFragment)
                .navigate(R.id.loginFragment, null, null)
            isEnabled = true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // inflate the binding
        binding = EnvPickerBinding.inflate(inflater, container, false)
        // get the adapter
        val options = arrayListOf<SDEnvironment>()
        // The adapter shows the same options list that the text watcher searches below.
        optionsAdapter = ArrayAdapter(
            requireContext(),
            R.layout.env_picker_list_item,
            options
        )
        val edit = binding.urlLayout.editText
        // The adapter is attached only if the field is an AutoCompleteTextView; a null editText
        // gets neither the adapter nor the watcher.
        if (edit is AutoCompleteTextView) { edit.setAdapter(optionsAdapter) }
        edit?.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Matching is exact and case-sensitive against branch, so "main" selects an option
                // with branch "main" but "Main" or "mai" do not; with no match the three URLs keep
                // their last values.
                val selection = options.find { it.branch == p0.toString() }
                selection?.let {
                    envPickerViewModel.selectedBffUrl.value = it.bffUrl
                    envPickerViewModel.selectedWebUrl.value = it.webUrl
                    envPickerViewModel.selectedMobileApiUrl.value = it.mobileApiUrl
                }
            }
            override fun afterTextChanged(p0: Editable?) { }
        })

        // Runs in the view model's scope, so it outlives this view and is launched again on each
        // view creation.
        envPickerViewModel.viewModelScope.launch { GetEnvironmentsTask(envPickerViewModel).run() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Stored so the binding can use it for navigation from the layout.
        navController = Navigation.findNavController(view)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = envPickerViewModel
        binding.navController = navController
        // observe for root result
        envPickerViewModel.environmentsLive.observe(
            viewLifecycleOwner,
            ScreenResultObserver(this, 1)
        )
    }
}
