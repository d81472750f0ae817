package app.ads;

import E4.Continuation;

import F4.CoroutineSingletons;

import Y4.CoroutineScope;

import kotlin.Unit;

import java.util.LinkedHashMap;

public final class PageCacheCoroutine extends G4.j_2 implements N4.e_2 {
    public final PromoAd request;

    public PageCacheCoroutine(PromoAd promoAd, Continuation continuation) {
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
        a.a_2.M(result);
        d5.c_2 coroutineScope = AdRepository.ioScope;
        String id = this.request.id;
        // A null id, or one for which W4.i_2.m0 returns true, launches nothing.
        if (id != null && !W4.i_2.m0(id)) {
            // Ignore the same id when it was requested less than two seconds ago.
            long currentTimeMillis = System.currentTimeMillis();
            LinkedHashMap linkedHashMap = AdRepository.requestCache;
            // The read and the write share one lock, so two requests for the same id cannot both
            // pass. A missing entry counts as time 0 and passes. Example: last accepted at 10000
            // and now 11500 gives a gap of 1500, so the request is dropped and the stored 10000
            // stays.
            synchronized (linkedHashMap) {
                Long lastRequest = (Long) linkedHashMap.get(id);
                if (currentTimeMillis - (lastRequest != null ? lastRequest.longValue() : 0L) < 2000L) {
                    return Unit.INSTANCE;
                }
                linkedHashMap.put(id, currentTimeMillis);
            }
            Y4.y_2.t(AdRepository.ioScope, null, null, new PageFetchCoroutine(id, null), 3);
        }
        return Unit.INSTANCE;
    }
}
