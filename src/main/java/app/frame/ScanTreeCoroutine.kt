package app.frame

import android.net.Uri
import android.provider.DocumentsContract
import app.rename2.MediaItem2
import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of the scan flow: walks the picked tree from its root folder into [collector].
 */
class ScanTreeCoroutine(
    private val treeUri: Uri,
    private val scanner: DocumentScanner,
    private val filters: Filters,
    private val recursive: Boolean,
) : suspend (FlowCollector<MediaItem2>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<MediaItem2>) {
        scanner.scan(collector, treeUri, DocumentsContract.getTreeDocumentId(treeUri), filters, recursive)
    }
}
