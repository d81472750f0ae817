/*
 * Builds the in-memory AdData tree from a network AdResponseModel. create walks each page and its
 * optional pause layout, and createElement turns every element model into the matching element
 * class, with web views further split by content type. The id read from the response is stamped on
 * every page and every element, so anything holding a single element can tell which ad it belongs
 * to. Several nullable response fields are replaced with fixed defaults here. Nothing is cached,
 * and each call builds fresh objects and lists.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.billboard.network.model.AdResponseModel
import ir.tapsell.mediation.billboard.network.model.ElementModel

internal object AdDataFactory {

    /**
     * Kotlin reads 0xFFFFFFFF as a Long because it exceeds Int.MAX_VALUE, so toInt() is required.
     * It wraps to -1, the ARGB int for opaque white, which is used when a button text colour or
     * progress colour is missing.
     */
    private const val DEFAULT_FOREGROUND_COLOR = 0xFFFFFFFF.toInt()
    /**
     * 0xFF000000.toInt() is -16777216, opaque black in ARGB. It is the fallback for button and
     * icon backgrounds and for progress tracks.
     */
    private const val DEFAULT_BACKGROUND_COLOR = 0xFF000000.toInt()

    /**
     * Pages keep the order they have in the response. An empty pages list yields an AdData with no
     * pages, not an error.
     */
    fun create(
        response: AdResponseModel,
        type: AdType
    ): AdData {
        // Read once so that the AdData, each page and each element, including pause-layout
        // elements, carry the same id.
        val adId = response.id
        // Element lists are copied into new ArrayLists built through createElement. A null pause
        // layout stays null, and rewardPages is passed through untouched. A null callbacks list
        // becomes an empty list, so consumers never need a null check.
        return AdData(
            id = adId,
            type = type,
            pages = response.pages.map { pageModel: AdResponseModel.PageModel ->
                BillboardAdPage(
                    tag = pageModel.tag,
                    adId = adId,
                    elements = ArrayList(pageModel.elements.map { model ->
                        createElement(adId, model)
                    }),
                    backgroundColor = pageModel.backgroundColor.color,
                    dismissTime = pageModel.dismissTime,
                    pauseLayout = pageModel.pauseLayout?.let { pauseLayout ->
                        PauseLayout(
                            appearTime = pauseLayout.appearTime,
                            dismissTime = pauseLayout.dismissTime,
                            windowDimLevel = pauseLayout.windowDimLevel,
                            elements = ArrayList(pauseLayout.elements.map { model ->
                                createElement(adId, model)
                            })
                        )
                    },
                    completeTime = pageModel.completeTime
                )
            },
            rewardPages = response.rewardPages,
            callbacks = response.callbacks ?: emptyList()
        )
    }

    /**
     * The outer when picks the element class by the model's subtype, and the inner when picks it
     * by content type for web views. Both are expressions with no else branch, so adding a subtype
     * or content type will not compile until it gets a branch here. For example, a Webview model
     * with contentType PLAYABLE yields a WebViewAd2.
     */
    @Suppress("LongMethod")
    fun createElement(adId: String, model: ElementModel): AdElement {
        // Field names change per target class. hideTime becomes finish, disappearTime or hideTime.
        // mandatory becomes enabled for buttons, isClosable for progress and isEnabled for the
        // back button. Defaults when a field is null: image scale FIT_XY; button text white,
        // background black, maxLines Int.MAX_VALUE so lines are not capped, compactPadding false;
        // video shutter colour 0; rectangle colour 0; progress colour white and track black. fill
        // is true only when the model's fill is exactly true, so null gives false.
        return when (model) {
            is ElementModel.Webview -> when (model.contentType) {
                // All three web view branches build the same WebViewElementCommonParams from the
                // model. Billboard content also receives both loadUrl and loadContent.
                ElementModel.Webview.ContentType.BILLBOARD -> WebViewBillboard(
                    params = WebViewElementCommonParams(
                        adId = adId,
                        tag = model.tag,
                        appearTime = model.appearTime,
                        hideTime = model.hideTime,
                        mandatory = model.mandatory,
                        onClick = model.onClick,
                        size = model.size,
                        position = model.position,
                        visibility = model.visibility,
                        appearAnimations = model.appearAnimations
                    ),
                    loadUrl = model.loadUrl,
                    loadContent = model.loadContent
                )
                // Both legacy banner content types map to the same WebViewAd class with identical
                // arguments.
                ElementModel.Webview.ContentType.LEGACY_PLAY_BANNER,
                ElementModel.Webview.ContentType.LEGACY_PLAY_DEFAULT_BANNER -> WebViewAd(
                    params = WebViewElementCommonParams(
                        adId = adId,
                        tag = model.tag,
                        appearTime = model.appearTime,
                        hideTime = model.hideTime,
                        mandatory = model.mandatory,
                        onClick = model.onClick,
                        size = model.size,
                        position = model.position,
                        visibility = model.visibility,
                        appearAnimations = model.appearAnimations
                    ),
                    loadUrl = model.loadUrl,
                    loadContent = model.loadContent
                )
                // Playable content receives only loadUrl, and the model's loadContent is not
                // passed on.
                ElementModel.Webview.ContentType.PLAYABLE -> WebViewAd2(
                    params = WebViewElementCommonParams(
                        adId = adId,
                        tag = model.tag,
                        appearTime = model.appearTime,
                        hideTime = model.hideTime,
                        mandatory = model.mandatory,
                        onClick = model.onClick,
                        size = model.size,
                        position = model.position,
                        visibility = model.visibility,
                        appearAnimations = model.appearAnimations
                    ),
                    loadUrl = model.loadUrl
                )
            }
            is ElementModel.Image ->
                ImageElement(
                    tag = model.tag,
                    adId = adId,
                    size = model.size,
                    position = model.position,
                    visibility = model.visibility,
                    appearTime = model.appearTime,
                    finish = model.hideTime,
                    mandatory = model.mandatory,
                    onClick = model.onClick,
                    appearAnimations = model.appearAnimations,
                    url = model.url,
                    contentScale = model.contentScale ?: ContentScale.FIT_XY,
                    shape = model.shape,
                    placeholder = model.placeholder
                )
            is ElementModel.Button ->
                TextButtonElement(
                    adId = adId,
                    size = model.size,
                    position = model.position,
                    visibility = model.visibility,
                    tag = model.tag,
                    appearTime = model.appearTime,
                    disappearTime = model.hideTime,
                    enabled = model.mandatory,
                    onClick = model.onClick,
                    appearAnimations = model.appearAnimations,
                    text = model.text,
                    textColor = model.textColor?.color ?: DEFAULT_FOREGROUND_COLOR,
                    textFontName = model.textFontName,
                    textSize = model.textSize,
                    textAlignment = model.textAlignment,
                    maxLines = model.textMaxLines ?: Int.MAX_VALUE,
                    backgroundColor = model.backgroundColor?.color ?: DEFAULT_BACKGROUND_COLOR,
                    compactPadding = model.removeFontPadding ?: false,
                    truncateMode = model.textEllipsize,
                    shape = model.shape
                )
            is ElementModel.Video ->
                VideoBillboardAd(
                    tag = model.tag,
                    adId = adId,
                    position = model.position,
                    appearTime = model.appearTime,
                    visibility = model.visibility,
                    hideTime = model.hideTime,
                    mandatory = model.mandatory,
                    onClick = model.onClick,
                    appearAnimations = model.appearAnimations,
                    size = model.size,
                    url = model.url,
                    placeholder = model.placeholder,
                    shutterBackgroundColor = model.shutterBackgroundColor?.color
                        ?: 0,
                    keepShutterOnVideoRender = model.keepShutterOnVideoRender,
                    keepContentOnReset = model.keepContentOnPlayerReset
                )
            is ElementModel.Icon -> {
                // The icon's label comes from the model's secondaryName. Tint falls back to 0 and
                // background to opaque black when the model's colours are null.
                IconElement(
                    tag = model.tag,
                    adId = adId,
                    size = model.size,
                    position = model.position,
                    visibility = model.visibility,
                    appearTime = model.appearTime,
                    finish = model.hideTime,
                    mandatory = model.mandatory,
                    onClick = model.onClick,
                    appearAnimations = model.appearAnimations,
                    name = model.name,
                    label = model.secondaryName,
                    tintColor = model.color?.color ?: 0,
                    backgroundColor = model.backgroundColor?.color ?: DEFAULT_BACKGROUND_COLOR,
                    shape = model.shape
                )
            }
            is ElementModel.Rectangle ->
                RectangleElement(
                    tag = model.tag,
                    adId = adId,
                    size = model.size,
                    position = model.position,
                    visibility = model.visibility,
                    appearTime = model.appearTime,
                    disappearTime = model.hideTime,
                    mandatory = model.mandatory,
                    onClick = model.onClick,
                    appearAnimations = model.appearAnimations,
                    color = model.backgroundColor?.color ?: 0,
                    shape = model.shape
                )
            is ElementModel.Progress ->
                ProgressElement(
                    tag = model.tag,
                    adId = adId,
                    size = model.size,
                    position = model.position,
                    visibility = model.visibility,
                    appearTime = model.appearTime,
                    disappearTime = model.hideTime,
                    isClosable = model.mandatory,
                    onClick = model.onClick,
                    color = model.progressColor?.color ?: DEFAULT_FOREGROUND_COLOR,
                    trackColor = model.trackColor?.color ?: DEFAULT_BACKGROUND_COLOR,
                    circular = model.indeterminate,
                    horizontal = model.horizontal,
                    fill = model.fill == true
                )
            is ElementModel.DeviceBackButton -> BackButtonElement(
                adId = adId,
                size = model.size,
                position = model.position,
                visibility = model.visibility,
                tag = model.tag,
                appearTime = model.appearTime,
                disappearTime = model.hideTime,
                isEnabled = model.mandatory,
                onClick = model.onClick
            )
        }
    }
}
