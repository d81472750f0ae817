/*
 * Composable helpers that work through the composer cast to ComposerImpl and read composition
 * locals with k. a supplies a color and a combined text style to a content lambda, skips its body
 * when every argument reports unchanged, and attaches a lambda carrying its arguments to the
 * returned restart scope. b resolves a string resource through the Context read from a local. c
 * returns a holder shared per View, kept in the static WeakHashMap h0_2.u and reused across calls
 * and compositions.
 */
package O;

import K0.M_2;
import K0.v_2;
import K0.x_2;

import N.N1_2;
import N.a0_2;

import Q.Composer;
import Q.ComposerImpl;
import Q.V0_2;
import Q.n0_2;
import Q.p0_2;
import Q.w0_2;
import Q.z_2;

import android.content.Context;
import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import j0.u_2;

import java.util.WeakHashMap;

import x.h0_2;

public abstract class a_2 {

    public static final x_2 a = new x_2(null, new v_2());

    /**
     * Provides the given color and the merged text style to the content.
     */
    public static final void a(long color, M_2 style, N4.e_2 content, Composer composer, int changed) {

        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.T(-716124955);
        int dirty;
        // Each argument owns a bit pair in changed: color 6, style 48, content 384. A pair the
        // caller left at zero is checked here, and a true check sets the higher bit (4, 32, 256)
        // while a false check sets the lower one (2, 16, 128).
        if ((changed & 6) == 0) {
            dirty = (composerImpl.e(color) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.f(style) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerImpl.h(content) ? 256 : 128;
        }
        // Skip when no argument changed and skipping is allowed.
        if ((dirty & 147) == 146 && composerImpl.y()) {
            // Example: 146 is 2+16+128, the lower bit of every pair with bit 1 clear, and only
            // that pattern can reach this branch, and only when y also returns true.
            composerImpl.M();
        } else {
            n0_2[] providedValues = new n0_2[2];
            z_2 styleLocal = N1_2.a;
            // The style currently provided through N1_2.a is combined with the given one by d, and
            // content sees that result, not the raw argument.
            M_2 mergedStyle = ((M_2) composerImpl.k(styleLocal)).d(style);
            providedValues[0] = a0_2.a.a(new u_2(color));
            providedValues[1] = styleLocal.a(mergedStyle);
            // (dirty >> 3) & 112 shifts the content pair from 128/256 down to 16/32 and keeps only
            // bits 16, 32 and 64 before 8 is added.
            Q.d_2.b(providedValues, content, composerImpl, ((dirty >> 3) & 112) | 8);
        }
        p0_2 endRestartGroup = composerImpl.s();
        if (endRestartGroup != null) {
            // The stored e_2 receives the caller's original changed, not the dirty value computed
            // above.
            endRestartGroup.d = new e_2(color, style, content, changed, 0);
        }
    }

    /**
     * Extracts string from string resources.
     */
    public static final String b(Composer composer, int id) {
        z_2 local = AndroidCompositionLocals_androidKt.a;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Read so that the lookup runs again when this local changes.
        composerImpl.k(local);
        // getString throws Resources.NotFoundException when id names no string resource.
        Context context = (Context) composerImpl.k(AndroidCompositionLocals_androidKt.b);
        return context.getResources().getString(id);
    }


    /**
     * Returns the insets holder cached for the current view and keeps it attached while in composition.
     */
    public static final x.c_2 c(Composer composer) {

        WeakHashMap cache = h0_2.u;
        V0_2 viewLocal = AndroidCompositionLocals_androidKt.f;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        final View view = (View) composerImpl.k(viewLocal);
        WeakHashMap lockedCache = h0_2.u;
        final h0_2 holders;
        // The map is static and shared by every caller, so the lookup and the insert of a missing
        // holder happen under one lock; its keys are held weakly.
        synchronized (lockedCache) {
            Object existing = lockedCache.get(view);
            if (existing == null) {
                existing = new h0_2(view);
                lockedCache.put(view, existing);
            }
            holders = (h0_2) existing;
        }
        // Bitwise | evaluates both checks even when the first is already true.
        boolean shouldRefresh = composerImpl.h(holders) | composerImpl.h(view);
        Object memoizedValue = composerImpl.H();
        // The slot value is compared by identity with Q.l_2.a; on a match or a true check, a new
        // w0_2 built from holder and view is passed to b0.
        if (shouldRefresh || memoizedValue == Q.l_2.a) {
            memoizedValue = new w0_2(holders, 23, view);
            composerImpl.b0(memoizedValue);
        }
        Q.d_2.c(holders, (N4.c_2) memoizedValue, composerImpl);
        // Every call made under the same View returns the g field of one shared h0_2.
        return holders.g;
    }
}
