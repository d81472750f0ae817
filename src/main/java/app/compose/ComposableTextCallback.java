package app.compose;

import android.support.v4.media.session.b_2;

import runtime.ComposeUpdater;
import runtime.Composer;

import app.functional.BinaryFunction;

import kotlin.Unit;

import resources.PainterResources;

/**
 * The kind chooses which composable is called with the stored title and subtitle.
 */
public final class ComposableTextCallback implements BinaryFunction {
    public final int changedFlags;
    public final int kind;
    public final String subtitle;
    public final String title;

    public ComposableTextCallback(int changedFlags, int kind, String title, String subtitle) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // As in ComposableCallback, the low bit is ORed in before mapping, and the second argument
        // is unused.
        int updatedFlags = ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
        switch (this.kind) {
            case 0:
                PainterResources.featureRow(this.title, this.subtitle, (Composer) obj, updatedFlags);
                return Unit.INSTANCE;
            // Every kind other than 0 takes this branch.
            default:
                b_2.l(this.title, this.subtitle, (Composer) obj, updatedFlags);
                return Unit.INSTANCE;
        }
    }
}
