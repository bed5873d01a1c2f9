/*
 * Turns the environments JSON array into SDEnvironment entries and appends them after the two
 * built-in production environments, then posts the list to the LiveData given at construction.
 * Each entry needs a name and a urls object with web, bff and mobileApi.
 */
package app.meltator.remote

import androidx.lifecycle.MutableLiveData
import app.settings.SDEnvironments
import io.sentry.Sentry
import no.miberio.meltator.model.SDEnvironment
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONTokener
import java.io.IOException
import java.util.Collections

class EnvironmentResponseCallback(val result: MutableLiveData<List<SDEnvironment>>) :
    Callback {

    // Built-in environments; those from the response are appended.
    var environments = arrayListOf(
        SDEnvironments.productionNo,
        SDEnvironments.productionSwe
    )

    override fun onResponse(call: Call, response: Response) {
        try {
            val jsonStr = response.body?.string()
            // A body that is not a JSON array throws here, is caught below, and only the built-ins
            // are posted.
            val json = JSONTokener(jsonStr).nextValue() as JSONArray
            for (index in 0 until json.length()) {
                val element = json.getJSONObject(index)
                val urls = element.getJSONObject("urls")

                val sdEnvironment = SDEnvironment(
                    displayName = element.getString("name"),
                    host = urls.getString("web"),
                    graphqlUrl = urls.getString("bff"),
                    relayUrl = urls.getString("mobileApi")
                )
                environments.add(sdEnvironment)
            }
        } catch (e: Exception) {
            // Entries parsed before a failing element stay in the list. With three elements where
            // the second lacks urls, the posted list holds the two built-ins and the first
            // element.
            Sentry.captureException(e)
        }
        result.postValue(Collections.unmodifiableList(environments))
    }

    override fun onFailure(call: Call, e: IOException) {
        // A transport failure posts an empty list, without the built-in environments.
        result.postValue(listOf())
    }
}
