@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package compose

/** A current semantics node with its adjusted bounds (internal to compose ui), UiTaskRunnable kind 12. */
internal typealias SemanticsRecord = androidx.compose.ui.platform.SemanticsNodeWithAdjustedBounds
