package app.history

import android.net.Uri
import app.frame.DocumentChecker
import app.frame.Failure
import app.frame.Success
import app.rename.data.RenameRecordRepository

/**
 * Restores the original names of one batch. Each record's uri is the renamed file's own, so the
 * file is renamed back through the document checker; a success marks the record undone. A file
 * that is gone or can't be renamed counts as failed and the rest go on.
 */
class UndoBatchUseCase(
    private val repository: RenameRecordRepository,
    private val documentChecker: DocumentChecker,
) {
    suspend operator fun invoke(batchId: Long): UndoResult {
        // Records already undone are skipped, so a batch can't be undone twice.
        val active = repository.loadRecords(batchId).filter { !it.undone }
        var successCount = 0
        var failureCount = 0
        for (record in active) {
            when (documentChecker.renameDocument(Uri.parse(record.mediaUri), record.originalName)) {
                is Success -> {
                    repository.markUndone(record.id)
                    successCount++
                }
                is Failure -> failureCount++
            }
        }
        return UndoResult(active.size, successCount, failureCount)
    }
}
