@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package compose

/** Compose's accessibility delegate of AndroidComposeView (internal to compose ui), UiTaskRunnable kind 2. */
internal typealias ComposeHost = androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
