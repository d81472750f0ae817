package actions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import app.filepicker.HomeViewModel

/**
 * The overwrite warning was confirmed: it closes, the frame is turned on for good, and the
 * storage permission the framed copies need is asked for.
 */
class ConfirmDialogAction(
    private val viewModel: HomeViewModel,
    private val dialogVisible: MutableState<Boolean>,
    private val context: Context,
    private val permissionLauncher: ActivityResultLauncher<String>,
) : () -> Unit {
    override fun invoke() {
        dialogVisible.value = false
        viewModel.onFrameWarningAcknowledged()
        requestFramePermission(context, permissionLauncher)
    }
}

/**
 * Below Android 10 a framed photo is written to shared storage only with the write permission;
 * it is asked for when missing. Without it the frame goes to the app's own folder.
 */
fun requestFramePermission(context: Context, permissionLauncher: ActivityResultLauncher<String>) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
        ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
    ) {
        permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}
