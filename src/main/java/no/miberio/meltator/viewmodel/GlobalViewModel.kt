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

    val canScan = MutableLiveData(false)
    val canUpload = MutableLiveData(false)
    val canShare = MutableLiveData(false)
    val canDelete = MutableLiveData(false)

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
     * Only the deep-link data, loading flag, delete flag and user are cleared; scan, upload, share
     * and loginState keep their values.
     */
    fun reset() {
        // deepLinkAuthenticator is lateinit, so this throws if reset runs before it has been
        // assigned.
        deepLinkAuthenticator.deepLinkData = DeepLinkData()
        isLoading.value = false
        canDelete.value = false
        user = null
    }

    /**
     * Each flag is copied from a differently named feature, so canScan follows hasCompanyDocuments
     * and canDelete follows canCreateCompanyMeltaTor.
     */
    fun applyFeatures(features: CheckTokenQuery.Features) {
        canScan.value = features.hasCompanyDocuments
        canUpload.value = features.hasProjectDocuments
        canShare.value = features.hasMachineDocuments
        canDelete.value = features.canCreateCompanyMeltaTor
        deepLinkEnabled.value = features.hasMachineDocuments
    }
}
