/*
 * Holds the integer view ids of the legacy native ad and the id of native_layout as static,
 * non-final fields in holders that cannot be instantiated. LegacyNativeAdIds copies the view ids
 * into final fields.
 */
package ir.tapsell.mediation.adapter.legacy;

public final class LegacyAdapterResources {
    private LegacyAdapterResources() {}

    public static final class id {
        public static int legacy_native_ad_banner = 2131362045;
        public static int legacy_native_ad_cta = 2131362046;
        public static int legacy_native_ad_description = 2131362047;
        public static int legacy_native_ad_logo = 2131362048;
        public static int legacy_native_ad_sponsored = 2131362049;
        public static int legacy_native_ad_title = 2131362050;
        public static int legacy_native_ad_video = 2131362051;

        private id() {}
    }

    public static final class layout {
        public static int native_layout = 2131558443;

        private layout() {}
    }
}
