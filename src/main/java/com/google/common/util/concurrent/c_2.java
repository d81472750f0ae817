/*
 * A Runnable whose run hands its two stored objects to one of two static helpers. Kind 0 calls
 * AggregateFuture with b and c; any other kind calls Callables.
 */
package com.google.common.util.concurrent;

import com.google.common.base.Supplier;
import com.google.common.collect.ImmutableCollection;

public final class c_2 implements Runnable {
    public final int a;

    public final Object b;
    public final Object c;

    /**
     * The parameter order (target, kind, third) differs from the field order: b takes target and c
     * takes the third argument.
     */
    public c_2(Object target, int kind, Object _execute) {
        a = kind;
        b = target;
        c = _execute;
    }

    // a selects which task body runs
    @Override
    public final void run() {
        switch (a) {
            case 0:
                AggregateFuture.a((AggregateFuture) b, (ImmutableCollection) c);
                return;
            default:
                Callables.a((Supplier) b, (Runnable) c);
                return;
        }
    }
}
