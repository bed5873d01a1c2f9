/*
 * Contract for filling a LiveData with environments asynchronously.
 */
package app.meltator.remote

import androidx.lifecycle.MutableLiveData
import no.miberio.meltator.model.SDEnvironment

interface EnvironmentSource {
    fun loadEnvironments(result: MutableLiveData<List<SDEnvironment>>)
}
