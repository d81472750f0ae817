/*
 * Writes a framed bitmap as a JPEG and reports the outcome as a SaveResult. With
 * SaveToPictimeFolder it hands the work to the saver's saveBitmap. Otherwise it creates a new
 * document in the folder picked through the Storage Access Framework, writes the JPEG there at
 * quality 92 and deletes that document again if writing fails. Any error thrown inside ends as a
 * FailureResult.
 */
package app.frame

import android.graphics.Bitmap
import android.net.Uri
import android.provider.DocumentsContract
import androidx.documentfile.provider.DocumentFile
import app.rename2.FrameTextMode

internal class SaveBitmapCoroutine(
    private val saveDestination: FrameTextMode,
    private val saver: ImageSaver2,
    private val bitmap: Bitmap,
    private val fileName: String,
    private val targetUri: Uri
) {
    fun save(): SaveResult { return try {
        if (saveDestination == FrameTextMode.SaveToPictimeFolder) {
            saver.saveBitmap(bitmap, saver.ensureJpegName(fileName))
        } else {
            val context = saver.context
            val safeName = saver.ensureJpegName(fileName)
            val treeDocId = DocumentsContract.getTreeDocumentId(targetUri)
            // A document Uri inside the tree names a picked subfolder and is used directly; a bare
            // tree Uri falls back to the tree's root document.
            val dirUri = DocumentsContract.buildDocumentUriUsingTree(
                targetUri,
                if (DocumentsContract.isDocumentUri(context, targetUri))
                    DocumentsContract.getDocumentId(targetUri)
                else treeDocId
            )
            val dirDoc = DocumentFile.fromTreeUri(context, dirUri)!!
            val uniqueName = saver.findUniqueName(dirDoc, safeName)
            val newFileUri = try {
                DocumentsContract.createDocument(
                    context.contentResolver, dirUri, "image/jpeg", uniqueName
                )
            } catch (e: Exception) {
                null
            }
            val newFileDoc = newFileUri?.let { DocumentFile.fromSingleUri(context, it) }
                ?: return FailureResult("نمی‌تونم فایل فریم رو بسازم")
            // The return inside getOrElse leaves save itself, after trying to delete the partial
            // file; a missing output stream counts as a failed write.
            val writeOk = runCatching {
                context.contentResolver.openOutputStream(newFileDoc.uri)?.use { os ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 92, os)
                } ?: false
            }.getOrElse { t ->
                runCatching { newFileDoc.delete() }
                return FailureResult(t.message ?: "خطای نوشتن فریم")
            }
            if (!writeOk) {
                newFileDoc.delete()
                return FailureResult("ذخیره JPEG ناموفق بود")
            }
            SuccessResult(newFileDoc.uri)
        }
    } catch (t: Throwable) {
        FailureResult(t.message ?: t::class.java.simpleName)
    } }
}
