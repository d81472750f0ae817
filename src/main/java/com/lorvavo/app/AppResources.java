/*
 * Holds Android resource ids as int fields, grouped in nested classes named after resource kinds
 * such as color, drawable, mipmap, font, string, layout, id, xml and style. Lookups read like
 * references into the platform's generated R class. No field is computed; each value is a fixed
 * literal.
 */
package com.lorvavo.app;

/**
 * Resource ids.
 */
public final class AppResources {
    /**
     * The private constructor stops the outer holder from being instantiated; the nested classes
     * keep their implicit constructors.
     */
    private AppResources() {}

    /**
     * Each nested class is its own namespace, so one field name could appear under two resource
     * kinds without a clash.
     */
    public static final class color {
        /**
         * The fields are public static but not final, so any code can reassign an id at run time.
         * Because they are not compile-time constants, they are read at run time rather than
         * inlined, and they cannot serve as switch case labels.
         */
        public static int brand_purple = 2131099685;
        public static int brand_purple_dark = 2131099686;
        public static int brand_purple_light = 2131099687;
        public static int brand_cream = 2131099683;
        public static int brand_gold = 2131099684;
        public static int brand_teal = 2131099688;
        public static int brand_teal_dark = 2131099689;
        public static int warm_gold = 2131099774;
        public static int cream_light = 2131099711;
        public static int dark_coffee = 2131099712;
        public static int splash_background = 2131099761;
        public static int ic_launcher_background = 2131099731;
    }

    public static final class drawable {
        public static int ic_launcher_foreground_inset = 2131230934;
        public static int pictime_logo = 2131230955;
        public static int pictime_wordmark = 2131230956;
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623938;
        public static int ic_launcher_foreground = 2131623937;
    }

    public static final class font {
        public static int dana_regular = 2131296257;
        public static int dana_bold = 2131296256;
    }

    public static final class string {
        public static int app_name = 2131755036;
        public static int sponsored = 2131755191;
    }

    public static final class layout {
        public static int tapsell_native_ad = 2131558469;
    }

    public static final class id {
        public static int tapsell_native_ad_media = 2131362172;
        public static int tapsell_native_ad_logo = 2131362171;
        public static int tapsell_native_ad_title = 2131362174;
        public static int tapsell_native_ad_description = 2131362170;
        public static int tapsell_native_ad_cta = 2131362169;
        public static int tapsell_native_ad_sponsored = 2131362173;
    }

    public static final class xml {
        public static int backup_rules = 2131951616;
        public static int data_extraction_rules = 2131951617;
    }

    public static final class style {
        public static int Theme_Pictime_Splash = 2131820860;
        public static int Theme_Pictime = 2131820859;
    }
}
