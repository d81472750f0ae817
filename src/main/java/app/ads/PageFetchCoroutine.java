package app.ads;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

/**
 * Pings the house-ad server's click endpoint for one ad id; PageCacheCoroutine launches it on the IO
 * scope. A failed ping is dropped.
 */
public final class PageFetchCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String id;

    public PageFetchCoroutine(String id, Continuation continuation) {
        super(2, continuation);
        this.id = id;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PageFetchCoroutine(this.id, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PageFetchCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        try {
            AdRepository.INSTANCE.pingUrl(AdRepository.baseUrl + "/api/ad-click.php?id=" + this.id);
        } catch (Exception e) {
            // The ping is best effort, like the link opening in AdAction.
        }
        return Unit.INSTANCE;
    }
}
