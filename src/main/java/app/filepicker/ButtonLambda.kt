package app.filepicker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * Button-slot contents with fixed Persian labels. The label shown follows the string, not the
 * constant name; OK_BUTTON, CONFIRM_BUTTON and CLEAR_BUTTON all render identical text.
 */
internal val CANCEL_BUTTON: @Composable RowScope.() -> Unit = { Text("لغو") }
internal val OK_BUTTON: @Composable RowScope.() -> Unit = { Text("باشه") }
internal val CONFIRM_BUTTON: @Composable RowScope.() -> Unit = { Text("باشه") }
internal val SAVE_BUTTON: @Composable RowScope.() -> Unit = { Text("بستن") }
/**
 * Only this label sets a font weight.
 */
internal val RETRY_BUTTON: @Composable RowScope.() -> Unit = { Text("متوجه شدم — ادامه بده", fontWeight = FontWeight.Bold) }
internal val DISMISS_BUTTON: @Composable RowScope.() -> Unit = { Text("انصراف") }
internal val CHANGE_FOLDER_BUTTON: @Composable RowScope.() -> Unit = { Text("📷  پوشهٔ Camera (پیشنهادی)") }
internal val CAMERA_BUTTON: @Composable RowScope.() -> Unit = { Text("یا انتخاب پوشهٔ دیگر") }
internal val EDIT_BUTTON: @Composable RowScope.() -> Unit = { Text("تغییر") }
internal val CLEAR_BUTTON: @Composable RowScope.() -> Unit = { Text("باشه") }
internal val SELECT_FOLDER_BUTTON: @Composable RowScope.() -> Unit = { Text("رد کن") }
internal val PICK_BUTTON: @Composable RowScope.() -> Unit = { Text("قبلی") }
