/*
 * Top-level composable lambdas, each drawing one fixed Text. Each is typed with a RowScope
 * receiver so it can be passed straight as the content slot of a Material3 button. Being top-level
 * vals, each label is one shared lambda instance rather than a new one per recomposition.
 */
package app.filepicker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * Button-slot contents with fixed Persian labels, each named by what it shows; OK_BUTTON,
 * CONFIRM_BUTTON and CLEAR_BUTTON all render identical text.
 */
internal val CANCEL_BUTTON: @Composable RowScope.() -> Unit = { Text("لغو") }
internal val OK_BUTTON: @Composable RowScope.() -> Unit = { Text("باشه") }
internal val CONFIRM_BUTTON: @Composable RowScope.() -> Unit = { Text("باشه") }
internal val CLOSE_BUTTON: @Composable RowScope.() -> Unit = { Text("بستن") }
/**
 * This is the only label set in bold; the rest use the default font weight of Text.
 */
internal val CONTINUE_BUTTON: @Composable RowScope.() -> Unit = { Text("متوجه شدم — ادامه بده", fontWeight = FontWeight.Bold) }
internal val DISMISS_BUTTON: @Composable RowScope.() -> Unit = { Text("انصراف") }
internal val CAMERA_FOLDER_BUTTON: @Composable RowScope.() -> Unit = { Text("📷  پوشهٔ Camera (پیشنهادی)") }
internal val OTHER_FOLDER_BUTTON: @Composable RowScope.() -> Unit = { Text("یا انتخاب پوشهٔ دیگر") }
internal val EDIT_BUTTON: @Composable RowScope.() -> Unit = { Text("تغییر") }
internal val CLEAR_BUTTON: @Composable RowScope.() -> Unit = { Text("باشه") }
internal val SKIP_BUTTON: @Composable RowScope.() -> Unit = { Text("رد کن") }
internal val PREVIOUS_BUTTON: @Composable RowScope.() -> Unit = { Text("قبلی") }
