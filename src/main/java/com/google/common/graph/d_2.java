/*
 * A Function that passes its argument and the stored key b to a static helper chosen by kind a.
 * Kind 0 treats c as a Network; any other kind treats c as a ValueGraph.
 */
package com.google.common.graph;

import com.google.common.base.Function;

public final class d_2 implements Function {
    public final int a;

    public final Object c;
    public final Object b;

    public d_2(Object o, int _kind, Object _key) {
        a = _kind;
        c = o;
        b = _key;
    }

    // a selects whether c is a Network or a ValueGraph
    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        switch (a) {
            case 0:
                return ImmutableNetwork.c((Network) c, b, obj);
            default:
                // The cast throws ClassCastException when c is not a ValueGraph.
                return ImmutableValueGraph.a((ValueGraph) c, b, obj);
        }
    }
}
