package ir.tapsell.mediation.billboard.internal

/**
 * Maps the shared params onto AdElement, with type always Webview.
 */
internal abstract class WebViewElement(params: WebViewElementCommonParams) :
    AdElement(
        type = ElementType.Webview,
        tag = params.tag,
        adId = params.adId,
        size = params.size,
        position = params.position,
        visibility = params.visibility,
        appearTime = params.appearTime,
        disappearTime = params.hideTime,
        mandatory = params.mandatory,
        onClick = params.onClick,
        animation = params.appearAnimations
    )
