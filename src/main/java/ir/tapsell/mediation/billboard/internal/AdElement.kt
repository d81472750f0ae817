/*
 * Base class for one billboard ad element. It tracks two separate states, appearance and
 * lifecycle, and publishes the element's tag on a per-ad relay each time either state changes.
 * Those relays live in a shared AdStateRegistry keyed by adId. Clicks flow from the view listener
 * through onViewClicked and handleClick, which publish the click and then run the element's
 * OnClick action. The registry, the notifier and the StateNotifiers handler are each created once
 * in holder objects, and every later element reuses them.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.utils.common.rx.PublishRelay

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.billboard.ad.element.StateNotifiers
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.log.Tlog
import java.util.Objects

internal abstract class AdElement(
    val type: ElementType,
    val tag: String,
    val adId: String,
    open val size: Size,
    val position: Position,
    val visibility: Visibility,
    val appearTime: TriggerTime,
    val disappearTime: TriggerTime?,
    val mandatory: Boolean,
    val onClick: OnClick,
    val animation: List<Animation>,
) {

    companion object {
        // Lazily creates the shared actions instance.
        private fun actionsInstance(): AdStateNotifier {
            // The first call creates and stores the notifier, and later calls return that same
            // object. This means the registry and the handler built below share a single notifier.
            if (AdActionsHolder.instance == null) {
                AdActionsHolder.instance = AdStateNotifier()
            }
            return AdActionsHolder.instance!!
        }

        // Lazily creates the shared state registry.
        private fun registryInstance(): AdStateRegistry {
            if (ElementSubjectsHolder.registry == null) {
                // The registry is built around the shared notifier, so building it forces
                // actionsInstance to run first.
                ElementSubjectsHolder.registry = AdStateRegistry(actionsInstance())
            }
            return ElementSubjectsHolder.registry!!
        }

        private fun onViewClicked(
            element: AdElement,
            context: Context,
            view: View?,
        ) {
            // A click counts only when the element is APPEARED and the visibility flag for the
            // current orientation is true. For example, with landscape false, a click made in
            // landscape is logged and dropped.
            if (!element.isShown(context)) {
                Tlog.error(
                    LogTags.BILLBOARD, LogTags.ELEMENT,
                    "Element click was invoked while in `Disappeared` state.",
                    "Tag" to element.tag,
                    "AppearanceState" to element.appearanceState,
                    "Visibility" to element.visibility
                )
                return
            }
            element.handleClick(context)
        }
    }

    val tagIndex = tagIndexOf(tag)
    var view: View? = null
    /**
     * Construction throws TapsellException when no BillboardComponent is registered, so no element
     * can exist before that component.
     */
    val component = TapsellInternals.getComponent(BillboardComponent::class.java)
        ?: throw TapsellException("Unable to get billboard component in element class")
    val adStateRegistry: AdStateRegistry = registryInstance()
    /**
     * This notifier comes from the component, not from the holder instance used by elementHandler.
     * onShowFailure reports mandatory failures through this one.
     */
    val adActions: AdStateNotifier = component.getActions()
    val elementHandler: StateNotifiers

    var appearanceState: AppearanceState = AppearanceState.DISAPPEARED
    var lifecycleState: ElementState = ElementState.ACTIVE

    init {
        // The first element constructed creates and stores the handler, and later elements reuse
        // it.
        elementHandler = ElementHandlerHolder.handler ?:
            StateNotifiers(registryInstance(), actionsInstance()).also {
                ElementHandlerHolder.handler = it
            }
    }

    /**
     * Equality uses only adId and tag, so two elements with the same pair are equal whatever their
     * other fields hold. hashCode hashes the same two values to stay consistent.
     */
    final override fun equals(other: Any?): Boolean {
        return (other as? AdElement)?.let {
            it.adId == adId && it.tag == tag
        } ?: false
    }

    final override fun hashCode(): Int {
        return Objects.hash(adId, tag)
    }

    /**
     * Lets the element change its own constraints after the layouter has sized it.
     */
    abstract fun applyConstraints(context: Context, constraintSet: ConstraintSet)

    /**
     * Shows the created view; onAppeared is run once the element counts as appeared.
     */
    abstract fun appear(context: Context, onAppeared: AppearedAction)

    /**
     * Only APPEARED and DISAPPEARED publish anything. APPEARED sends the tag to impressions and
     * DISAPPEARED sends it to adStates. Any other state is only stored and logged.
     */
    fun updateAppearanceState(newState: AppearanceState) {
        appearanceState = newState
        val registry = adStateRegistry
        val adId = adId
        val tag = tag
        Tlog.trace(
            LogTags.BILLBOARD,
            LogTags.ELEMENT,
            "Element new appearance state received.",
            "ElementTag" to tag,
            "State" to newState.name
        )
        when (newState) {
            AppearanceState.APPEARED -> {
                // getOrPut creates the relay for this adId on first use. This includes the first
                // use after ElementStateRemover has dropped the ad's entries.
                registry.impressions.getOrPut(adId) { PublishRelay() }.accept(tag)
            }
            AppearanceState.DISAPPEARED -> {
                registry.adStates.getOrPut(adId) { PublishRelay() }.accept(tag)
            }
            else -> Unit
        }

    }

    open fun attachClickListener(context: Context) {
        // This does nothing while view is null, so it has an effect only after a view has been
        // assigned.
        view?.setOnClickListener {
            onViewClicked(this, context, it)
        }
    }

    /**
     * The element's view, or null for an element without one.
     */
    abstract fun createView(context: Context): View?

    abstract fun resume()

    abstract fun pause()

    abstract fun hide()

    abstract fun release()

    /**
     * release runs only on the first destroy. Later calls just log. The tag reaches
     * destroyedElements after release has run, and then the view is hidden and dropped.
     */
    fun destroy() {
        with(lifecycleState) {
            if (this != ElementState.DESTROYED) {
                release()
                updateLifecycleState(ElementState.DESTROYED)
                view?.visibility = View.GONE
                view = null
            } else {
                logInvalidState("Destroy")
            }
        }
    }

    fun isShown(context: Context): Boolean {
        return appearanceState == AppearanceState.APPEARED &&
            (if (context.isLandscape) visibility.landscape else visibility.portrait)
    }

    fun handleClick(context: Context) {
        // Clicks on paused or destroyed elements are ignored without logging.
        if (lifecycleState == ElementState.ACTIVE) {
            val handler = elementHandler
            val adId = adId
            val tag = tag
            val clickInfo = onClick
            Tlog.debug(
                LogTags.BILLBOARD,
                LogTags.ELEMENT,
                "Element clicked",
                "Tag" to tag,
                "OnClick" to clickInfo.kind
            )
            // The generic click relay always fires before the action-specific relays below.
            handler.elementStateNotifier.clickRelays.getOrPut(adId) { PublishRelay() }.accept(tag)
            when (clickInfo) {
                is OnClick.External -> {
                    val notifier = handler.adStateNotifier
                    Tlog.trace(LogTags.BILLBOARD, LogTag.T_SHOW, "Triggering ad click")
                    // For an external click, the ad click is published before the URL is opened.
                    notifier.adClickRelay.accept(ClickedAdInfo(adId, tag))
                    UrlLauncher.open(context, clickInfo.url)
                }
                is OnClick.Internal -> {
                    // Only DISMISS and MUTE do anything here. Other internal actions just publish
                    // the click above.
                    when (clickInfo.action) {
                        OnClick.Internal.Action.DISMISS -> {
                            handler.adStateNotifier.notifyPageDismiss(adId)
                        }
                        OnClick.Internal.Action.MUTE -> {
                            val notifier = handler.adStateNotifier
                            Tlog.trace(LogTags.BILLBOARD, LogTag.T_SHOW, "Triggering mute toggle")
                            notifier.muteToggleRelay.accept(adId)
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    fun updateLifecycleState(newState: ElementState) {
        lifecycleState = newState
        val registry = adStateRegistry
        val adId = adId
        val tag = tag
        Tlog.trace(
            LogTags.BILLBOARD,
            LogTags.ELEMENT,
            "Element new state received.",
            "ElementTag" to tag,
            "State" to newState.name
        )
        // Each lifecycle state maps to one relay. PAUSED and ONSCREEN_PAUSED go to pausedElements,
        // DESTROYED goes to destroyedElements, and ACTIVE goes to resumedElements.
        when (newState) {
            // Both paused states record the tag in pausedElements.
            ElementState.PAUSED, ElementState.ONSCREEN_PAUSED -> {
                registry.pausedElements.getOrPut(adId) { PublishRelay() }.accept(tag)
            }
            ElementState.DESTROYED -> {
                registry.destroyedElements.getOrPut(adId) { PublishRelay() }.accept(tag)
            }
            ElementState.ACTIVE -> {
                registry.resumedElements.getOrPut(adId) { PublishRelay() }.accept(tag)
            }
        }
    }

    fun appear(context: Context) {
        // This hands off to the abstract appear only when the element is ACTIVE and DISAPPEARED.
        // An already appeared active element is skipped without logging, while any other lifecycle
        // state is logged as invalid.
        when (lifecycleState) {
            ElementState.ACTIVE -> {
                if (appearanceState == AppearanceState.DISAPPEARED) {
                    Tlog.trace(
                        LogTags.BILLBOARD, LogTags.ELEMENT, "Appearing element.",
                        "Tag" to tag,
                        "ViewExists" to (view != null)
                    )
                    // The AppearedAction built here is the callback the subclass runs once the
                    // element counts as appeared.
                    appear(context, AppearedAction(this, context))
                }
            }
            else -> logInvalidState("Appear")
        }
    }

    fun onShowFailure(error: TapsellException) {
        val registry = adStateRegistry
        val adId = adId
        val tag = tag
        // Every failure sends the tag to failedAds first, whether the element is mandatory or not.
        registry.failedAds.getOrPut(adId) { PublishRelay() }.accept(tag)
        // When a mandatory element fails, the whole ad fails and this element is left alive. An
        // optional element is marked disappeared and then destroyed, so the tag reaches adStates
        // and then destroyedElements.
        if (mandatory) {
            Tlog.error(
                LogTags.BILLBOARD, LogTags.ELEMENT,
                "Mandatory element show failure was called. Ad will be dismissed.",
                error, "Tag" to tag
            )
            val actions = adActions
            // A Kotlin string template writes a null error message as the text "null".
            val message = "Mandatory element failed to be shown. ${error.message}"
            Tlog.trace(LogTags.BILLBOARD, LogTag.T_SHOW, "Triggering ad show failure")
            actions.showFailureRelay.accept(FailedAdInfo(adId, message))
        } else {
            Tlog.warn(
                LogTags.BILLBOARD, LogTags.ELEMENT,
                "Element show failure was invoked. The element will be destroyed."
            )
            updateAppearanceState(AppearanceState.DISAPPEARED)
            destroy()
        }
    }

    /**
     * The log records both states, the type and the tag, which helps in telling a repeated call
     * from a call made out of order.
     */
    fun logInvalidState(action: String) {
        Tlog.warn(
            LogTags.BILLBOARD,
            LogTags.ELEMENT,
            "Invalid element state was found when $action method was invoked.",
            "AppearanceState" to appearanceState.name,
            "ElementState" to lifecycleState.name,
            "Type" to type.name,
            "Tag" to tag
        )
    }
}
