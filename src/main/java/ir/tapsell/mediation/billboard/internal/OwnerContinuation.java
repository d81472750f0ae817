/*
 * Holds the suspended state of BillboardConfigUpdater.updateConfig, so that resuming re-enters
 * updateConfig with this object.
 */
package ir.tapsell.mediation.billboard.internal;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation extends ContinuationImpl {
    public final BillboardConfigUpdater owner;
    public BillboardConfigUpdater ownerCache;
    public Object result;
    public int label;

    public OwnerContinuation(BillboardConfigUpdater owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, and updateConfig's return value is passed back unchanged,
        // without boxing.
        this.label |= Integer.MIN_VALUE;
        return owner.updateConfig(this);
    }
}
