package no.miberio.meltator.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.files.DeepLinkHandler
import app.graphql.CheckTokenQuery
import app.meltator.remote.toUser
import no.miberio.meltator.model.DeepLinkData
import no.miberio.meltator.model.SharedLoginState
import no.miberio.meltator.model.User

class GlobalViewModel : ViewModel() {

    lateinit var deepLinkAuthenticator: DeepLinkHandler
    var user: User? = null
    val isLoading = MutableLiveData(false)

    val loginState = MutableLiveData(SharedLoginState.INVALID)

    val hasCompanyDocuments = MutableLiveData(false)
    val hasProjectDocuments = MutableLiveData(false)
    val hasMachineDocuments = MutableLiveData(false)
    val canCreateCompanyMeltaTor = MutableLiveData(false)

    /** Set once a login has gone all the way through. */
    @JvmField val loginCompleted = MutableLiveData(false)
    /** Whether links to machine document centres are followed (the machine documents feature). */
    @JvmField val deepLinkEnabled = MutableLiveData(false)

    /** The signed-in user from CheckToken, with the features it may use. */
    fun setUser(self: CheckTokenQuery.Self) {
        user = self.toUser()
        applyFeatures(self.features)
    }

    /**
     * Only the deep-link data, loading flag, canCreateCompanyMeltaTor and user are cleared; the
     * documents features and loginState keep their values.
     */
    fun reset() {
        // deepLinkAuthenticator is lateinit, so this throws if reset runs before it has been
        // assigned.
        deepLinkAuthenticator.deepLinkData = DeepLinkData()
        isLoading.value = false
        canCreateCompanyMeltaTor.value = false
        user = null
    }

    /**
     * Each flag is copied from the feature of the same name; deepLinkEnabled follows
     * hasMachineDocuments too.
     */
    fun applyFeatures(features: CheckTokenQuery.Features) {
        hasCompanyDocuments.value = features.hasCompanyDocuments
        hasProjectDocuments.value = features.hasProjectDocuments
        hasMachineDocuments.value = features.hasMachineDocuments
        canCreateCompanyMeltaTor.value = features.canCreateCompanyMeltaTor
        deepLinkEnabled.value = features.hasMachineDocuments
    }
}
