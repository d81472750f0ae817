/*
 * Holds the suspended state of BillboardManager.fetchAds, meaning the last result and the label,
 * so that resuming re-enters fetchAds with this object.
 */
package ir.tapsell.mediation.billboard.internal;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.Result;

public final class ManagerContinuation extends ContinuationImpl {
    public final BillboardManager owner;
    public Object result;
    public int label;

    public ManagerContinuation(BillboardManager owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this object as being resumed. fetchAds is then
        // called again with a null first argument, and any result that did not suspend is passed
        // through CallAwaiter.box.
        this.label |= Integer.MIN_VALUE;
        Object value = owner.fetchAds(null, this);
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }
        return CallAwaiter.box(value);
    }
}
