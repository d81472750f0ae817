/*
 * Coroutine body that puts an animated GifDrawable into an ImageView and then runs an
 * ImageReadyAction. The view, drawable and callback are fixed at construction, and create copies
 * them into each new instance bound to a fresh completion.
 */
package ir.tapsell.mediation.billboard.internal;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import android.widget.ImageView;

import kotlin.Unit;

import pl.droidsonroids.gif.GifDrawable;

public final class ImageDrawableSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImageView view;
    public final GifDrawable drawable;
    public final ImageReadyAction callback;

    public ImageDrawableSetter(ImageView view, GifDrawable drawable, ImageReadyAction callback, Continuation completion) {
        super(2, completion);
        this.view = view;
        this.drawable = drawable;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ImageDrawableSetter(view, drawable, callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ImageDrawableSetter) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown before the view is touched, so in that case neither
        // the drawable nor the callback is applied.
        kotlin.ResultKt.throwOnFailure(result);
        // The drawable is set before the callback runs, so the callback finds the view already
        // holding it.
        view.setImageDrawable(drawable);
        callback.invoke();
        return Unit.INSTANCE;
    }
}
