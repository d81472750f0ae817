package app.tap

/**
 * The channels of the contact screen, one per row.
 */
enum class TapGroup {
    CONTACT,
    TELEGRAM,
    TELEGRAM_CHAT,
    WEBSITE,
    BUG_REPORT,
    FEATURE_SUGGEST,
}
