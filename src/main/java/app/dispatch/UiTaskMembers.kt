// The library classes below are internal to their libraries (compose ui, sentry replay); they are
// reached the way the shrinker left them merged into UiTaskRunnable.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import android.view.MotionEvent
import android.view.View
import androidx.collection.IntObjectMap
import androidx.collection.MutableIntObjectMap
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.compose.ui.platform.SemanticsNodeCopy
import androidx.compose.ui.platform.SemanticsNodeWithAdjustedBounds
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsOwner
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.text.input.InputMethodManagerImpl
import androidx.compose.ui.text.input.TextInputServiceAndroid
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerControlView
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.lorvavo.app.ViewComponentBuilderImpl
import io.sentry.android.replay.ReplayIntegration
import io.sentry.android.replay.WindowRecorder
import io.sentry.android.replay.capture.BufferCaptureStrategy
import io.sentry.util.FileUtils
import java.io.File
import java.util.concurrent.Executor

/*
 * The members UiTaskRunnable calls under their shrunk or renamed names, each on the library's own
 * member (its public API where it has one, else the private member itself).
 */

// Kind 1: AndroidComposeView's sendHoverExitEvent step.

/** AndroidComposeView's private hoverExitReceived. */
internal var AndroidComposeView.z0_3: Boolean
    get() = libraryPrivateField(this, AndroidComposeView::class.java, "hoverExitReceived") as Boolean
    set(value) = setLibraryPrivateField(this, AndroidComposeView::class.java, "hoverExitReceived", value)

/** AndroidComposeView's private previousMotionEvent. */
internal val AndroidComposeView.t0_3: MotionEvent?
    get() = libraryPrivateField(this, AndroidComposeView::class.java, "previousMotionEvent") as MotionEvent?

/** AndroidComposeView's private sendMotionEvent (its JVM name carries the ProcessResult suffix). */
internal fun AndroidComposeView.C(event: MotionEvent) {
    libraryPrivate(this, AndroidComposeView::class.java, "sendMotionEvent-8iAsVTc", MotionEvent::class.java to event)
}

/** Owner.measureAndLayout. */
internal fun AndroidComposeView.p(sendPointerUpdate: Boolean) = measureAndLayout(sendPointerUpdate)

// Kind 2: the accessibility delegate's semanticsChangeChecker step.

/** The delegate's private checkForSemanticsChanges. */
internal fun AndroidComposeViewAccessibilityDelegateCompat.checkForSemanticsChanges() {
    libraryPrivate(this, AndroidComposeViewAccessibilityDelegateCompat::class.java, "checkForSemanticsChanges")
}

/** The delegate's private checkingForSemanticsChanges. */
internal var AndroidComposeViewAccessibilityDelegateCompat.semanticsCheckScheduled: Boolean
    get() = libraryPrivateField(this, AndroidComposeViewAccessibilityDelegateCompat::class.java, "checkingForSemanticsChanges") as Boolean
    set(value) = setLibraryPrivateField(this, AndroidComposeViewAccessibilityDelegateCompat::class.java, "checkingForSemanticsChanges", value)

// Kind 3: ProcessLifecycleOwner's delayedPauseRunnable step.

/** ProcessLifecycleOwner's private pauseSent. */
internal var ProcessLifecycleOwner.a: Boolean
    get() = libraryPrivateField(this, ProcessLifecycleOwner::class.java, "pauseSent") as Boolean
    set(value) = setLibraryPrivateField(this, ProcessLifecycleOwner::class.java, "pauseSent", value)

/** ProcessLifecycleOwner's registry, which its public lifecycle is. */
internal val ProcessLifecycleOwner.b: LifecycleRegistry
    get() = lifecycle as LifecycleRegistry

// Kind 4: ConstraintTrackingWorker's startWork step.

/** ConstraintTrackingWorker's private setupAndRunConstraintTrackingWork. */
internal fun ConstraintTrackingWorker.execute() {
    libraryPrivate(this, ConstraintTrackingWorker::class.java, "setupAndRunConstraintTrackingWork")
}

// Kind 6: TextInputServiceAndroid's processInputCommands step.

private val textInputCommands by lazy {
    Class.forName("androidx.compose.ui.text.input.TextInputServiceAndroid\$TextInputCommand").enumConstants
}

private fun textInputCommand(name: String) = textInputCommands.first { (it as Enum<*>).name == name } as Enum<*>

/** TextInputServiceAndroid's private TextInputCommand constants. */
internal val Enum.Companion.StartInput: Enum<*> get() = textInputCommand("StartInput")
internal val Enum.Companion.StopInput: Enum<*> get() = textInputCommand("StopInput")
internal val Enum.Companion.ShowKeyboard: Enum<*> get() = textInputCommand("ShowKeyboard")
internal val Enum.Companion.HideKeyboard: Enum<*> get() = textInputCommand("HideKeyboard")

/** TextInputServiceAndroid's private frameCallback. */
internal var TextInputServiceAndroid.pendingTask: Runnable?
    get() = libraryPrivateField(this, TextInputServiceAndroid::class.java, "frameCallback") as Runnable?
    set(value) = setLibraryPrivateField(this, TextInputServiceAndroid::class.java, "frameCallback", value)

/** TextInputServiceAndroid's private textInputCommandQueue. */
@Suppress("UNCHECKED_CAST")
internal val TextInputServiceAndroid.commands: MutableVector<Enum<*>>
    get() = libraryPrivateField(this, TextInputServiceAndroid::class.java, "textInputCommandQueue") as MutableVector<Enum<*>>

/** TextInputServiceAndroid's private inputMethodManager. */
internal val TextInputServiceAndroid.inputService: InputMethodManagerImpl
    get() = libraryPrivateField(this, TextInputServiceAndroid::class.java, "inputMethodManager") as InputMethodManagerImpl

/** InputMethodManagerImpl's private lazy imm. */
internal val InputMethodManagerImpl.inputMethodManager: Lazy<*>
    get() = libraryPrivateField(this, InputMethodManagerImpl::class.java, "imm\$delegate") as Lazy<*>

/** InputMethodManagerImpl's private view. */
internal val InputMethodManagerImpl.view: View
    get() = libraryPrivateField(this, InputMethodManagerImpl::class.java, "view") as View

/** InputMethodManagerImpl's private softwareKeyboardControllerCompat. */
internal val InputMethodManagerImpl.keyboard: SoftwareKeyboardControllerCompat
    get() = libraryPrivateField(this, InputMethodManagerImpl::class.java, "softwareKeyboardControllerCompat") as SoftwareKeyboardControllerCompat

/**
 * The controller's show/hide implementation. The shrinker merged SoftwareKeyboardControllerCompat's
 * Impl20 into ViewComponentBuilderImpl, so it is that over the controller's view (Impl20's mView).
 */
internal val SoftwareKeyboardControllerCompat.controller: ViewComponentBuilderImpl
    get() {
        val impl = libraryPrivateField(this, SoftwareKeyboardControllerCompat::class.java, "mImpl")!!
        val impl20 = Class.forName("androidx.core.view.SoftwareKeyboardControllerCompat\$Impl20")
        return ViewComponentBuilderImpl(libraryPrivateField(impl, impl20, "mView") as View)
    }

/** Impl20.show. */
internal fun ViewComponentBuilderImpl.show() = focusView()

/** Impl20.hide. */
internal fun ViewComponentBuilderImpl.hide() = hideKeyboard()

// Kind 9: DefaultAnalyticsCollector's release step.

/** DefaultAnalyticsCollector's private releaseInternal. */
internal fun DefaultAnalyticsCollector?.R() {
    libraryPrivate(this, DefaultAnalyticsCollector::class.java, "releaseInternal")
}

// Kind 10: ComponentActivity's fully-drawn executor (a private class) and its pending Runnable.

/** The executor's currentRunnable. */
internal var Executor.pending: Runnable?
    get() = libraryPrivateField(this, javaClass, "currentRunnable") as Runnable?
    set(value) = setLibraryPrivateField(this, javaClass, "currentRunnable", value)

// Kind 11: ComponentDialog's back fallback (the dialog's own onBackPressed), kept private.

internal fun androidx.activity.ComponentDialog.runCallback() {
    libraryPrivate(null, androidx.activity.ComponentDialog::class.java, "onBackPressedDispatcher\$lambda\$1", androidx.activity.ComponentDialog::class.java to this)
}

// Kind 12: AndroidContentCaptureManager's contentCaptureChangeChecker step.

/** The manager's isEnabled. */
internal fun AndroidContentCaptureManager.isEnabled(): Boolean = isEnabled

/** The manager's currentSemanticsNodes. */
internal fun AndroidContentCaptureManager.currentSemanticsNodes(): IntObjectMap<SemanticsNodeWithAdjustedBounds> = currentSemanticsNodes

/** The manager's private sendSemanticsStructureChangeEvents. */
internal fun AndroidContentCaptureManager.syncAddedNodes(node: SemanticsNode, previous: SemanticsNodeCopy) {
    libraryPrivate(
        this, AndroidContentCaptureManager::class.java, "sendSemanticsStructureChangeEvents",
        SemanticsNode::class.java to node, SemanticsNodeCopy::class.java to previous
    )
}

/** The manager's private sendContentCaptureStructureChangeEvents. */
internal fun AndroidContentCaptureManager.syncRemovedNodes(node: SemanticsNode, previous: SemanticsNodeCopy) {
    libraryPrivate(
        this, AndroidContentCaptureManager::class.java, "sendContentCaptureStructureChangeEvents",
        SemanticsNode::class.java to node, SemanticsNodeCopy::class.java to previous
    )
}

/** The manager's private sendContentCaptureTextUpdateEvent. */
internal fun AndroidContentCaptureManager.sendTextChange(id: Int, text: String) {
    libraryPrivate(
        this, AndroidContentCaptureManager::class.java, "sendContentCaptureTextUpdateEvent",
        Int::class.javaPrimitiveType!! to id, String::class.java to text
    )
}

/** The manager's private previousSemanticsRoot. */
internal var AndroidContentCaptureManager.previousSnapshot: SemanticsNodeCopy
    get() = libraryPrivateField(this, AndroidContentCaptureManager::class.java, "previousSemanticsRoot") as SemanticsNodeCopy
    set(value) = setLibraryPrivateField(this, AndroidContentCaptureManager::class.java, "previousSemanticsRoot", value)

/** The manager's private previousSemanticsNodes. */
@Suppress("UNCHECKED_CAST")
internal val AndroidContentCaptureManager.previousNodes: MutableIntObjectMap<SemanticsNodeCopy>
    get() = libraryPrivateField(this, AndroidContentCaptureManager::class.java, "previousSemanticsNodes") as MutableIntObjectMap<SemanticsNodeCopy>

/** The manager's private checkingForSemanticsChanges. */
internal var AndroidContentCaptureManager.checkPending: Boolean
    get() = libraryPrivateField(this, AndroidContentCaptureManager::class.java, "checkingForSemanticsChanges") as Boolean
    set(value) = setLibraryPrivateField(this, AndroidContentCaptureManager::class.java, "checkingForSemanticsChanges", value)

/** SemanticsOwner.unmergedRootSemanticsNode. */
internal fun SemanticsOwner.a(): SemanticsNode = unmergedRootSemanticsNode

/** SemanticsNodeWithAdjustedBounds.semanticsNode. */
internal val SemanticsNodeWithAdjustedBounds.node: SemanticsNode
    get() = semanticsNode

/** SemanticsNodeCopy.unmergedConfig. */
internal val SemanticsNodeCopy.config: SemanticsConfiguration
    get() = unmergedConfig

/** The configuration's properties, read through its public iteration. */
internal val SemanticsConfiguration.properties: Map<SemanticsPropertyKey<*>, Any?>
    get() = associate { it.key to it.value }

/** SemanticsProperties.Text. */
internal val SemanticsProperties.text: SemanticsPropertyKey<List<androidx.compose.ui.text.AnnotatedString>>
    get() = SemanticsProperties.Text

// Kinds 13 to 15: sentry replay steps.

/** ReplayIntegration's finalizePreviousReplay step, kept private. */
internal fun ReplayIntegration?.d() {
    libraryPrivate(null, ReplayIntegration::class.java, "finalizePreviousReplay\$lambda\$5", ReplayIntegration::class.java to this)
}

/** WindowRecorder's start step (capture a frame), kept private. */
internal fun WindowRecorder.Companion.c(recorder: WindowRecorder?) {
    libraryPrivate(null, WindowRecorder::class.java, "start\$lambda\$1", WindowRecorder::class.java to recorder)
}

/** BufferCaptureStrategy's stop step: delete the replay cache folder. */
internal fun BufferCaptureStrategy.Companion.d(file: File?) {
    FileUtils.deleteRecursively(file)
}

// Kinds 19 and else: media3 ui steps.

/** DefaultTimeBar's private stopScrubbing. */
internal fun DefaultTimeBar.d(canceled: Boolean) {
    libraryPrivate(this, DefaultTimeBar::class.java, "stopScrubbing", Boolean::class.javaPrimitiveType!! to canceled)
}

/** PlayerControlView's private updateProgress. */
internal fun PlayerControlView.o() {
    libraryPrivate(this, PlayerControlView::class.java, "updateProgress")
}
