/*
 * Groups integer resource identifiers by kind (drawable, id, layout and string) in nested holder
 * classes laid out like an Android R class. Private constructors keep the outer class and each
 * holder from being instantiated.
 */
package ir.tapsell.mediation;

public final class MediationResources {
    private MediationResources() {}

    /**
     * The fields here and in the other holders are static but not final, so they are not
     * compile-time constants. Each read returns the value the field holds at that moment, and code
     * that copies a field keeps the value it saw.
     */
    public static final class drawable {
        public static int bg_rounded_corners = 2131230813;
        public static int bg_rounded_corners_green = 2131230814;
        public static int bg_rounded_corners_stroke = 2131230815;
        public static int bg_rounded_corners_top = 2131230816;
        public static int logo_gdpr_tapsell = 2131230941;

        private drawable() {}
    }

    public static final class id {
        public static int imgLogo = 2131362031;
        public static int rvContent = 2131362102;
        public static int rvHeader = 2131362103;
        public static int tapsell_native_ad_cta = 2131362169;
        public static int tapsell_native_ad_description = 2131362170;
        public static int tapsell_native_ad_logo = 2131362171;
        public static int tapsell_native_ad_media = 2131362172;
        public static int tapsell_native_ad_sponsored = 2131362173;
        public static int tapsell_native_ad_title = 2131362174;
        public static int tvDescription = 2131362203;
        public static int tvLink = 2131362204;
        public static int tvNo = 2131362205;
        public static int tvTitle = 2131362206;
        public static int tvYes = 2131362207;

        private id() {}
    }

    public static final class layout {
        public static int dialog_user_consent = 2131558429;
        public static int native_ad_template = 2131558442;

        private layout() {}
    }

    /**
     * Despite the holder's name, each field here is an int identifier and not the text itself.
     */
    public static final class string {
        public static int description_link = 2131755066;
        public static int gdpr_description = 2131755121;
        public static int gdpr_no_see_ads_that_are_less_relevant = 2131755122;
        public static int gdpr_see_more = 2131755123;
        public static int gdpr_title = 2131755124;
        public static int gdpr_yes_continue_to_see_relevant_ads = 2131755125;
        public static int tapsell_string = 2131755200;

        private string() {}
    }
}
