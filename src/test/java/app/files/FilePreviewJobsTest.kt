package app.files

import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import kotlinx.coroutines.runBlocking
import no.miberio.meltator.model.File
import no.miberio.meltator.model.Handbook
import no.miberio.meltator.networking.GraphQLResult
import no.miberio.meltator.view.overview.OverviewFragment
import no.miberio.meltator.view.PdfViewerFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer
import java.util.UUID

/** Issue 11 from MainActivity against the stand-in: tap a file or handbook in a folder (jobs 18-21). */
@RunWith(RobolectricTestRunner::class)
class FilePreviewJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val app = StandInServer()

    /** Logs in and makes the folder screen's tap on the node (MeltaTorFragment.onNodeClick) from the Documents tab,
     *  with the node fetched through the app, until the folder list can be tapped (issue 10). */
    private fun tap(nodeId: String) {
        app.openDocuments(compose)
        val overview = fragment(OverviewFragment::class.java)!!
        val node = runBlocking { overview.filePreviewViewModel.repository.fetchNodeById(UUID.fromString(nodeId)) }
        app.onActivity { activity ->
            when (val n = (node as GraphQLResult.Success).data) {
                is File -> overview.filePreviewer.previewFile(n, activity, overview.filePreviewViewModel, overview.overviewListener) {}
                is Handbook -> overview.filePreviewer.openHandbook(activity, activity.activityResultRegistry.register("handbook",
                    ActivityResultContracts.StartActivityForResult()) { overview.filePreviewer.onHandbookResult(activity, it) }, n)
                else -> throw AssertionError(n.toString())
            }
        }
    }

    private fun <T> fragment(type: Class<T>): T? = app.onActivity { a ->
        (a.supportFragmentManager.fragments + a.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments })
            .filterIsInstance(type).firstOrNull()
    }

    @Test
    fun pdfIsDownloadedAndShownAndClosingDeletesIt() {
        tap("a1b2c3d4-0001-4000-8000-000000001111")
        app.waitFor { fragment(PdfViewerFragment::class.java)?.view != null }
        val file = fragment(PdfViewerFragment::class.java)!!.file
        val stored = app.server.store.revisions[UUID.fromString("a1b2c3d4-0001-4000-8000-00000000f111")]!!.second.bytes
        assertArrayEquals(stored, file.readBytes())
        app.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        app.waitFor { fragment(PdfViewerFragment::class.java) == null }
        assertFalse(file.exists())
    }
}
