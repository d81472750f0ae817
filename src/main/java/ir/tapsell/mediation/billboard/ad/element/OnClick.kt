/*
 * Models a click action as either an internal action from a fixed set or an external url, and each
 * subclass fixes its Kind.
 */
package ir.tapsell.mediation.billboard.ad.element

import com.squareup.moshi.JsonClass

abstract class OnClick(val kind: Kind) {

    @JsonClass(generateAdapter = true)
    data class Internal(val action: Action) : OnClick(Kind.INTERNAL) {
        enum class Action { DISMISS, MUTE, NO_ACTION }
    }

    @JsonClass(generateAdapter = true)
    data class External(val url: String) : OnClick(Kind.EXTERNAL)

    enum class Kind { INTERNAL, EXTERNAL }
}
