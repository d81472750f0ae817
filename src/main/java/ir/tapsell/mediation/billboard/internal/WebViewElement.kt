package ir.tapsell.mediation.billboard.internal

/**
 * Maps the shared params onto BillboardElement, with type always Webview.
 */
abstract class WebViewElement(params: WebViewElementCommonParams) :
    BillboardElement(
        type = ElementType.Webview,
        tag = params.tag,
        adId = params.adId,
        size = params.size,
        elementPosition = params.position,
        visibility = params.visibility,
        appearTime = params.appearTime,
        hideTime = params.hideTime,
        params.mandatory,
        params.onClick,
        params.appearAnimations
    )
