package app.files

import android.content.Context
import android.os.Environment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.b0_2
import app.functions.Function2
import io.sentry.Sentry
import java.io.File
import java.io.IOException
import o9.a0_2
import o9.s_2
import z.l0_2

class DownloadCallback(
    private val context: Context,
    private val onSuccess: Function2<File, FragmentActivity, Unit>,
    private val downloadStatus: b0_2<DownloadStatus>,
    private val activity: FragmentActivity
) : c9.e {
    /**
     * Running totals across chunks; lastPercent starts at -1 so the first computed percentage is
     * always reported.
     */
    private var totalBytes = 0L
    private var lastRead = 0L
    private var pendingBytes = 0L
    /**
     * Reads up to 100 KiB per read and flushes once at least 20 KiB is pending.
     */
    private val chunkSize = 100 * 1024L
    private val flushThreshold = 20 * 1024L
    private var lastPercent = -1

    override fun a(call: c9.d_2, e: IOException) {
        Sentry.captureException(e)
        reportError()
    }

    override fun b(call: c9.d_2, response: c9.b0_2) {
        response.q?.let { body ->
            try {
                val file = File.createTempFile(
                    "document center",
                    ".tmp",
                    context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                )
                // The temp file is removed when the process exits, so the success callback must
                // use it before then.
                file.deleteOnExit()
                val outputStream = file.outputStream()
                val sink = l0_2.u(o9.q_2(outputStream, a0_2()))
                val buffer = (sink as s_2).k
                val source = body.j()

                val total = body.c()
                // The first read happens here; each writeChunk call performs the next read, and -1
                // marks the end of the body.
                lastRead = source.N(buffer, chunkSize)

                while (lastRead != -1L) {
                    writeChunk(sink, source, buffer, total)
                }
                sink.flush()

                // Streams are closed only on success; an IOException skips these closes and goes
                // to the error report.
                d9.c_2.c(outputStream)
                d9.c_2.c(sink)
                d9.c_2.c(source)
                d9.c_2.c(body)
                // Success is posted before onSuccess runs, so observers see it even if the
                // callback is slow.
                downloadStatus.k(DownloadStatus(state = DownloadStatus.State.STATE_SUCCESS))
                onSuccess(file, activity)
            } catch (e: IOException) {
                Sentry.captureException(e)
                reportError()
            }
        } ?: run {
            Sentry.captureMessage("Response body is null: $response")
            reportError()
        }
    }

    private fun reportError() {
        downloadStatus.k(DownloadStatus(state = DownloadStatus.State.STATE_ERROR))
    }

    private fun writeChunk(sink: o9.f_2, source: o9.g_2, buffer: o9.e, total: Long) {
        totalBytes += lastRead
        pendingBytes += lastRead
        (sink as s_2).a()
        // Example: five 5 KiB reads reach 25 KiB pending, which passes the 20 KiB threshold and
        // forces a flush.
        if (pendingBytes >= flushThreshold) {
            pendingBytes = 0L
            sink.flush()
        }
        lastRead = source.N(buffer, chunkSize)
        // A total of -1 means the length is unknown, so no percentage is reported.
        if (total != -1L) {
            // Example: 51200 of 204800 bytes gives 25; a status is posted only when the whole
            // percent value changes.
            val percent = (100 * totalBytes / total).toInt()
            if (percent != lastPercent) {
                lastPercent = percent
                downloadStatus.k(
                    DownloadStatus(
                        percent
                    )
                )
            }
        }
    }
}
