/*
 * Copies the content behind a source URI into a fixed subfolder of the shared Pictures directory
 * and returns the new item's Uri. saveToPictures moves the work onto the IO dispatcher and chooses
 * a path by API level: MediaStore with a pending row on Android 10 and later, or direct file
 * writes before that. Both paths avoid name clashes by adding "_N" before the extension. Both read
 * the source through the ContentResolver. If the copy fails, both remove the partly written
 * target. Every error is returned as a Failure holding a message, and nothing is thrown to the
 * caller.
 */
package app.frame

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

// ── Image Saver ───────────────────────────────────────────────────────────────
// Copies a source URI to the public Pictures/Pictime/ folder, using the
// MediaStore API with ContentResolver streams on Android 10+ and the plain
// file API on older versions.

class ImageSaver(
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Saves a file from sourceUri to Pictures/Pictime/[fileName].
     *
     * [sourceUri] — URI of the content to copy.
     * [fileName]  — final file name.
     * [mimeType]  — MIME type of the file.
     *
     * Automatically appends a numeric suffix if a file with the same name
     * already exists (e.g. "photo.jpg" → "photo_1.jpg" → "photo_2.jpg").
     */
    suspend fun saveToPictures(
        sourceUri: Uri,
        fileName: String,
        mimeType: String
    ): ScanResult {
        // Any Throwable from either path, including failed MediaStore queries in
        // displayNameExists, becomes a Failure. It uses the exception message, or the class name
        // if the message is null.
        return withContext(ioDispatcher) {
            try {
                // API 29 (Q) is the first level where RELATIVE_PATH and IS_PENDING exist, so the
                // MediaStore path is used only from there on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    saveViaMediaStore(sourceUri, fileName, mimeType)
                } else {
                    saveViaFileApi(sourceUri, fileName, mimeType)
                }
            } catch (t: Throwable) {
                Failure(t.message ?: t::class.java.simpleName)
            }
        }
    }

    // ── Android 10+ (Scoped Storage — MediaStore API) ─────────────────────────

    private fun saveViaMediaStore(
        sourceUri: Uri,
        fileName: String,
        mimeType: String
    ): ScanResult {
        val contentResolver = context.contentResolver

        // The collection comes from the MIME prefix. For example, "image/png" goes to Images,
        // "video/mp4" goes to Video, and "application/pdf" falls through to Files.
        val collection = when {
            mimeType.startsWith("image/") ->
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            mimeType.startsWith("video/") ->
                MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            else ->
                MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        }

        // Avoid name clashes in MediaStore for the target relative path.
        // Up to 999 suffixes are tried; if all are taken the original name is kept.
        var uniqueName = fileName
        // This must stay equal to the literal in displayNameExists. Otherwise the clash check
        // would look in a different folder than the one the insert writes to.
        val relPath = "Pictures/Pictime/"
        if (displayNameExists(collection, uniqueName)) {
            // Requiring dotIndex > 0 means a name like ".hidden" has no extension. In "a.b.jpg",
            // only ".jpg" is split off, giving base "a.b".
            val dotIndex = uniqueName.lastIndexOf('.')
            val base = if (dotIndex > 0) uniqueName.substring(0, dotIndex) else uniqueName
            val ext = if (dotIndex > 0) uniqueName.substring(dotIndex) else ""
            var counter = 1
            do {
                // The first candidate is "photo_1.jpg". The while condition pre-increments, so
                // "_999" is the last name tried.
                val candidate = "${base}_$counter$ext"
                if (!displayNameExists(collection, candidate)) {
                    uniqueName = candidate
                    break
                }
            } while (++counter <= 999)
        }

        // IS_PENDING = 1 keeps the new row hidden from other apps until the bytes are written and
        // the flag is cleared below.
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, uniqueName)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.MediaColumns.RELATIVE_PATH, relPath)
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }

        // If insert returns null, no row was created, so nothing needs cleanup before returning
        // the Failure.
        val targetUri = contentResolver.insert(collection, values)
            ?: return Failure("\u0646\u0645\u06cc\u200c\u062a\u0648\u0646\u0645 \u0641\u0627\u06cc\u0644 \u0645\u0642\u0635\u062f \u0631\u0648 \u062f\u0631 Pictures/Pictime \u0628\u0633\u0627\u0632\u0645")

        // The nested use blocks close the output stream before the input stream. Both are closed
        // before the pending flag is cleared.
        return try {
            (contentResolver.openInputStream(sourceUri)
                ?: throw IOException("openInputStream returned null")).use { source ->
                (contentResolver.openOutputStream(targetUri)
                    ?: throw IOException("openOutputStream returned null")).use { out: OutputStream ->
                    source.copyTo(out)
                }
            }

            // If clearing IS_PENDING fails, the error is swallowed and Success is still returned,
            // so the item may stay pending.
            try {
                val pendingValues = ContentValues()
                pendingValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                contentResolver.update(targetUri, pendingValues, null, null)
            } catch (_: Throwable) { /* best-effort */ }

            Success(targetUri)
        } catch (e: Throwable) {
            // The inserted row is deleted so a half-copied entry does not remain. A failure during
            // the delete is ignored so the original error is what gets reported.
            try { contentResolver.delete(targetUri, null, null) }
            catch (_: Throwable) { /* best-effort cleanup */ }
            Failure(e.message ?: "\u062e\u0637\u0627\u06cc \u06a9\u067e\u06cc \u0628\u0627\u06cc\u062a\u200c\u0647\u0627")
        }
    }

    /**
     * A name counts as taken only if a row with the same display name exists under the same
     * relative path. A null cursor counts as not taken.
     */
    private fun displayNameExists(collection: Uri, displayName: String): Boolean {
        val projection = arrayOf(MediaStore.MediaColumns._ID)
        val selection = "${MediaStore.MediaColumns.DISPLAY_NAME} = ? AND " +
                        "${MediaStore.MediaColumns.RELATIVE_PATH} = ?"
        val selectionArgs = arrayOf(displayName, "Pictures/Pictime/")
        // The return inside use exits the whole function, and use still closes the cursor on the
        // way out.
        context.contentResolver.query(collection, projection, selection, selectionArgs, null)
            ?.use { cursor ->
                return cursor.count > 0
            }
        return false
    }

    // ── Android < 10 (Legacy file API) ────────────────────────────────────────

    @Suppress("DEPRECATION")
    private fun saveViaFileApi(
        sourceUri: Uri,
        fileName: String,
        mimeType: String
    ): ScanResult {
        val picturesDir =
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            )
        val pictimeDir = File(picturesDir, "Pictime")

        // This fails only if the folder is missing and mkdirs cannot create it. An existing folder
        // skips creation.
        if (!pictimeDir.exists() && !pictimeDir.mkdirs()) {
            return Failure("\u0646\u0645\u06cc\u200c\u062a\u0648\u0646\u0645 \u067e\u0648\u0634\u0647\u0654 Pictures/Pictime \u0631\u0648 \u0628\u0633\u0627\u0632\u0645 \u2014 \u0627\u062d\u062a\u0645\u0627\u0644\u0627\u064b \u0627\u062c\u0627\u0632\u0647\u0654 \u0646\u0648\u0634\u062a\u0646 \u062f\u0627\u062f\u0647 \u0646\u0634\u062f\u0647")
        }

        var uniqueName = fileName
        // Unlike the MediaStore path, this loop has no cap. It keeps counting from "_1" until
        // File.exists reports a free name.
        if (File(pictimeDir, uniqueName).exists()) {
            val dotIndex = uniqueName.lastIndexOf('.')
            val base = if (dotIndex > 0) uniqueName.substring(0, dotIndex) else uniqueName
            val ext = if (dotIndex > 0) uniqueName.substring(dotIndex) else ""
            var counter = 1
            do {
                uniqueName = "${base}_$counter$ext"
                counter++
            } while (File(pictimeDir, uniqueName).exists())
        }

        val targetFile = File(pictimeDir, uniqueName)

        return try {
            (context.contentResolver.openInputStream(sourceUri)
                ?: throw IOException("openInputStream returned null")).use { source ->
                FileOutputStream(targetFile).use { out ->
                    source.copyTo(out)
                }
            }

            try {
                // The scan registers the new file with the media index. A null callback means the
                // result is neither awaited nor checked.
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(targetFile.absolutePath),
                    arrayOf(mimeType),
                    null
                )
            } catch (_: Throwable) { /* scanning is best-effort */ }

            Success(Uri.fromFile(targetFile))
        } catch (e: Throwable) {
            // The partial file is removed on failure. The boolean result of delete is ignored.
            targetFile.delete()
            Failure(e.message ?: "\u062e\u0637\u0627\u06cc \u06a9\u067e\u06cc \u0628\u0627\u06cc\u062a\u200c\u0647\u0627")
        }
    }
}
