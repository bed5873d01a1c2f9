/*
 * Streams an OkHttp response body into a temp file under the app's external downloads directory
 * and reports progress, success or error through the downloadStatus LiveData. onResponse does the
 * first read of up to 100 KiB, then calls writeChunk until the source is exhausted. writeChunk
 * updates the counters, flushes after at least 20 KiB, reads the next chunk and posts the percent.
 * On success the file and activity go to onSuccess; an IOException or a null body is sent to
 * Sentry and posted as an error.
 */
package app.files

import android.content.Context
import android.os.Environment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import kotlin.Function2
import io.sentry.Sentry
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.internal.closeQuietly
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.buffer
import okio.sink

class DownloadCallback(
    private val context: Context,
    private val onSuccess: Function2<File, FragmentActivity, Unit>,
    private val downloadStatus: MutableLiveData<DownloadStatus>,
    private val activity: FragmentActivity
) : Callback {
    private var totalBytes = 0L
    private var lastRead = 0L
    /**
     * Bytes written since the last forced flush; reset to zero once it reaches flushThreshold.
     */
    private var pendingBytes = 0L
    private val chunkSize = 100 * 1024L
    private val flushThreshold = 20 * 1024L
    /**
     * Starts at -1 so the first computed percent, even 0, is always posted.
     */
    private var lastPercent = -1

    override fun onFailure(call: Call, e: IOException) {
        Sentry.captureException(e)
        reportError()
    }

    override fun onResponse(call: Call, response: Response) {
        response.body?.let { body ->
            try {
                // An error status (the file gone meanwhile, a server fault) is a failed download,
                // not a file.
                if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                val file = File.createTempFile(
                    "document center",
                    ".tmp",
                    context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                )
                file.deleteOnExit()
                val outputStream = file.outputStream()
                val sink = outputStream.sink().buffer()
                // Reading straight into the sink's own buffer avoids a copy; emitCompleteSegments
                // then pushes whole segments out to the file.
                val buffer = sink.buffer
                val source = body.source()

                val total = body.contentLength()
                // This first read gives the loop condition a value; each writeChunk consumes
                // lastRead and reads the next chunk, and -1 means end of stream.
                lastRead = source.read(buffer, chunkSize)

                while (lastRead != -1L) {
                    writeChunk(sink, source, buffer, total)
                }
                sink.flush()

                outputStream.closeQuietly()
                sink.closeQuietly()
                source.closeQuietly()
                body.closeQuietly()
                // Success is posted only after all streams are closed, so observers never see a
                // half-written file.
                downloadStatus.postValue(DownloadStatus(state = DownloadStatus.State.STATE_SUCCESS))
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
        downloadStatus.postValue(DownloadStatus(state = DownloadStatus.State.STATE_ERROR))
    }

    private fun writeChunk(sink: BufferedSink, source: BufferedSource, buffer: Buffer, total: Long) {
        totalBytes += lastRead
        pendingBytes += lastRead
        sink.emitCompleteSegments()
        if (pendingBytes >= flushThreshold) {
            pendingBytes = 0L
            sink.flush()
        }
        lastRead = source.read(buffer, chunkSize)
        // contentLength is -1 when the size is unknown, and then no progress is posted.
        if (total != -1L) {
            // Multiplying before dividing keeps integer precision: 150 KiB of 300 KiB gives 100 *
            // 153600 / 307200 = 50.
            val percent = (100 * totalBytes / total).toInt()
            if (percent != lastPercent) {
                lastPercent = percent
                downloadStatus.postValue(
                    DownloadStatus(
                        percent
                    )
                )
            }
        }
    }
}
