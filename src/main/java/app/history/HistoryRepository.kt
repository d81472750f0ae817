package app.history

/**
 * The history repository under the name the frame processor uses; the one class is
 * RenameRecordRepository.
 */
typealias HistoryRepository = app.rename.data.RenameRecordRepository
