/*
 * Wraps a call to ImageLoadErrorHandler.invoke with a stored Throwable as a coroutine body of
 * arity two, so the report can be launched in a CoroutineScope. create copies the handler and the
 * error into a fresh instance bound to a new completion, and invoke builds that instance and runs
 * it at once.
 */
package ir.tapsell.mediation.billboard.internal;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class ErrorReporter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImageLoadErrorHandler handler;
    public final Throwable error;

    public ErrorReporter(ImageLoadErrorHandler handler, Throwable error, Continuation completion) {
        super(2, completion);
        this.handler = handler;
        this.error = error;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ErrorReporter(handler, error, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ErrorReporter) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, so the handler is called only when the
        // coroutine starts normally.
        kotlin.ResultKt.throwOnFailure(result);
        handler.invoke(error);
        return Unit.INSTANCE;
    }
}
