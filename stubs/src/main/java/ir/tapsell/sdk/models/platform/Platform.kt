// STAND-IN for the older Tapsell ad SDK (see ir/tapsell/sdk/Tapsell.kt): the app's development platform.
package ir.tapsell.sdk.models.platform

class Platform(val name: String)

class PlatformHelper private constructor() {
    var platform: Platform = Platform("Unknown")
        private set

    fun setPlatform(name: String) {
        platform = Platform(name)
    }

    companion object {
        private val instance = PlatformHelper()

        @JvmStatic
        fun getInstance(): PlatformHelper = instance
    }
}
