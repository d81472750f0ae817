/*
 * Coroutine body that puts a Bitmap into an ImageView and then runs an ImageReadyAction, so both
 * steps can be launched in a CoroutineScope. The view, bitmap and callback are fixed at
 * construction, and create copies them into each new instance bound to a fresh completion.
 */
package ir.tapsell.mediation.billboard.internal;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import android.graphics.Bitmap;
import android.widget.ImageView;

import kotlin.Unit;

public final class ImageBitmapSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImageView view;
    public final Bitmap bitmap;
    public final ImageReadyAction callback;

    public ImageBitmapSetter(ImageView view, Bitmap bitmap, ImageReadyAction callback, Continuation completion) {
        super(2, completion);
        this.view = view;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ImageBitmapSetter(view, bitmap, callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ImageBitmapSetter) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown before the view is touched, so in that case neither
        // the image nor the callback is applied.
        kotlin.ResultKt.throwOnFailure(result);
        // The bitmap is set before the callback runs, so the callback finds the view already
        // holding it.
        view.setImageBitmap(bitmap);
        callback.invoke();
        return Unit.INSTANCE;
    }
}
