/*
 * A Function that passes its argument and the stored owner b to one of three static methods of
 * AbstractBaseGraph$2. The kind a, fixed at construction, chooses which one.
 */
package com.google.common.graph;

import com.google.common.base.Function;

public final class a_2 implements Function {
    public final int a;

    public final AbstractBaseGraph$2 b;

    public a_2(AbstractBaseGraph$2 _owner, int _kind) {
        a = _kind;
        b = _owner;
    }

    // a selects which function body runs
    @Override
    public final Object apply(Object obj) {
        switch (a) {
            case 0:
                return AbstractBaseGraph$2.h(b, obj);
            case 1:
                return AbstractBaseGraph$2.a(b, obj);
            default:
                // Any a other than 0 or 1 falls through to f.
                return AbstractBaseGraph$2.f(b, obj);
        }
    }
}
