package app.frame

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.util.Log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class DocumentChecker(
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher
) {

    // ── Rename a document via SAF ─────────────────────────────────────────────
    // Uses DocumentsContract.renameDocument(). The returned URI is the NEW uri
    // of the renamed file (different from the original), so the caller must
    // update its references.
    //
    // When the provider returns null, the expected new URI is queried to verify
    // whether the file was actually renamed.
    suspend fun renameDocument(uri: Uri, newName: String): ScanResult = withContext(ioDispatcher) {
        // Compute what the renamed URI should look like so we can verify even
        // when the provider returns null.
        val expectedUri: Uri? = try {
            val authority = uri.authority
            if (authority != null) {
                // Both calls throw for a URI that is not tree-based. The catch below then sets
                // expectedUri to null, which disables the fallback check.
                val originalDocId   = DocumentsContract.getDocumentId(uri)
                val originalTreeDocId = DocumentsContract.getTreeDocumentId(uri)
                val slashIdx = originalDocId.lastIndexOf('/')
                // Keeps the parent part of the ID, including the last '/', and appends newName.
                // For example, "primary:DCIM/a.jpg" with "b.jpg" gives "primary:DCIM/b.jpg". With
                // no slash the new ID is just newName.
                val baseId = if (slashIdx >= 0) originalDocId.substring(0, slashIdx + 1) else ""
                val expectedDocId = baseId + newName
                DocumentsContract.buildDocumentUriUsingTree(
                    DocumentsContract.buildTreeDocumentUri(authority, originalTreeDocId),
                    expectedDocId
                )
            } else {
                null
            }
        } catch (e: Exception) {
            Log.w("PictimeRenamer", "Could not build expected renamed uri for: $uri", e)
            null
        }

        try {
            // The returned URI replaces the old one, which may stop resolving after the rename.
            val newUri = DocumentsContract.renameDocument(context.contentResolver, uri, newName)
            if (newUri != null) {
                Log.d("PictimeRenamer", "Renamed: $uri → $newName")
                Success(newUri)
            } else if (expectedUri != null && documentExists(expectedUri)) {
                // Provider returned null but the file was actually renamed.
                Log.d("PictimeRenamer", "Renamed (provider returned null, verified): $uri → $newName")
                Success(expectedUri)
            } else {
                Log.w("PictimeRenamer", "renameDocument returned null and new uri not found: $uri → $newName")
                Failure("\u0633\u06cc\u0633\u062a\u0645 \u0639\u0627\u0645\u0644 \u062a\u063a\u06cc\u06cc\u0631 \u0646\u0627\u0645 \u0631\u0648 \u0627\u0646\u062c\u0627\u0645 \u0646\u062f\u0627\u062f")
            }
        } catch (e: Exception) {
            // Exception thrown — verify whether the rename still took effect.
            if (expectedUri != null && documentExists(expectedUri)) {
                Log.w("PictimeRenamer", "Rename threw but file was actually renamed: $uri → $newName", e)
                Success(expectedUri)
            } else {
                Log.e("PictimeRenamer", "Rename truly failed: $uri → $newName", e)
                // Each exception type maps to its own user message, and only the last two include
                // the exception text.
                Failure(
                    when (e) {
                        is UnsupportedOperationException ->
                            "\u0627\u06cc\u0646 \u0646\u0648\u0639 \u067e\u0648\u0634\u0647 \u0627\u0632 \u062a\u063a\u06cc\u06cc\u0631 \u0646\u0627\u0645 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0646\u0645\u06cc\u200c\u06a9\u0646\u0647"
                        is SecurityException ->
                            "\u062f\u0633\u062a\u0631\u0633\u06cc \u0646\u0648\u0634\u062a\u0646 \u0628\u0647 \u0641\u0627\u06cc\u0644 \u062f\u0627\u062f\u0647 \u0646\u0634\u062f\u0647"
                        is IllegalStateException ->
                            "\u0641\u0627\u06cc\u0644 \u06cc\u0627 \u067e\u0648\u0634\u0647 \u0645\u0639\u062a\u0628\u0631 \u0646\u06cc\u0633\u062a: ${e.message}"
                        else ->
                            "\u062e\u0637\u0627\u06cc \u0646\u0627\u0634\u0646\u0627\u062e\u062a\u0647: ${e.message ?: e.javaClass.simpleName}"
                    }
                )
            }
        }
    }

    // Checks whether a document URI exists.
    private fun documentExists(uri: Uri): Boolean {
        return try {
            // The result is true only when the cursor has at least one row. A null cursor or any
            // exception yields false.
            context.contentResolver.query(
                uri,
                arrayOf("document_id"),
                null, null, null
            )?.use { cursor ->
                cursor.moveToFirst()
            } ?: false
        } catch (_: Exception) {
            false
        }
    }
}
