/*
 * Implements g_2 by forwarding each call to another g_2. a holds whatever Q.d_2.L returns for the
 * constructor argument and U_2.g, and every method reads a.getValue() anew on each call, then
 * passes its arguments on unchanged.
 */
package O;

import Q.U_2;
import Q.h0_2;

import x.g0_2;

public final class d_2 implements g0_2 {

    public final h0_2 a;

    public d_2(g0_2 sizeIntrinsics) {
        a = Q.d_2.L(sizeIntrinsics, U_2.g);
    }

    @Override
    public final int a(W0.b_2 density) {
        return ((g0_2) a.getValue()).a(density);
    }

    @Override
    public final int b(W0.b_2 density) {
        return ((g0_2) a.getValue()).b(density);
    }

    @Override
    public final int c(W0.b_2 density, W0.k_2 intrinsicSize) {
        return ((g0_2) a.getValue()).c(density, intrinsicSize);
    }

    @Override
    public final int d(W0.b_2 density, W0.k_2 intrinsicSize) {
        return ((g0_2) a.getValue()).d(density, intrinsicSize);
    }
}
