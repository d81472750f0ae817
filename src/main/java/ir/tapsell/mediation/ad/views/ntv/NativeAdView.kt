/*
 * Groups the views of one native ad, all of which must sit inside a single NativeAdViewContainer.
 * Builder starts from the container, and each with call checks that the view is a descendant of it
 * before storing it. build copies whatever was set into an immutable NativeAdView. Views that were
 * never set stay null, because build itself checks nothing.
 */
package ir.tapsell.mediation.ad.views.ntv

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import ir.tapsell.mediation.core.internal.TapsellException

class NativeAdView private constructor(builder: Builder) {

    /**
     * Each field is copied once from the builder, so later with calls on the same builder do not
     * reach a view that is already built.
     */
    val container = builder.container
    val sponsoredView = builder.sponsoredView
    val ctaButtonView = builder.ctaButtonView
    val titleView = builder.titleView
    val logoView = builder.logoView
    val descriptionView = builder.descriptionView
    val mediaView = builder.mediaView

    class Builder(val container: NativeAdViewContainer) {

        var logoView: ImageView? = null
            private set

        var titleView: TextView? = null
            private set

        var sponsoredView: TextView? = null
            private set

        var descriptionView: TextView? = null
            private set

        var ctaButtonView: Button? = null
            private set

        var mediaView: FrameLayout? = null
            private set

        fun withLogo(view: ImageView): Builder {
            return applyWithParentCheck(view) {
                logoView = view
            }
        }

        fun withTitle(view: TextView): Builder {
            return applyWithParentCheck(view) {
                titleView = view
            }
        }

        fun withSponsored(view: TextView): Builder {
            return applyWithParentCheck(view) {
                sponsoredView = view
            }
        }

        fun withDescription(view: TextView): Builder {
            return applyWithParentCheck(view) {
                descriptionView = view
            }
        }

        fun withCtaButton(view: Button): Builder {
            return applyWithParentCheck(view) {
                ctaButtonView = view
            }
        }

        fun withMedia(view: FrameLayout): Builder {
            return applyWithParentCheck(view) {
                mediaView = view
            }
        }

        fun build(): NativeAdView {
            return NativeAdView(this)
        }

        /**
         * The check runs before f, so a rejected view leaves the field unchanged; returning this
         * lets the with calls chain.
         */
        private inline fun applyWithParentCheck(
            view: View,
            f: () -> Unit
        ): Builder {
            checkParentView(view)
            return f().let { this }
        }

        // Walks up the view hierarchy until the container is found; throws if the view is outside it
        private fun checkParentView(view: View) {
            // Example: a title inside a LinearLayout inside the container fails the first test and
            // recurses on the LinearLayout, whose parent is the container, so it passes; a
            // detached view has a null parent and throws.
            if (container != view.parent) {
                (view.parent as? ViewGroup)?.let {
                    checkParentView(it)
                } ?: throw TapsellException ("Illegal view was provided. All native view widgets must be inside the provided 'NativeAdViewContainer'")
            }
        }
    }
}
