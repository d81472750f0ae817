package app.filepicker

import android.net.Uri
import app.export.FrameProcessor
import app.export.RenameBatchRunner
import app.frame.DocumentScanner
import app.frame.Filters
import app.frame.ScanTreeCoroutine
import app.rename.StateEffectCollector
import app.rename.data.SwitchingFlow
import app.rename2.Settings2
import kotlinx.coroutines.flow.flowOn

suspend fun loadMediaItems(owner: HomeViewModel, treeUri: String, currentSettings: Settings2, rootPath: String?) {
    val inputServiceHolder = owner.inputServiceHolder
    val parsedUri = Uri.parse(treeUri)
    val isPro = currentSettings.isPro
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
    val scannerFlow = SwitchingFlow(ScanTreeCoroutine(parsedUri, inputServiceHolder.documentScanner as DocumentScanner, filters, currentSettings.processSubfolders))
    
    // Scanning runs in the scanner's own coroutine context
    val rawFlow = scannerFlow.flowOn((inputServiceHolder.documentScanner as DocumentScanner).dispatcher)
    
    // flowOn shifts only the upstream, so the rename runner and the collector run in the caller's
    // context.
    val finalFlow = SwitchingFlow(RenameBatchRunner(currentSettings, inputServiceHolder.frameProcessor as FrameProcessor, parsedUri.toString(), rootPath, rawFlow, inputServiceHolder.context.contentResolver, isPro))
    
    // This call suspends until the rename flow completes or fails.
    finalFlow.collect(StateEffectCollector(owner, 6))
}
