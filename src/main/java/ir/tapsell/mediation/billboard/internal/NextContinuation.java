/*
 * Holds the suspended state of BillboardManager.nextStep, meaning the last result and the label,
 * so that resuming re-enters nextStep with this object.
 */
package ir.tapsell.mediation.billboard.internal;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.Result;

public final class NextContinuation extends ContinuationImpl {
    public final BillboardManager owner;
    public Object result;
    public int label;

    public NextContinuation(BillboardManager owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label marks a resume. The suspension marker is returned unchanged, and
        // any other value goes through CallAwaiter.box.
        this.label |= Integer.MIN_VALUE;
        Object value = owner.nextStep(this);
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }
        return CallAwaiter.box(value);
    }
}
