/*
 * Forwards the user's consent choice from mediation to the Tapsell SDK through its static GDPR
 * setter, after logging the value; the activity argument takes no part in it.
 */
package ir.tapsell.mediation.adapter.legacy.gdpr

import android.app.Activity
import ir.tapsell.mediation.adapter.legacy.internal.AdapterLogTags
import ir.tapsell.mediation.adapter.legacy.internal.LegacyAdapter
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.gdpr.AdapterGdprManager
import ir.tapsell.sdk.Tapsell

/**
 * Adapter for Tapsell Sdk to inform it about user consent.
 */
internal class LegacyGdprManager : AdapterGdprManager<LegacyAdapter>() {
    override fun setUserConsent(activity: Activity, consent: Boolean) {
        Tlog.trace(AdapterLogTags.tag, "setUserConsent: $consent")
        Tapsell.setGDPRConsent(consent)
    }
}
