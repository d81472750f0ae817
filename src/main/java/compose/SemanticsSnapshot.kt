@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package compose

/** The copy of a semantics node kept for the next diff (internal to compose ui), UiTaskRunnable kind 12. */
internal typealias SemanticsSnapshot = androidx.compose.ui.platform.SemanticsNodeCopy
