/*
 * Classifies the active network by its transport. It returns Unknown when the network-state
 * permission is missing or any exception occurs. It returns NotConnected when no capabilities can
 * be read, including when the connectivity service is unavailable. The service is looked up once,
 * on first use, and currentType and networkType both just call detect.
 */
package ir.tapsell.mediation.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * A thin wrapper class around androids connectivity manager
 */
internal class NetworkTypeDetector(
    private val context: Context
) {

    private val connectivityManager by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }

    fun detect(): NetworkType {
        try {
            val isPermissionGranted = context.checkCallingOrSelfPermission(
                Manifest.permission.ACCESS_NETWORK_STATE
            ) == PackageManager.PERMISSION_GRANTED
            if (!isPermissionGranted) return NetworkType.Unknown
            val activeNetwork: NetworkCapabilities? = connectivityManager
                ?.getNetworkCapabilities(
                    connectivityManager?.activeNetwork
                )
            // The checks run in order, so a network reporting several transports takes the first
            // match; for example, a VPN over Wi-Fi that reports both transports is classified as
            // Wifi, not VPN.
            return when{
                activeNetwork == null -> NetworkType.NotConnected
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.Wifi
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.Mobile
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> NetworkType.VPN
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.Ethernet
                else -> NetworkType.Unknown
            }
        } catch (e : Exception) {
            return NetworkType.Unknown
        }
    }

    fun currentType(): NetworkType = detect()

    fun networkType(): NetworkType = detect()
}
