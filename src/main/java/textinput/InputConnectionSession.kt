@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package textinput

/** Compose's Android text input service (internal to compose ui), UiTaskRunnable kind 6. */
internal typealias InputConnectionSession = androidx.compose.ui.text.input.TextInputServiceAndroid
