/*
 * Holds the suspended state of CallbackCallerTask.perform, so that resuming re-enters perform on
 * the same task with this object.
 */
package ir.tapsell.mediation.billboard.internal;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ir.tapsell.mediation.billboard.tasks.CallbackCallerTask;

public final class PerformContinuation extends ContinuationImpl {
    public final CallbackCallerTask task;
    public Object result;
    public int label;
    public CallbackCallerTask taskRef;

    public PerformContinuation(CallbackCallerTask task, Continuation completion) {
        super(completion);
        this.task = task;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks a resume, and perform's value, suspension marker
        // included, is returned as is.
        this.label |= Integer.MIN_VALUE;
        return task.perform(this);
    }
}
