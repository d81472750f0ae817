package ir.tapsell.mediation.core.utils

/** Holds the shared [DeviceInfoHelper]. */
internal object DeviceInfoHelperHolder {
    var instance: DeviceInfoHelper? = null
}

/** Holds the shared [DeviceIdHelper]. */
internal object DeviceIdHelperHolder {
    var instance: DeviceIdHelper? = null
}

/** Holds the shared [ApplicationInfoHelper]. */
internal object ApplicationInfoHelperHolder {
    var instance: ApplicationInfoHelper? = null
}
