package stubs.server

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.settings.SDEnvironments
import no.miberio.meltator.model.SDEnvironment
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/** Starts the GraphQL stand-in for each test and saves it as the app's server environment. */
class StandInServer : ExternalResource() {
    val server = StubServer()

    override fun before() {
        server.start(0)
        SDEnvironments.store.saveEnvironment(
            ApplicationProvider.getApplicationContext(),
            SDEnvironment("stand-in", server.webUrl, server.bffUrl, server.mobileApiUrl)
        )
        shadowOf(Looper.getMainLooper()).idle()
    }

    override fun after() = server.stop()
}
