package app.ads;

import E4.Continuation;

import F4.CoroutineSingletons;

import Q.a0_2;

import Y4.CoroutineScope;

import ir.tapsell.mediation.Tapsell;

import kotlin.Unit;

/**
 * Starts a Tapsell native ad request for one ad unit. The result arrives through the listener, not
 * through this coroutine.
 */
public final class NativeAdLoadCoroutine extends G4.j_2 implements N4.e_2 {
    public final String adUnitId;
    public final String placement;
    public final a0_2 listener;

    public NativeAdLoadCoroutine(String adUnitId, String placement, a0_2 state, Continuation continuation) {
        super(2, continuation);
        this.adUnitId = adUnitId;
        this.placement = placement;
        this.listener = state;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Copies all three fields. The value argument is ignored.
        return new NativeAdLoadCoroutine(this.adUnitId, this.placement, this.listener, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        NativeAdLoadCoroutine coroutine = (NativeAdLoadCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.M(result);
        AdRequestListener2 listener = new AdRequestListener2(this.placement, this.listener);
        // Returns right after issuing the request, so the coroutine completes before any response
        // arrives.
        Tapsell.requestNativeAd(this.adUnitId, listener);
        return Unit.INSTANCE;
    }
}
