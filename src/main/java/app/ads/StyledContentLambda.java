package app.ads;

import nativead.AdColorScheme;
import nativead.NativeAdKt;

import Q.Composer;

import kotlin.Unit;

/**
 * Renders a native ad from the stored text, selection, style, colors and two flag words. Kinds 0
 * to 2 call TapsellNativeAd in this package. Kind 3 and any other value call the one in
 * NativeAdKt.
 */
public final class StyledContentLambda implements N4.e_2 {
    public final int kind;
    public final String text;

    public final boolean selected;
    public final c0.o_2 style;

    public final AdColorScheme colors;
    public final int flagsA;
    public final int flagsB;

    /**
     * flagsA becomes the changed word passed to the ad call and flagsB the last argument. kind
     * only picks which function is called.
     */
    public StyledContentLambda(String text, boolean selected, c0.o_2 style, AdColorScheme colors, int flagsA, int flagsB, int kind) {
        this.kind = kind;
        this.text = text;
        this.selected = selected;
        this.style = style;
        this.colors = colors;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer;
        int changed;
        int defaults;
        String adText;
        AdColorScheme colors;

        switch (kind) {
            case 0:
                composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The changed argument is unboxed but ignored. flagsA goes on with its lowest bit
                // set, and flagsB passes through unchanged.
                int i  = flagsA;
                changed = Q.d_2.W(i | 1);
                defaults = flagsB;
                adText = text;
                colors = this.colors;
                TapsellNativeAdKt.TapsellNativeAd(adText, selected, style, colors, composer, changed, defaults);
                return Unit.INSTANCE;
            case 1:
                composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                i  = flagsA;
                changed = Q.d_2.W(i | 1);
                defaults = flagsB;
                adText = text;
                colors = this.colors;
                TapsellNativeAdKt.TapsellNativeAd(adText, selected, style, colors, composer, changed, defaults);
                return Unit.INSTANCE;
            case 2:
                composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                i  = flagsA;
                changed = Q.d_2.W(i | 1);
                defaults = flagsB;
                adText = text;
                colors = this.colors;
                TapsellNativeAdKt.TapsellNativeAd(adText, selected, style, colors, composer, changed, defaults);
                return Unit.INSTANCE;
            case 3:
                composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                i  = flagsA;
                changed = Q.d_2.W(i | 1);
                defaults = flagsB;
                adText = text;
                colors = this.colors;
                NativeAdKt.TapsellNativeAd(adText, selected, style, colors, composer, changed, defaults);
                return Unit.INSTANCE;
            default:
                composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                i  = flagsA;
                changed = Q.d_2.W(i | 1);
                defaults = flagsB;
                adText = text;
                colors = this.colors;
                NativeAdKt.TapsellNativeAd(adText, selected, style, colors, composer, changed, defaults);
                return Unit.INSTANCE;
        }
    }
}
