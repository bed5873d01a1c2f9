/*
 * Starts an asynchronous download of the environments list. loadEnvironments queues a GET on a new
 * OkHttpClient and returns, and EnvironmentResponseCallback later posts the parsed list into the
 * caller's LiveData.
 */
package app.meltator.remote

import androidx.lifecycle.MutableLiveData
import no.miberio.meltator.model.SDEnvironment
import okhttp3.OkHttpClient
import okhttp3.Request

class EnvironmentRemoteSource : EnvironmentSource {

    override fun loadEnvironments(result: MutableLiveData<List<SDEnvironment>>) {
        val client = OkHttpClient()
        val request = Request.Builder()
            .url(environmentsUrl)
            .build()
        // The URL is read from environmentsUrl on each call, so reassigning it affects later
        // loads.
        client.newCall(request).enqueue(EnvironmentResponseCallback(result))
    }

    companion object {
        /** Where the environments list is fetched; a run points it elsewhere with -Dmeltator.environmentsUrl. */
        @JvmStatic
        var environmentsUrl: String =
            System.getProperty("meltator.environmentsUrl", "https://portal.company.example/environments.json")
    }
}
