/*
 * Holds the suspended state of CallAwaiter.await, so that resuming re-enters await with this
 * object.
 */
package ir.tapsell.mediation.billboard.internal;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.Result;

public final class ResultContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public ResultContinuation(ContinuationImpl completion) {
        super(completion);
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label marks a resume. await is called with a null first argument, and a
        // value that did not suspend goes through CallAwaiter.box.
        this.label |= Integer.MIN_VALUE;
        Object value = CallAwaiter.await(null, this);
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }
        return CallAwaiter.box(value);
    }
}
