package ir.tapsell.mediation.adapter.legacy

/** The legacy adapter's layout under the names its loaders use; the id is LegacyAdapterResources'. */
internal object R {
    object layout {
        val native_layout: Int get() = LegacyAdapterResources.layout.native_layout
    }
}

internal object R_2 {
    object layout {
        val native_layout: Int get() = LegacyAdapterResources.layout.native_layout
    }
}
