/*
 * Holds the environment list for a picker, written through environments and observed through the
 * read-only alias environmentsLive. It also holds the selected web, mobile API and BFF URLs as
 * separately settable LiveData.
 */
package no.miberio.meltator.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import no.miberio.meltator.model.SDEnvironment
import app.meltator.remote.EnvironmentSource

class EnvPickerViewModel(val envRepository: EnvironmentSource) : ViewModel() {

    val environments = MutableLiveData<List<SDEnvironment>>()
    val environmentsLive : LiveData<List<SDEnvironment>> = environments

    val selectedWebUrl = MutableLiveData("")
    val selectedMobileApiUrl = MutableLiveData("")
    val selectedBffUrl = MutableLiveData("")
}
