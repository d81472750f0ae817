/*
 * Fetches the MediatorComponent from TapsellInternals and returns it, or null when it is absent.
 * The three public methods below only delegate to locateComponent, so each returns the same object
 * or null and logs in the same way.
 */
package ir.tapsell.mediation;

import android.util.Log;

import ir.tapsell.mediation.core.LogTag;
import ir.tapsell.mediation.core.internal.TapsellException;
import ir.tapsell.mediation.core.internal.TapsellInternals;
import ir.tapsell.mediation.di.MediatorComponent;

public final class ComponentLocator {
    public static final MediatorComponent locateComponent(String message) {
        MediatorComponent component = TapsellInternals.INSTANCE.getComponent(MediatorComponent.class);
        // A null component is logged under LogTag.T_TAPSELL with the caller's message and a
        // TapsellException that carries the stack trace, and null is still returned, so every
        // caller must check for it.
        if (component == null) {
            Log.e(LogTag.T_TAPSELL, message, new TapsellException("Unable to obtain the Tapsell mediator component. This probably means that the Tapsell initialization has failed."));
            component = null;
        }
        return component;
    }

    /** The mediator component, as the public API's actions ask for it; null when unavailable. */
    public static MediatorComponent getComponent(String message) {
        return locateComponent(message);
    }

    public static MediatorComponent component(String message) {
        return locateComponent(message);
    }

    public static MediatorComponent commonMediatorComponent(String message) {
        return locateComponent(message);
    }
}
