package files

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.history.UndoBatchUseCase
import app.rename.data.RenameRecordRepository
import app.rename2.RenameBatch
import app.rename2.RenameRecord
import app.settings.SettingsRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * A batch was removed from the history; the history screen says so (StateEffectCollector kind 5).
 */
object BatchRemoved

/**
 * View model of the history route (HistoryViewModel): the past batches, newest first, their
 * records, undo and removal. Each undo or removal publishes its outcome on [messages].
 */
class FilesViewModel(
    private val recordRepository: RenameRecordRepository,
    private val undoBatch: UndoBatchUseCase,
    private val settingsRepository: SettingsRepository,
) : ViewModel() {

    val batches: StateFlow<List<RenameBatch>> = recordRepository
        .observeBatches()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    private val _messages = MutableSharedFlow<Any>(extraBufferCapacity = 8)

    /** UndoResult after an undo, BatchRemoved after a removal. */
    val messages: SharedFlow<Any> = _messages.asSharedFlow()

    private val _busyBatch = MutableStateFlow<Long?>(null)

    /** The batch whose undo is running, if any; its buttons are disabled meanwhile. */
    val busyBatch: StateFlow<Long?> = _busyBatch.asStateFlow()

    private val _recordsVersion = MutableStateFlow(0)

    /** Grows after each undo, so the shown records are loaded again. */
    val recordsVersion: StateFlow<Int> = _recordsVersion.asStateFlow()

    suspend fun loadRecords(batchId: Long): List<RenameRecord> = recordRepository.loadRecords(batchId)

    /** Renames the batch's files back to their original names and marks their records undone. */
    fun undo(batch: RenameBatch) {
        if (_busyBatch.value != null) return
        _busyBatch.value = batch.id
        viewModelScope.launch {
            try {
                val result = undoBatch(batch.id)
                _recordsVersion.value++
                _messages.emit(result)
            } finally {
                _busyBatch.value = null
            }
        }
    }

    /** Drops the batch and its records from the history; the files stay as they are. */
    fun remove(batch: RenameBatch) {
        viewModelScope.launch {
            recordRepository.deleteBatch(batch.id)
            _messages.emit(BatchRemoved)
        }
    }
}
