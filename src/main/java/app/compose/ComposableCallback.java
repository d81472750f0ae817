/*
 * Wraps a no-argument content function as a two-argument callback. When invoked with a Composer as
 * its first argument, it hands the content to one of five rendering routines, chosen by the kind
 * code fixed at construction. The second argument is ignored, and every branch returns
 * Unit.INSTANCE.
 */
package app.compose;

import android.support.v4.media.session.b_2;

import calendar.CalendarSets;

import runtime.ComposeUpdater;
import runtime.Composer;

import results.ResultUtils;

import app.functional.BinaryFunction;
import app.functional.NoArgFunction;

import kotlin.Unit;

import resources.PainterResources;

public final class ComposableCallback implements BinaryFunction {
    public final int changedFlags;
    public final NoArgFunction content;
    /**
     * Values 0 to 3 select their own cases, and every other value, negatives included, falls to
     * actionFooter.
     */
    public final int kind;

    public ComposableCallback(NoArgFunction content, int changedFlags, int kind) {
        this.kind = kind;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Bit 0 is forced on before the flags are updated, so stored flags of 4 are passed in as
        // 5, and flags that already have bit 0 set are passed in unchanged.
        int updatedFlags = ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
        switch (this.kind) {
            case 0:
                PainterResources.actionContent(this.content, (Composer) obj, updatedFlags);
                return Unit.INSTANCE;
            case 1:
                ResultUtils.resultContent(this.content, (Composer) obj, updatedFlags);
                return Unit.INSTANCE;
            case 2:
                CalendarSets.calendarContent(this.content, (Composer) obj, updatedFlags);
                return Unit.INSTANCE;
            case 3:
                b_2.k(this.content, (Composer) obj, updatedFlags);
                return Unit.INSTANCE;
            default:
                PainterResources.actionFooter(this.content, (Composer) obj, updatedFlags);
                return Unit.INSTANCE;
        }
    }
}
