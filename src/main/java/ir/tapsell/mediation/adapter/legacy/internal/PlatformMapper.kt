/*
 * Converts the mediation core's Platform to the Tapsell SDK's Platform. It sets the core value's
 * name on the instance returned by PlatformHelper.getInstance() and reads the platform back from
 * it. The two top-level functions only delegate to toSdkPlatform.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.sdk.models.platform.Platform
import ir.tapsell.sdk.models.platform.PlatformHelper

internal object PlatformMapper {
    fun toSdkPlatform(platform: ir.tapsell.mediation.core.internal.Platform): Platform {
        val p = PlatformHelper.getInstance()
        p.setPlatform(platform.name)
        return p.platform
    }
}

internal fun toDevPlatform(platform: ir.tapsell.mediation.core.internal.Platform): Platform =
    PlatformMapper.toSdkPlatform(platform)

internal fun ir.tapsell.mediation.core.internal.Platform.map(): Platform = PlatformMapper.toSdkPlatform(this)
