@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package contentcapture

/** Compose's content capture manager (internal to compose ui), UiTaskRunnable kind 12. */
internal typealias ContentCaptureManager = androidx.compose.ui.contentcapture.AndroidContentCaptureManager
