/*
 * Suspend lambda that starts an ad fetch on AdRepository.ioScope unless one is already running or
 * fetching is paused. invoke makes a new instance through create and runs invokeSuspend right
 * away; the launched work is AdFetchCoroutineKt.adFetchCoroutine.
 */
package app.ads;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class CacheWarmupCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is ignored; the new instance carries only the completion, with arity
        // 2.
        return new CacheWarmupCoroutine(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CacheWarmupCoroutine coroutine = (CacheWarmupCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend here never suspends, so returning Unit matches its own result.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed result holds a failure.
        kotlin.ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = AdRepository.ioScope;
        // Launch a single fetch unless one is already running or scheduled.
        if (!AdRepository.isFetching && !AdRepository.isPaused) {
            // Set before launch, so an overlapping call that checks the flag afterwards skips
            // launching.
            AdRepository.isFetching = true;
            BuildersKt.launch(AdRepository.ioScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> AdFetchCoroutineKt.adFetchCoroutine(continuation));
        }
        return Unit.INSTANCE;
    }

    public CacheWarmupCoroutine(int arity, Continuation completion) {
        super(arity, completion);
    }
}
