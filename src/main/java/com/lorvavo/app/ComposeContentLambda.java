package com.lorvavo.app;

import platform.CompositionLocals;

import text.TextStyle;

import app.layout.AppText;
import app.layout.ColorScheme;
import app.layout.ColorSchemeKey;
import app.layout.Typography;
import app.layout.TypographyKey;

import runtime.Composer;
import runtime.ComposerImpl;
import runtime.ComposeUpdater;
import runtime.CompositionLocalKey;

import androidx.compose.foundation.layout.FillElement;

import app.functional.BinaryFunction;

import app.persistent.TrieNodeKt;

import font.TextOverflow;

import style.TextOverflowSpec;

import density.LayoutDirection;

import theme.ContentScaffold;

import kotlin.Unit;

/**
 * Five composable bodies in one class, selected by kind. Kind 2 nests kind 1 inside
 * ContentScaffold, kind 1 nests kind 0 under right-to-left layout, and kind 0 hands the text to
 * TextContentLambda.
 */
public final class ComposeContentLambda implements BinaryFunction {
    public final int kind;

    public final String text;

    public ComposeContentLambda(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    // Each branch skips its content when the composer reports nothing has changed.
    @Override
    public final Object invoke(Object arg, Object arg2) {
        // Every branch casts arg to Composer and arg2 to Number, so any other type throws
        // ClassCastException. A group is skipped only when the low two bits of arg2 equal 2 and
        // getSkipping is also true.
        switch (this.kind) {
            // Any kind outside 0 to 4 lands here. It draws the text in the scheme's titleStyle and
            // the typography's primaryColor, filling its FillElement.
            default: {
                Composer composer1 = (Composer) arg;
                if ((((Number) arg2).intValue() & 3) == 2 && ((ComposerImpl) composer1).getSkipping()) {
                    ((ComposerImpl) composer1).skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                CompositionLocalKey key = ColorSchemeKey.local;
                ComposerImpl drawScope = (ComposerImpl) composer1;
                TextStyle textStyle = ((ColorScheme) drawScope.consume(key)).titleStyle;
                TextOverflow textOverflow = TextOverflow.STANDARD;
                long color = ((Typography) drawScope.consume(TypographyKey.local)).primaryColor;
                FillElement fillElement = androidx.compose.foundation.layout.c_2.a;
                TextOverflowSpec textOverflowSpec = new TextOverflowSpec(5);
                AppText.render(text, fillElement, color, 0L, null, textOverflow, null, 0L, null,
                        textOverflowSpec, 0L, 0, false, 0, 0, null, textStyle, composer1, 196656, 0, 64984);
                return Unit.INSTANCE;
            }
            case 0: {
                Composer composer0 = (Composer) arg;
                if ((((Number) arg2).intValue() & 3) == 2 && ((ComposerImpl) composer0).getSkipping()) {
                    ((ComposerImpl) composer0).skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                android.support.v4.media.session.b_2.n(null,
                        TrieNodeKt.getOrCreateSlot(1967643856, new TextContentLambda(text, 0), composer0),
                        composer0, 48);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) arg;
                if ((((Number) arg2).intValue() & 3) == 2 && ((ComposerImpl) composer2).getSkipping()) {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Everything composed under this branch is laid out right to left.
                ComposeUpdater.provide(CompositionLocals.localLayoutDirection.provides(LayoutDirection.Rtl),
                        TrieNodeKt.getOrCreateSlot(-2048227268, new ComposeContentLambda(text, 0), composer2),
                        composer2, 56);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) arg;
                int i = (((Number) arg2).intValue() & 3) == 2 && ((ComposerImpl) composer).getSkipping() ? 1 : 0;
                if (i != 0) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                ContentScaffold.render(
                        TrieNodeKt.getOrCreateSlot(-70515460, new ComposeContentLambda(text, 1), composer),
                        composer, 6);
                return Unit.INSTANCE;
            }
            case 3: {
                // Kinds 3 and 4 render the same way: bodyStyle, with every other argument left
                // zero or null.
                Composer composer3 = (Composer) arg;
                if ((((Number) arg2).intValue() & 3) == 2 && ((ComposerImpl) composer3).getSkipping()) {
                    ((ComposerImpl) composer3).skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                CompositionLocalKey key = ColorSchemeKey.local;
                TextStyle textStyle2 = ((ColorScheme) ((ComposerImpl) composer3).consume(key)).bodyStyle;
                AppText.render(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle2, composer3, 0, 0, 65534);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer4 = (Composer) arg;
                if ((((Number) arg2).intValue() & 3) == 2 && ((ComposerImpl) composer4).getSkipping()) {
                    ((ComposerImpl) composer4).skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                CompositionLocalKey key2 = ColorSchemeKey.local;
                TextStyle textStyle3 = ((ColorScheme) ((ComposerImpl) composer4).consume(key2)).bodyStyle;
                AppText.render(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle3, composer4, 0, 0, 65534);
                return Unit.INSTANCE;
            }
        }
    }
}
