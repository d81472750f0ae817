// Compose ui and sentry replay keep the classes these steps run on internal; see UiTaskMembers.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import actions.ComposeAction
import android.content.Context
import android.os.Trace
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.platform.AndroidComposeView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import back.BackCallbackHelper
import back.DelayedRunnable
import collections.CollectionUtils
import com.lorvavo.app.ViewComponentBuilderImpl
import compose.ComposeHost
import compose.SemanticsRecord
import compose.SemanticsSnapshot
import contentcapture.ContentCaptureManager
import errors.ImageKt
import io.sentry.android.replay.ReplayIntegration
import io.sentry.android.replay.WindowRecorder
import io.sentry.android.replay.capture.BufferCaptureStrategy
import ir.tapsell.mediation.billboard.internal.tpslev
import ir.tapsell.mediation.billboard.internal.tpslhs
import ir.tapsell.sdk.core.TapsellAdvertisingIdProvider
import ir.tapsell.sdk.tpslam
import java.io.File
import jobs.FrameCallback
import keyboard.KeyboardHolder
import kotlin.Lazy
import lifecycle.LifecycleEvent
import semantics.SemanticsProperties
import tasks.PendingTask
import text.AnnotatedText
import textinput.InputCommand
import textinput.InputConnectionSession

// Runs one of several deferred single-argument UI actions, selected by id.
class UiTaskRunnable(val m: Any?, val id: Int) : Runnable {
    /**
     * Ids 0, 5, 9, 13 to 16 and 18 cast m to a nullable type and accept a null m at the cast. The
     * other ids throw when m is null.
     */
    override fun run() {
        // Ids 0 to 19 are matched explicitly. Any other id, including negatives, takes the else
        // branch.
        when (id) {
            0 -> TapsellAdvertisingIdProvider.c(m as Context?)
            1 -> {
                val view = m as AndroidComposeView
                // The flag is reset before the check, so it stays false even if the throw below
                // fires.
                view.z0_3 = false
                // The stored event must be present: a null one throws NullPointerException here. A
                // present event that is not a hover exit throws IllegalStateException below,
                // before it is passed on.
                val lastEvent = view.t0_3!!
                // 10 is MotionEvent.ACTION_HOVER_EXIT
                if (lastEvent.actionMasked != 10) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                view.C(lastEvent)
            }
            2 -> {
                val host = m as ComposeHost
                // Each step has its own trace section. endSection is in finally, so a throw inside
                // the step does not leave the section open.
                Trace.beginSection("measureAndLayout")
                try {
                    host.view.p(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    host.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }
                // The scheduled flag is cleared only after both steps return. If either throws, it
                // keeps its value.
                host.semanticsCheckScheduled = false
            }
            3 -> {
                val owner = m as ProcessLifecycleOwner
                // The field set true here is read again after ON_PAUSE is handled. ON_STOP is sent
                // only if it is still true then, so anything that clears it during the ON_PAUSE
                // dispatch suppresses the stop.
                owner.a = true
                val event = LifecycleEvent.ON_PAUSE
                val registry = owner.b
                registry.handleLifecycleEvent(event)
                if (owner.a) {
                    registry.handleLifecycleEvent(LifecycleEvent.ON_STOP)
                }
            }
            4 -> (m as PendingTask).execute()
            5 -> {
                // A null job is skipped. Otherwise it is cancelled with a null cause.
                val job = m as FrameCallback?
                job?.cancel(null)
            }
            6 -> {
                val session = m as InputConnectionSession
                // pendingTask is cleared before the queue is drained, so the session no longer
                // holds this task once it starts.
                session.pendingTask = null
                val commands = session.commands
                val size = commands.size
                // Both stay null when no command sets them, which later means no restart and no
                // keyboard change.
                var startInput: Boolean?
                var showKeyboard: Boolean?
                if (size > 0) {
                    val content = commands.content
                    var i = 0
                    startInput = null
                    showKeyboard = null
                    // Collapse the queued commands into the final input and keyboard state.
                    do {
                        val command = content[i] as InputCommand
                        // Example: StartInput then HideKeyboard gives startInput true and
                        // showKeyboard false. StopInput then ShowKeyboard gives false and false,
                        // because keyboard commands after StopInput are ignored. HideKeyboard
                        // alone gives null and false.
                        when (command) {
                            InputCommand.StartInput -> {
                                startInput = true
                                showKeyboard = startInput
                            }
                            InputCommand.StopInput -> {
                                startInput = false
                                showKeyboard = startInput
                            }
                            InputCommand.ShowKeyboard, InputCommand.HideKeyboard -> {
                                if (startInput != false) {
                                    showKeyboard = command == InputCommand.ShowKeyboard
                                }
                            }
                            else -> {}
                        }
                    } while (++i < size)
                } else {
                    startInput = null
                    showKeyboard = null
                }
                // The queue is emptied after collapsing, so each command is applied at most once,
                // and only the final state is acted on.
                commands.clear()
                val restart = startInput == true
                val service = session.inputService
                // A true startInput restarts input before the keyboard is shown or hidden.
                if (restart) {
                    ((service.inputMethodManager as Lazy<*>).value as InputMethodManager)
                        .restartInput(service.view as View)
                }
                // A null showKeyboard leaves the keyboard untouched.
                if (showKeyboard != null) {
                    if (showKeyboard) {
                        ((service.keyboard as KeyboardHolder).controller as ViewComponentBuilderImpl).show()
                    } else {
                        ((service.keyboard as KeyboardHolder).controller as ViewComponentBuilderImpl).hide()
                    }
                }
                // A false startInput always comes with showKeyboard false, so input is restarted
                // after the keyboard is hidden: the reverse of the start case. With null, neither
                // restart happens.
                if (startInput == false) {
                    ((service.inputMethodManager as Lazy<*>).value as InputMethodManager)
                        .restartInput(service.view as View)
                }
            }
            // Ids 7 and 8 both invoke a ComposeAction and differ only in id.
            7 -> (m as ComposeAction).invoke()
            8 -> (m as ComposeAction).invoke()
            9 -> (m as DefaultAnalyticsCollector?).R()
            10 -> {
                val delayed = m as DelayedRunnable
                val pending = delayed.pending
                // The pending runnable is cleared only after run returns. If run throws, it stays
                // set and a later call runs it again.
                if (pending != null) {
                    pending.run()
                    delayed.pending = null
                }
            }
            11 -> (m as BackCallbackHelper).runCallback()
            12 -> {
                val manager = m as ContentCaptureManager
                // While the manager reports it is disabled, nothing is synced and checkPending is
                // left unchanged.
                if (manager.isEnabled()) {
                    val view = manager.view
                    view.p(true)
                    // Added nodes are synced before removed ones, both against previousSnapshot,
                    // which is replaced only at the end of this branch.
                    manager.syncAddedNodes(view.semanticsOwner.a(), manager.previousSnapshot)
                    manager.syncRemovedNodes(view.semanticsOwner.a(), manager.previousSnapshot)
                    // The map is walked through its raw keys and metadata arrays rather than
                    // through an iterator.
                    val current = manager.currentSemanticsNodes()
                    val keys = current.keys
                    val metadata = current.metadata
                    // With fewer than two metadata words, lastGroup is negative and the walk is
                    // skipped.
                    val lastGroup = metadata.size - 2
                    val previousNodes = manager.previousNodes
                    // Walk the occupied slots of the map, eight metadata bytes per group.
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slots = metadata[group]
                            if ((slots.inv() shl 7) and slots and -9187201950435737472L != -9187201950435737472L) {
                                // slotCount is 8 for groups before lastGroup and 7 for lastGroup
                                // itself. For group 2 and lastGroup 5, (2 - 5).inv() is 2 and ushr
                                // 31 gives 0. For group 5, (0).inv() is -1 and ushr 31 gives 1.
                                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    // Only slots whose low byte is below 128 are read. The shift
                                    // by 8 after each slot brings the next slot's byte down.
                                    if ((slots and 0xffL) < 128L) {
                                        // Keys are indexed group times 8 plus slot, so group 2,
                                        // slot 3 is index 19.
                                        val key = keys[(group shl 3) + slot]
                                        val previous = previousNodes.get(key) as SemanticsSnapshot?
                                        val record = current.get(key) as SemanticsRecord?
                                        val node = record?.node
                                        // A key with no record or node ends this run through the
                                        // failure call or the NullPointerException after it.
                                        // previousNodes, previousSnapshot and checkPending are
                                        // then left as they were.
                                        if (node == null) {
                                            ImageKt.fail("no value for specified key")
                                            throw NullPointerException()
                                        }
                                        val config = node.unmergedConfig
                                        val nodeId = node.id
                                        val properties = config.properties
                                        // A node missing from the previous map is treated as new,
                                        // and its first text value is sent. When it has no text
                                        // list, the string sent is "null".
                                        if (previous == null) {
                                            for (entry in config) {
                                                val entryKey = entry.key
                                                val textKey = SemanticsProperties.text
                                                if (entryKey == textKey) {
                                                    val list = properties[textKey] as List<*>?
                                                    manager.sendTextChange(
                                                        nodeId,
                                                        (if (list != null) CollectionUtils.firstOrNull(list) as AnnotatedText? else null)
                                                            .toString()
                                                    )
                                                }
                                            }
                                        } else {
                                            for (entry in config) {
                                                val entryKey = entry.key
                                                val textKey = SemanticsProperties.text
                                                if (entryKey == textKey) {
                                                    val previousList = previous.config.properties[textKey] as List<*>?
                                                    val previousText = if (previousList != null) {
                                                        CollectionUtils.firstOrNull(previousList) as AnnotatedText?
                                                    } else {
                                                        null
                                                    }
                                                    val currentList = properties[textKey] as List<*>?
                                                    val currentText: AnnotatedText?
                                                    if (currentList != null) {
                                                        currentText = CollectionUtils.firstOrNull(currentList) as AnnotatedText?
                                                    } else {
                                                        currentText = null
                                                    }
                                                    // For a known node, text is sent only when the first
                                                    // text element differs by equality. A change from
                                                    // text to none sends "null".
                                                    if (previousText != currentText) {
                                                        manager.sendTextChange(nodeId, currentText.toString())
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    slots = slots shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                    // The previous map is rebuilt from scratch after the diff, so nodes gone since
                    // this pass are dropped.
                    previousNodes.clear()
                    val nodes = manager.currentSemanticsNodes()
                    val nodeKeys = nodes.keys
                    val nodeValues = nodes.values
                    val nodeMetadata = nodes.metadata
                    val lastNodeGroup = nodeMetadata.size - 2
                    if (lastNodeGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slots = nodeMetadata[group]
                            if ((slots.inv() shl 7) and slots and -9187201950435737472L != -9187201950435737472L) {
                                val slotCount = 8 - ((group - lastNodeGroup).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    if ((slots and 0xffL) < 128L) {
                                        val slotIndex = (group shl 3) + slot
                                        val key = nodeKeys[slotIndex]
                                        val record = nodeValues[slotIndex] as SemanticsRecord
                                        // Each entry pairs the node with the current node map and
                                        // serves as previous on the next pass.
                                        previousNodes.set(key, SemanticsSnapshot(record.node, manager.currentSemanticsNodes()))
                                    }
                                    slots = slots shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (group == lastNodeGroup) {
                                break
                            }
                            group++
                        }
                    }
                    // The root snapshot and the flag are written last, so a throw earlier in this
                    // branch leaves both unchanged for the next attempt.
                    manager.previousSnapshot = SemanticsSnapshot(view.semanticsOwner.a(), manager.currentSemanticsNodes())
                    manager.checkPending = false
                }
            }
            13 -> (m as ReplayIntegration?).d()
            14 -> WindowRecorder.c(m as WindowRecorder?)
            15 -> BufferCaptureStrategy.d(m as File?)
            16 -> tpslam.b(m as tpslam?)
            17 -> {
                // The view's context must return an InputMethodManager for input_method, or the
                // cast throws. The keyboard is requested with flags 0.
                val view = m as View
                (view.context.getSystemService("input_method") as InputMethodManager).showSoftInput(view, 0)
            }
            18 -> tpslhs.tpsla(m as tpslev?)
            19 -> (m as androidx.media3.ui.a_2).d(false)
            else -> (m as androidx.media3.ui.j_2).o()
        }
    }
}
