package app.filepicker

import android.net.Uri
import app.export.FrameProcessor
import app.export.RenameBatchRunner
import app.frame.DocumentScanner
import app.frame.Filters
import app.frame.ScanTreeCoroutine
import app.rename.StateEffectCollector
import app.rename2.Settings2
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun loadMediaItems(owner: HomeViewModel, treeUri: String, currentSettings: Settings2, rootPath: String?) {
    val inputServiceHolder = owner.inputServiceHolder
    val parsedUri = Uri.parse(treeUri)
    // Filters and flags are read once from currentSettings, so edits made during this run don't
    // affect it.
    // Filters is a Java class: images, videos, PDFs, zips, documents, other files, in this order.
    val filters = Filters(
        currentSettings.includeImages,
        currentSettings.includeVideos,
        currentSettings.includePdfs,
        currentSettings.includeZips,
        currentSettings.includeDocuments,
        currentSettings.includeOtherFiles
    )
    val scanner = inputServiceHolder.documentScanner as DocumentScanner
    val scannerFlow = flow(ScanTreeCoroutine(parsedUri, scanner, filters, currentSettings.processSubfolders))
    
    // Scanning runs in the scanner's own coroutine context
    val rawFlow = scannerFlow.flowOn(scanner.dispatcher)
    
    // flowOn shifts only the upstream, so the rename runner and the collector run in the caller's
    // context. rootPath is the batch's frame text; null falls back to the stored default.
    val finalFlow = RenameBatchRunner(inputServiceHolder.frameProcessor as FrameProcessor, inputServiceHolder.context.contentResolver)
        .run(rawFlow, currentSettings, parsedUri.toString(), rootPath)
    
    // This call suspends until the rename flow completes or fails.
    finalFlow.collect(StateEffectCollector(owner, 6))
}
