// STAND-IN for the older Tapsell ad SDK (see ir/tapsell/sdk/Tapsell.kt): which SDK a request comes through.
package ir.tapsell.sdk.models

enum class SdkPlatformEnum {
    MEDIATION
}
