package ir.tapsell.mediation.utils

/**
 * The device's connection, as NetworkTypeDetector sees it.
 */
enum class NetworkType {
    Wifi, Mobile, VPN, Ethernet, NotConnected, Unknown
}
