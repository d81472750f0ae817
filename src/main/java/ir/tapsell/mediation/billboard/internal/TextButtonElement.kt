/*
 * Describes a button ad element and builds its Android Button. The build sets colors, a font from
 * assets with a fallback, alignment, line limits, truncation, optional compact padding, an exact
 * text size and shape clipping. Text holding the %s placeholder is not set at build time. Instead,
 * the view subscribes ProgressHandler to a per-ad relay in a shared state tracker, and the
 * companion's updateCountdown fills the placeholder from a countdown. The init block creates that
 * shared tracker and its notifier only when they are missing. The pause, hide, release and resume
 * hooks do nothing.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.animation.Animation

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet

import ir.tapsell.mediation.billboard.ad.draw.animation.animateView
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.rx.PublishRelay
import ir.tapsell.mediation.core.utils.common.rx.justDo
import ir.tapsell.mediation.core.utils.common.seconds

import java.util.Locale

internal class TextButtonElement(
    adId: String,
    size: Size,
    position: Position,
    visibility: Visibility,
    tag: String,
    appearTime: TriggerTime,
    disappearTime: TriggerTime?,
    enabled: Boolean,
    onClick: OnClick,
    appearAnimations: List<Animation>,
    val text: String,
    val textColor: Int,
    val textFontName: String,
    val textSize: DimensionSize?,
    val textAlignment: HorizontalAlignment,
    val maxLines: Int,
    val backgroundColor: Int,
    val compactPadding: Boolean,
    val truncateMode: TruncateMode?,
    val shape: Shape?,
) : AdElement(
    ElementType.Button,
    tag,
    adId,
    size,
    position,
    visibility,
    appearTime,
    disappearTime,
    enabled,
    onClick,
    appearAnimations,
) {

    /**
     * Shared tracker read in init; createView subscribes to the relay it keeps under this
     * element's ad id.
     */
    private lateinit var progressNotifier: AdStateTracker

    init {
        // The cast throws if the inherited component is not a BillboardComponent, so construction
        // fails at this point.
        component as BillboardComponent
        // Lazily creates the shared progress notifier and the bus it listens to
        if (AdStateTrackerProvider.instance == null) {
            // The notifier is created only when missing, because the tracker is built on whatever
            // AdActionsHolder currently stores.
            if (AdActionsHolder.instance == null) {
                AdActionsHolder.instance = AdStateNotifier()
            }
            AdStateTrackerProvider.instance = AdStateTracker(AdActionsHolder.instance!!)
        }
        // Each element reads the stored tracker, whether this element just created it or an
        // earlier one did.
        progressNotifier = AdStateTrackerProvider.instance!!
    }

    override fun pause() {
        // nothing to do
    }

    override fun createView(context: Context): View = Button(context).apply {
        setTextColor(textColor)
        setBackgroundColor(backgroundColor)
        val fontName = textFontName ?: "vazir_regular"
        val typeFace =
            try {
                // Fonts are read as fonts/<name>.ttf from the app's assets. A missing file throws,
                // which the catch turns into a logged error and the vazir_regular font.
                Typeface.createFromAsset(context.assets, "fonts/$fontName.ttf")
            } catch (e: Exception) {
                Tlog.error(
                    LogTags.BILLBOARD,
                    LogTag.T_UTILS,
                    "Could not find a font asset with the provided name",
                    "Name" to fontName,
                )
                Typeface.createFromAsset(context.assets, "fonts/vazir_regular.ttf")
            }
        setTypeface(typeFace)
        gravity = this@TextButtonElement.textAlignment.toGravity
        maxLines = this@TextButtonElement.maxLines
        // Adds 1 pixel of extra spacing but scales line height by 0.75, which tightens multi-line
        // labels.
        setLineSpacing(1f, 0.75f)
        // Ellipsizing changes only when a truncate mode is given; otherwise the Button keeps its
        // default.
        truncateMode?.let { ellipsize = it.truncateAt }
        // Compact mode clears font padding, both pairs of minimum sizes (TextView's and View's)
        // and the padding, so the button can shrink to fit its text.
        if (compactPadding) {
            includeFontPadding = false
            minWidth = 0
            minHeight = 0
            minimumWidth = 0
            minimumHeight = 0
            setPadding(0, 0, 0, 0)
        }
        val textSize = this@TextButtonElement.textSize
        // Only an exact dimension sets the text size, passed unchanged to setTextSize in scaled
        // pixels. Other kinds keep the default size.
        if (textSize != null && textSize is DimensionSize.Exact) {
            setTextSize(textSize.amount.toFloat())
        }
        // Clipping to the ShapeOutlineProvider's outline makes the background and content follow
        // the shape.
        shape?.let {
            outlineProvider = ShapeOutlineProvider(shape, this)
            clipToOutline = true
        }
        // Text containing %s is a countdown template and stays blank here until updateCountdown
        // fills it.
        this@TextButtonElement.text?.let {
            if (!it.contains("%s")) {
                setText(this@TextButtonElement.text)
            }
        }
        // getOrPut creates the ad's relay on first use, so all elements of one ad subscribe to the
        // same relay.
        progressNotifier.adStates.getOrPut(adId) { PublishRelay() }.justDo(onNext = ProgressHandler(this@TextButtonElement))
    }

    /** Puts the static text into a host's own view (a native ad's title, description or CTA). */
    fun bind() {
        if (!text.contains("%s")) (view as? TextView)?.text = text
    }

    override fun applyConstraints(context: Context, constraintSet: ConstraintSet) {
        // do nothing
    }

    /**
     * The appeared callback runs before the animation is started. With no view yet, only the
     * callback runs.
     */
    override fun appear(context: Context, onAppeared: AppearedAction) {
        onAppeared.invoke()
        view?.animateView(animation)
    }

    override fun hide() {
        // nothing to do
    }

    override fun release() {
        // nothing to do
    }

    override fun resume() {
        // nothing to do
    }

    companion object {
        /**
         * Fills the %s placeholder with the time left on the countdown, clamped at zero. Only a
         * Button view is updated; any other view, or text without %s, is left as is.
         */
        internal fun updateCountdown(element: TextButtonElement, countdown: CountdownTimer) {
            element.text?.let {
                if (it.contains("%s")) {
                    // Both times are in milliseconds and divided down to whole seconds. For
                    // example, endTime 10,500 and currentTime 3,000 give 7,500 / 1000 = 7, so
                    // seconds(7). If endTime is not after currentTime, the result is seconds(0).
                    val remaining = seconds(if (countdown.endTime > countdown.currentTime) (countdown.endTime - countdown.currentTime) / 1000 else 0L)
                    // The replacement builds a new string and leaves element.text unchanged, so
                    // the template keeps its %s for the next update.
                    val formatted = String.format(Locale("fa"), "%d", remaining.time)
                    (element.view as? Button)?.setText(element.text.replace("%s", formatted))
                }
            }
        }
    }
}
