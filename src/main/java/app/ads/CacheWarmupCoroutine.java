package app.ads;

import E4.Continuation;

import F4.CoroutineSingletons;

import Y4.CoroutineScope;

import kotlin.Unit;

public final class CacheWarmupCoroutine extends G4.j_2 implements N4.e_2 {
    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Carries no state, so the value argument is ignored and a fresh instance is built.
        return new CacheWarmupCoroutine(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CacheWarmupCoroutine coroutine = (CacheWarmupCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // Runs the body at once on the new instance and returns Unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.M(result);
        d5.c_2 coroutineScope = AdRepository.ioScope;
        // Launch a single fetch unless one is already running or scheduled.
        if (!AdRepository.isFetching && !AdRepository.isPaused) {
            // Set before the launch, so a warmup that runs while this fetch is pending sees the
            // flag and skips.
            AdRepository.isPaused = true;
            Y4.y_2.t(AdRepository.ioScope, null, null, new AdFetchCoroutine(2, null), 3);
        }
        return Unit.INSTANCE;
    }

    public CacheWarmupCoroutine(int arity, Continuation completion) {
        super(arity, completion);
    }
}
