// Stand-in for the Android device that hosts the app: README's start command runs this under Robolectric.
// It starts the GraphQL server stand-in, points the app's environment at it (the miberio-dc settings that
// MainActivity reads, and the environments list's setting), launches MeltaTorApp with MainActivity and saves a screenshot of the screen it reaches.
package stubs.launcher

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.test.core.app.ApplicationProvider
import app.meltator.remote.EnvironmentRemoteSource
import no.miberio.meltator.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {

    @Test
    fun start() {
        val server = StubServer()
        server.start(Integer.getInteger("stub.port", 0))
        EnvironmentRemoteSource.environmentsUrl = server.environmentsUrl
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("miberio-dc", Context.MODE_PRIVATE)
            .edit().putString("URL_WEB", server.webUrl).putString("URL_BFF", server.bffUrl)
            .putString("URL_MOBILE_API", server.mobileApiUrl).commit()
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            ShadowLooper.idleMainLooper()
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val file = File(System.getProperty("start.screenshot", "target/start-screen.png"))
            file.parentFile?.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("StartApp: ${activity.javaClass.simpleName} against ${server.bffUrl}; screen saved to $file")
        } finally {
            server.stop()
        }
    }
}
