package app.upload

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap

/**
 * A file picked for upload: where to read its bytes (uri), the name it gets in the folder and its
 * MIME type, which becomes the upload's media type.
 */
sealed class UploadableFile {
    abstract val uri: Uri?
    abstract val fileName: String?
    abstract val mimeType: String?

    /** A photo taken with the camera, or another file of the app's own. */
    class FileImpl(val file: java.io.File) : UploadableFile() {
        override val uri: Uri? = Uri.fromFile(file)
        override val fileName: String? = file.name
        override val mimeType: String? =
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
    }

    /** A document from the system picker: name and type come from its content provider. */
    class UriImpl(context: Context, override val uri: Uri) : UploadableFile() {
        override val fileName: String? = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment
        override val mimeType: String? = context.contentResolver.getType(uri)
    }
}
