// STAND-IN for the older Tapsell ad SDK (see ir/tapsell/sdk/Tapsell.kt): records the app's development
// platform by name (app.dispatch.ActionRunnable's last branch calls it).
package ir.tapsell.sdk

import android.app.Application
import ir.tapsell.sdk.models.platform.PlatformHelper

object TapsellPlatformController {
    @JvmStatic
    fun a(application: Application?, platformName: String?) {
        if (platformName != null) PlatformHelper.getInstance().setPlatform(platformName)
    }
}
