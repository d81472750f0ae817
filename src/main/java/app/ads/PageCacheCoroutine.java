/*
 * Suspend lambda that launches a PageFetchCoroutine on AdRepository.ioScope for a CaspianAd's id,
 * dropping repeats of the same id within two seconds. The time of each accepted request is stored
 * per id in the shared AdRepository.requestCache, and the check and the update happen in one
 * synchronized block, so two callers cannot both pass for one id in the same window. invoke builds
 * a copy through create and runs invokeSuspend immediately.
 */
package app.ads;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import java.util.LinkedHashMap;

public final class PageCacheCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Only getId is read from this ad.
     */
    public final CaspianAd request;

    public PageCacheCoroutine(CaspianAd promoAd, Continuation continuation) {
        super(2, continuation);
        this.request = promoAd;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PageCacheCoroutine(this.request, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        PageCacheCoroutine coroutine = (PageCacheCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = AdRepository.ioScope;
        String id = this.request.getId();
        // A null or blank id launches nothing.
        if (id != null && !kotlin.text.StringsKt.isBlank(id)) {
            // Ignore the same id when it was requested less than two seconds ago.
            long currentTimeMillis = System.currentTimeMillis();
            LinkedHashMap linkedHashMap = AdRepository.requestCache;
            synchronized (linkedHashMap) {
                Long lastRequest = (Long) linkedHashMap.get(id);
                // A missing entry counts as time 0, so the first request for an id passes.
                // Example: last 10000, now 11500 gives 1500 < 2000 and returns; at 12000 the gap
                // is 2000 and the request goes through.
                if (currentTimeMillis - (lastRequest != null ? lastRequest.longValue() : 0L) < 2000L) {
                    return Unit.INSTANCE;
                }
                // Written only when accepted, so rejected repeats do not push the window forward.
                linkedHashMap.put(id, currentTimeMillis);
            }
            // The launch happens outside the lock, after the timestamp for id is already stored.
            BuildersKt.launch(AdRepository.ioScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PageFetchCoroutine(id, null));
        }
        return Unit.INSTANCE;
    }
}
