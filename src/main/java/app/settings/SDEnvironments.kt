/*
 * Keeps the selected backend environment. Saving writes its URLs to the miberio-dc preferences and
 * publishes it through a LiveData that starts empty, and three predefined environments are offered
 * as choices.
 */
package app.settings

import android.content.Context

import androidx.lifecycle.MutableLiveData

import no.miberio.meltator.model.SDEnvironment

object SDEnvironments {

    object store {
        fun saveEnvironment(context: Context, environment: SDEnvironment) {
            // This is the same preferences file that Settings uses for login data.
            val editor = context.getSharedPreferences("miberio-dc", Context.MODE_PRIVATE).edit()
            editor.putString("URL_WEB", environment.webUrl)
            editor.putString("URL_MOBILE_API", environment.mobileApiUrl)
            editor.putString("URL_BFF", environment.bffUrl)
            editor.apply()

            // postValue delivers on the main thread later, so observers see the new value only
            // after this returns, and it may be called from any thread.
            _environment.postValue(environment)
        }
    }


    /**
     * Starts without an environment
     */
    private val _environment = MutableLiveData<SDEnvironment>()
    /**
     * Exposes the mutable LiveData itself, so observers and any other holder can also set it.
     */
    val environmentData: MutableLiveData<SDEnvironment> get() = _environment


    /**
     * The same as store.saveEnvironment, as MainActivity calls it.
     */
    fun saveEnvironment(context: Context, environment: SDEnvironment) = store.saveEnvironment(context, environment)

    val productionNo = SDEnvironment(
        "production-no",
        "https://web.prod-no.example/",
        "https://bff2.prod-no.example/",
        "https://mobileapi.prod-no.example/"
    )

    val productionSwe = SDEnvironment(
        "production-swe",
        "https://web.prod-se.example/",
        "https://bff2.prod-se.example/",
        "https://mobileapi.prod-se.example/"
    )

    val master = SDEnvironment(
        "master",
        "https://master-web.example",
        "https://master-bff.example",
        "https://master-mobileapi.example"
    )

}
