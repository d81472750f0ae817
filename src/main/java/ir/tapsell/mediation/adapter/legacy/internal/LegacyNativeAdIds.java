/*
 * Exposes the legacy native ad view ids under short final names, copied from
 * LegacyAdapterResources.id once, when this class is first initialized.
 */
package ir.tapsell.mediation.adapter.legacy.internal;

import ir.tapsell.mediation.adapter.legacy.LegacyAdapterResources;

public abstract class LegacyNativeAdIds {
    public static final int logo;
    public static final int title;
    public static final int description;
    public static final int banner;
    public static final int video;
    public static final int cta;
    public static final int sponsored;

    static {
        logo = LegacyAdapterResources.id.legacy_native_ad_logo;
        title = LegacyAdapterResources.id.legacy_native_ad_title;
        description = LegacyAdapterResources.id.legacy_native_ad_description;
        banner = LegacyAdapterResources.id.legacy_native_ad_banner;
        video = LegacyAdapterResources.id.legacy_native_ad_video;
        cta = LegacyAdapterResources.id.legacy_native_ad_cta;
        sponsored = LegacyAdapterResources.id.legacy_native_ad_sponsored;
    }
}
