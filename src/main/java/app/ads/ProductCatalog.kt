package app.ads

import androidx.compose.ui.graphics.Color

object ProductCatalog {

    /**
     * Built once when the class loads and shared by every reader. Each entry passes null as its
     * first and sixth arguments, two colours and a final 1. The escaped texts and links
     * in each entry stay exactly as written, in the order given.
     */
    @JvmField
    val products: List<CaspianAd> = listOf(
        CaspianAd(
            null,
            "\ud83c\udfbc",
            "\u0645\u062a\u0631\u0648\u06a9\u0648\u06a9",
            "\u0645\u062a\u0631\u0648\u0646\u0648\u0645 \u0648 \u06a9\u0648\u06a9 \u062d\u0631\u0641\u0647\u200c\u0627\u06cc \u0633\u0627\u0632\u0647\u0627\u06cc \u0627\u06cc\u0631\u0627\u0646\u06cc",
            "https://acme.example/product/metrokook",
            null,
            Color(4279913663L),
            Color(4284434621L),
            1,
        ),
        CaspianAd(
            null,
            "\ud83c\udfb5",
            "\u06a9\u0648\u06a9\u200c\u067e\u0644\u0627\u0633",
            "\u06a9\u0648\u06a9 \u062f\u0642\u06cc\u0642 \u0633\u0627\u0632\u0647\u0627\u06cc \u0627\u06cc\u0631\u0627\u0646\u06cc + \u0627\u0633\u062a\u0631\u0648\u0628",
            "https://acme.example/product/kookplus",
            null,
            Color(4288695807L),
            Color(4294926243L),
            1,
        ),
        CaspianAd(
            null,
            "\ud83c\udf10",
            "\u0627\u067e\u200c\u0647\u0627\u06cc Acme",
            "acme.example \u2014 \u0647\u0645\u0647\u0654 \u0627\u067e\u200c\u0647\u0627\u06cc \u0627\u06cc\u0631\u0627\u0646\u06cc \u0645\u0627",
            "https://acme.example",
            null,
            Color(4284434621L),
            Color(4288695807L),
            1,
        ),
    )
}
