package ir.tapsell.mediation.session

import ir.tapsell.mediation.core.utils.common.rx.Relay
import ir.tapsell.mediation.core.utils.common.rx.justDo

/**
 * justDo without log tags, as SessionInitializer calls it.
 */
internal fun <T> Relay<T>.justDo(errorLogTags: Nothing?, onNext: (T) -> Unit) = justDo(onNext = onNext)
