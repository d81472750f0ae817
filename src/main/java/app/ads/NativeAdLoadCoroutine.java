/*
 * Suspend lambda that asks the Tapsell mediation SDK for a native ad for one ad unit. create
 * copies the ad unit, placement and shared MutableState<String> into a fresh instance, and invoke
 * runs it at once. invokeSuspend builds an AdRequestListener2 from the placement and the state and
 * passes it to requestNativeAd, whose outcome reaches that listener.
 */
package app.ads;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import ir.tapsell.mediation.Tapsell;

import kotlin.Unit;

public final class NativeAdLoadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String adUnitId;
    public final String placement;
    /**
     * Named listener but holds the Compose state handed to each AdRequestListener2.
     */
    public final MutableState<String> listener;

    public NativeAdLoadCoroutine(String adUnitId, String placement, MutableState<String> state, Continuation continuation) {
        super(2, continuation);
        this.adUnitId = adUnitId;
        this.placement = placement;
        this.listener = state;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is dropped; the copy keeps the same ad unit, placement and state.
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
        kotlin.ResultKt.throwOnFailure(result);
        AdRequestListener2 listener = new AdRequestListener2(this.placement, this.listener);
        // The request's outcome goes to the listener, not to this method's return value, which is
        // always Unit.
        Tapsell.requestNativeAd(this.adUnitId, listener);
        return Unit.INSTANCE;
    }
}
