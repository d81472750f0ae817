// AbortFlowException is internal to kotlinx.coroutines.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.rename

import app.export.BatchDone
import app.export.BatchError
import app.export.ExportState
import app.export.BatchStarted
import app.export.Renaming
import app.filepicker.HomeDone
import app.filepicker.HomeFailure
import app.filepicker.HomeMessage
import app.filepicker.HomeRenaming
import app.filepicker.ScanViewModel
import app.format.localizeNumber
import app.history.UndoResult
import app.layout.MessageSink
import files.BatchRemoved
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * Dispatches on kind, and target must have the type that kind casts to, or the cast throws
 * ClassCastException.
 */
class StateEffectCollector(
    val target: Any,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Forwards every value into the producer channel; send suspends while the channel
            // cannot accept it.
            0 -> (target as ProducerScope<Any?>).send(value)
            // Kinds 1 to 3 were library collectors merged in here (DataStore's cached store,
            // a slider's value, a fragment's API 34 start); the libraries run their own, and
            // their types are not in the project. Their bodies stay as they were:
            // 1 -> {
            //     val viewModel = target as CachedStore

            //     // A rescan is requested only once the state has left Empty.
            //     if (viewModel.state.currentState !is Empty) {
            //         viewModel.startScan(true)
            //     }
            // }
            // // Any Number is accepted and narrowed to Float before it reaches the slider.
            // 2 -> (target as ComponentFactory).slider.set((value as Number).toFloat())
            // 3 -> {
            //     val fragment = target as CalendarSets

            //     // Api34Impl is called only on API 34 and later; older devices skip this step.
            //     if (Build.VERSION.SDK_INT >= 34) {
            //         Api34Impl.start(fragment.owner(), fragment.view as View)
            //     }
            // }
            4 -> {
                // Keeps the first value and stops the upstream collection.
                (target as kotlin.jvm.internal.Ref.ObjectRef<Any?>).element = value
                // The exception carries this collector so the abort can be matched to its own
                // collection.
                throw AbortFlowException(this)
            }
            5 -> (target as MessageSink).show(
                when (val item = value) {
                    is UndoResult -> {
                        // A zero total gets its own message, and the other counts are not read.
                        if (item.totalCount == 0) {
                            "این batch قبلاً بازگردانی شده — رکورد فعالی نمونده"
                        } else {
                            val undoneText = localizeNumber(item.successCount.toString())
                            // No failures shows only the success count. Failures with no successes
                            // get a separate message. A mix such as 3 succeeded of 5 with 2 failed
                            // shows all three numbers.
                            when (item.failureCount) {
                                0 -> "✓ $undoneText نام بازگردانده شد"
                                else -> if (item.successCount == 0) {
                                    "هیچ نامی بازگردانده نشد — احتمالاً فایل\u200cها جابجا شدن"
                                } else {
                                    "$undoneText از ${localizeNumber(item.totalCount.toString())} موفق، " +
                                        "${localizeNumber(item.failureCount.toString())} ناموفق"
                                }
                            }
                        }
                    }

                    is BatchRemoved -> "از تاریخچه حذف شد"
                    else -> throw IllegalArgumentException("StateEffectCollector kind 5: $value")
                },
            )

            else -> {
                val viewModel = target as ScanViewModel

                when (val result = value as ExportState) {
                    is BatchStarted ->
                        Unit

                    is Renaming -> {
                        // Copying keeps every other field of the UI state unchanged.
                        viewModel.uiState.value = viewModel.uiState.value.copy(
                            renameStatus = HomeRenaming(result.current, result.fileName),
                        )
                    }

                    is BatchDone -> {
                        // An all-zero batch (no successes, failures or skips) counts as failure,
                        // not as done.
                        if (result.success == 0 && result.failure == 0 && result.skipped == 0) {
                            viewModel.uiState.value = viewModel.uiState.value.copy(
                                renameStatus = HomeFailure,
                            )
                        } else {
                            viewModel.uiState.value = viewModel.uiState.value.copy(
                                renameStatus = HomeDone(
                                    successCount = result.success,
                                    failureCount = result.failure,
                                    skippedCount = result.skipped,
                                    failureReasons = result.failureReasons,
                                    skippedReasons = result.skippedReasons,
                                ),
                            )
                        }
                    }

                    is BatchError -> {
                        // A throwable without a message falls back to fixed text.
                        viewModel.uiState.value = viewModel.uiState.value.copy(
                            renameStatus = HomeMessage(result.throwable.message ?: "خطای ناشناخته"),
                        )
                    }
                }
            }
        }
    }
}
