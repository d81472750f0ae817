package keyboard

/** The soft keyboard controller compose's input method manager holds (UiTaskRunnable kind 6). */
typealias KeyboardHolder = androidx.core.view.SoftwareKeyboardControllerCompat
