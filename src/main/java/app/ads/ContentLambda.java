package app.ads;

import Q.Composer;

import widgets.ItemKt;

import kotlin.Unit;

/**
 * Renders ItemKt.Item with the stored text, selection, style and flags. Every kind value,
 * including unknown ones, makes the same call.
 */
public final class ContentLambda implements N4.e_2 {
    public final int kind;
    public final String text;

    public final boolean selected;
    public final c0.o_2 style;
    public final int flags;

    public ContentLambda(String text, boolean selected, c0.o_2 style, int flags, int kind) {
        this.kind = kind;
        this.text = text;
        this.selected = selected;
        this.style = style;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                // The changed argument is unboxed but never used. The stored flags, with their
                // lowest bit set, go to Item instead.
                int flags0 = Q.d_2.W(flags | 1);
                ItemKt.Item(text, selected, style, composer, flags0);
                return Unit.INSTANCE;
            case 1:
                int flags1 = Q.d_2.W(flags | 1);
                ItemKt.Item(text, selected, style, composer, flags1);
                return Unit.INSTANCE;
            default:
                int flagsDefault = Q.d_2.W(flags | 1);
                ItemKt.Item(text, selected, style, composer, flagsDefault);
                return Unit.INSTANCE;
        }
    }
}
