/*
 * Picks one of three C0_2 specs from interaction objects and runs an animation of an animatable
 * toward a float target. The specs are built once in the static block: a from 120 and A_2.a, b
 * from 150 and c from 120, with b and c sharing the v_2 built from 0.4, 0, 0.6, 1. a looks at the
 * entering interaction first and the exiting one only when there is none; with no matching spec it
 * calls animatable.e.
 */
package O;

import F4.CoroutineSingletons;

import kotlin.Unit;

import r.A_2;
import r.C0_2;
import r.v_2;

public abstract class b_2 {

    public static final C0_2 a;

    public static final C0_2 b;

    public static final C0_2 c;

    static {
        v_2 easing = new v_2(0.4f, 0.0f, 0.6f, 1.0f);
        a = new C0_2(120, A_2.a, 2);
        b = new C0_2(150, easing, 2);
        c = new C0_2(120, easing, 2);
    }

    /**
     * Animates towards the target with a tween chosen from the interactions; without a matching tween it calls e instead.
     */
    public static final Object a(r.c_2 animatable, float value, w.i_2 from, w.i_2 to, G4.j_2 cont) {

        C0_2 spec = null;
        C0_2 candidate;
        // A non-null to decides alone: from is never examined, and a to of any other type leaves
        // spec null.
        if (to != null) {
            boolean matches = to instanceof w.l_2;
            candidate = a;
            if (matches || (to instanceof w.b_2) || (to instanceof w.g_2) || (to instanceof w.d_2)) {
                spec = candidate;
            }
        } else if (from != null) {
            // Leaving an l_2, b_2 or d_2 selects b; leaving a g_2 selects c; any other type leaves
            // spec null.
            boolean matches = from instanceof w.l_2;
            candidate = b;
            if (!matches && !(from instanceof w.b_2)) {
                if (from instanceof w.g_2) {
                    spec = c;
                } else if (from instanceof w.d_2) {
                    spec = candidate;
                }
            } else {
                spec = candidate;
            }
        }

        Unit unit = Unit.INSTANCE;
        if (spec != null) {
            // COROUTINE_SUSPENDED is passed straight back so the caller suspends; any other result
            // becomes Unit.
            Object animationSuspended = r.c_2.c(animatable, new W0.e_2(value), spec, null, cont, 12);
            if (animationSuspended == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return animationSuspended;
            }
            return unit;
        }
        // This path is also taken when both interactions are null, with the same W0.e_2 target.
        Object animationSuspended = animatable.e(cont, new W0.e_2(value));
        if (animationSuspended == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return animationSuspended;
        }
        return unit;
    }
}
