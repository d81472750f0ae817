/*
 * Holds a package version code, as read by GoogleServicesHelper.
 */
package ir.tapsell.mediation.core.utils

data class MobileServicesInfo(val apkVersion: Long?)
