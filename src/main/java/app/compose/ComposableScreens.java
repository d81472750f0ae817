package app.compose;

import text.TextStyle;

import app.layout.AppText;
import app.layout.ColorScheme;
import app.layout.ColorSchemeKey;
import layout.HomeContent;
import app.layout.Typography;
import app.layout.TypographyKey;

import app.tasks.LazyHostKt;

import style.TextOverflow;

import runtime.Composer;
import runtime.ComposerImpl;

import app.functional.BinaryFunction;

import kotlin.Unit;

import resources.PainterResources;

/**
 * Each screen part is one shared instance, chosen by kind. Only the six static fields here create
 * instances. pagePrivacy has kind 5, which has no case of its own and is handled by the default
 * branch.
 */
public final class ComposableScreens implements BinaryFunction {
    public final int kind;
    public static final ComposableScreens pageIntro = new ComposableScreens(0);
    public static final ComposableScreens pageBack = new ComposableScreens(1);
    public static final ComposableScreens pageDateHint = new ComposableScreens(2);
    public static final ComposableScreens pageFormatList = new ComposableScreens(3);
    public static final ComposableScreens pageDateDetails = new ComposableScreens(4);
    public static final ComposableScreens pagePrivacy = new ComposableScreens(5);

    public ComposableScreens(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is the Composer. The second is the changed-flags value, read as a
        // Number, and every branch tests its low two bits.
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0:
                // Skip the content when nothing changed and the composer is skipping
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    AppText.text("\u062f\u0631\u0628\u0627\u0631\u0647\u0654 \u067e\u06cc\u06a9\u200c\u062a\u0627\u06cc\u0645", null, 0L, 0L, null, TextOverflow.emphasis, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038);
                }
                break;
            case 1:
                // This is the same skip test as in case 0. It is repeated in every branch, so each
                // part can skip on its own.
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    HomeContent.icon(LazyHostKt.backIcon(), "\u0628\u0627\u0632\u06af\u0634\u062a", null, 0L, composer, 48, 12);
                }
                break;
            case 2:
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    // Style and colour are read through consume on each composition. The text
                    // therefore follows whatever scheme and typography the surrounding composition
                    // provides.
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    TextStyle textStyle = ((ColorScheme) composerImpl.consume(ColorSchemeKey.local)).textStyle;
                    AppText.text("\u067e\u06cc\u06a9\u200c\u062a\u0627\u06cc\u0645 \u0627\u067e \u0633\u0627\u062f\u0647 \u0648 \u0633\u0631\u06cc\u0639\u06cc \u0627\u0633\u062a \u06a9\u0647 \u0646\u0627\u0645 \u0639\u06a9\u0633\u200c\u0647\u0627\u06cc \u0634\u0645\u0627 \u0631\u0627 \u0628\u0631 \u0627\u0633\u0627\u0633 \u062a\u0627\u0631\u06cc\u062e \u0648 \u0632\u0645\u0627\u0646 \u06af\u0631\u0641\u062a\u0647\u200c\u0634\u062f\u0646 (\u0627\u0632 \u0631\u0648\u06cc EXIF) \u0628\u0647 \u0641\u0631\u0645\u062a \u062a\u0627\u0631\u06cc\u062e \u0634\u0645\u0633\u06cc \u062a\u063a\u06cc\u06cc\u0631 \u0645\u06cc\u200c\u062f\u0647\u062f \u2014 \u0645\u062b\u0644\u0627\u064b \u00abIMG_20250706_182055.jpg\u00bb \u062a\u0628\u062f\u06cc\u0644 \u0645\u06cc\u200c\u0634\u0648\u062f \u0628\u0647 \u00ab\u06f1\u06f4\u06f0\u06f4_\u06f0\u06f4_\u06f1\u06f5_\u06f1\u06f8-\u06f2\u06f0-\u06f5\u06f5.jpg\u00bb.\n\n\u0627\u06cc\u0646 \u06a9\u0627\u0631 \u0628\u0627\u0639\u062b \u0645\u06cc\u200c\u0634\u0648\u062f \u0639\u06a9\u0633\u200c\u0647\u0627 \u062f\u0631 \u0647\u0631 \u0641\u0648\u0644\u062f\u0631 \u0648 \u0647\u0631 \u06af\u0627\u0644\u0631\u06cc \u0628\u0647\u200c\u062a\u0631\u062a\u06cc\u0628 \u0632\u0645\u0627\u0646\u06cc \u0645\u0631\u062a\u0628 \u0628\u0645\u0627\u0646\u0646\u062f \u0648 \u0628\u0647\u200c\u0631\u0627\u062d\u062a\u06cc \u067e\u06cc\u062f\u0627 \u0634\u0648\u0646\u062f.", null, ((Typography) composerImpl.consume(TypographyKey.local)).textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 6, 0, 65530);
                }
                break;
            case 3:
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    // The rows appear in call order. Each passes a short leading string and then
                    // its label, and all of them use the same flag value 54.
                    PainterResources.featureRow("\ud83d\udcc5", "\u062a\u063a\u06cc\u06cc\u0631 \u0646\u0627\u0645 \u0639\u06a9\u0633\u200c\u0647\u0627 \u0628\u0647 \u062a\u0627\u0631\u06cc\u062e \u0634\u0645\u0633\u06cc", composer, 54);
                    PainterResources.featureRow("\ud83c\udfac", "\u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0627\u0632 \u0648\u06cc\u062f\u06cc\u0648\u0647\u0627 \u062f\u0631 \u06a9\u0646\u0627\u0631 \u0639\u06a9\u0633\u200c\u0647\u0627", composer, 54);
                    PainterResources.featureRow("\ud83d\udcc4", "PDF\u060c Office \u0648 \u0641\u0627\u06cc\u0644\u200c\u0647\u0627\u06cc \u0641\u0634\u0631\u062f\u0647 ZIP (\u0627\u062e\u062a\u06cc\u0627\u0631\u06cc)", composer, 54);
                    PainterResources.featureRow("\u21a9\ufe0f", "\u062a\u0627\u0631\u06cc\u062e\u0686\u0647 \u0648 \u0627\u0645\u06a9\u0627\u0646 \u0628\u0627\u0632\u06af\u0631\u062f\u0627\u0646\u062f\u0646 \u0646\u0627\u0645 \u0627\u0635\u0644\u06cc", composer, 54);
                    PainterResources.featureRow("\ud83d\udd22", "\u0627\u0639\u062f\u0627\u062f \u0641\u0627\u0631\u0633\u06cc \u06cc\u0627 \u0627\u0646\u06af\u0644\u06cc\u0633\u06cc \u0628\u0647 \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u0645\u0627", composer, 54);
                    PainterResources.featureRow("\ud83d\uddd3\ufe0f", "\u06f7 \u062a\u0642\u0648\u06cc\u0645 \u0627\u0633\u062a\u0627\u0646\u062f\u0627\u0631\u062f: \u0634\u0645\u0633\u06cc\u060c \u0645\u06cc\u0644\u0627\u062f\u06cc\u060c \u0642\u0645\u0631\u06cc\u060c \u062a\u0628\u0631\u06cc\u060c \u062f\u06cc\u0644\u0645\u06cc\u060c \u06a9\u0631\u062f\u06cc\u060c \u0632\u0631\u062a\u0634\u062a\u06cc", composer, 54);
                    PainterResources.featureRow("\ud83d\uddbc", "\u0633\u0627\u062e\u062a \u06a9\u067e\u06cc \u0641\u0631\u06cc\u0645\u200c\u062f\u0627\u0631 \u0628\u0627 \u062a\u0627\u0631\u06cc\u062e \u0631\u0648\u06cc \u062d\u0627\u0634\u06cc\u0647 (Pro)", composer, 54);
                }
                break;
            case 4:
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    // This reads style and colour the same way as case 2. If one of these
                    // long-text branches is restyled, the other two need the same change to stay
                    // alike.
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    TextStyle textStyle = ((ColorScheme) composerImpl.consume(ColorSchemeKey.local)).textStyle;
                    AppText.text("\u0628\u0631\u0627\u06cc \u0639\u06a9\u0633 \u0648 \u0648\u06cc\u062f\u06cc\u0648\u060c \u062a\u0627\u0631\u06cc\u062e \u06af\u0631\u0641\u062a\u0647\u200c\u0634\u062f\u0646 \u0627\u0632 EXIF/metadata \u062e\u0648\u0627\u0646\u062f\u0647 \u0645\u06cc\u200c\u0634\u0648\u062f \u0648 \u06a9\u0627\u0645\u0644\u0627\u064b \u062f\u0642\u06cc\u0642 \u0627\u0633\u062a.\n\n\u0627\u0645\u0627 \u0628\u0631\u0627\u06cc PDF\u060c \u0641\u0627\u06cc\u0644\u200c\u0647\u0627\u06cc \u0641\u0634\u0631\u062f\u0647 ZIP\u060c \u0648 \u0627\u0633\u0646\u0627\u062f Word/Excel\u060c \u062a\u0627\u0631\u06cc\u062e \u0627\u0632 \u0631\u0648\u06cc \u00ab\u0622\u062e\u0631\u06cc\u0646 \u062a\u063a\u06cc\u06cc\u0631\u00bb \u0641\u0627\u06cc\u0644 \u0628\u0631\u062f\u0627\u0634\u062a\u0647 \u0645\u06cc\u200c\u0634\u0648\u062f. \u0627\u06cc\u0646 \u062a\u0627\u0631\u06cc\u062e:\n\n\u2713 \u0645\u0639\u0645\u0648\u0644\u0627\u064b \u062f\u0631\u0633\u062a \u0627\u0633\u062a \u0628\u0631\u0627\u06cc \u0641\u0627\u06cc\u0644\u200c\u0647\u0627\u06cc \u062a\u0627\u0632\u0647 \u062f\u0627\u0646\u0644\u0648\u062f \u06cc\u0627 \u0627\u0633\u06a9\u0646\u200c\u0634\u062f\u0647 \u0628\u0627 \u0627\u067e\u200c\u0647\u0627\u06cc\u06cc \u0645\u062b\u0644 Adobe Scan \u06cc\u0627 CamScanner\n\n\u2717 \u0645\u0645\u06a9\u0646 \u0627\u0633\u062a \u0646\u0627\u062f\u0631\u0633\u062a \u0628\u0627\u0634\u062f \u0628\u0631\u0627\u06cc \u0641\u0627\u06cc\u0644\u200c\u0647\u0627\u06cc\u06cc \u06a9\u0647 \u0627\u0632 \u06af\u0648\u0634\u06cc \u06cc\u0627 \u06a9\u0627\u0645\u067e\u06cc\u0648\u062a\u0631 \u062f\u06cc\u06af\u0631\u06cc \u0628\u0647 \u0627\u06cc\u0646 \u06af\u0648\u0634\u06cc \u06a9\u067e\u06cc \u0634\u062f\u0647\u200c\u0627\u0646\u062f \u2014 \u062f\u0631 \u0627\u06cc\u0646 \u062d\u0627\u0644\u062a \u062a\u0627\u0631\u06cc\u062e\u060c \u0631\u0648\u0632 \u06a9\u067e\u06cc \u0634\u062f\u0646 \u0627\u0633\u062a \u0646\u0647 \u0631\u0648\u0632 \u0633\u0627\u062e\u062a \u0627\u0635\u0644\u06cc \u0641\u0627\u06cc\u0644.\n\n\u0627\u06af\u0631 \u0646\u0627\u0645 \u0641\u0627\u06cc\u0644 \u062e\u0648\u062f\u0634 \u062d\u0627\u0648\u06cc \u062a\u0627\u0631\u06cc\u062e\u06cc \u0628\u0647 \u0641\u0631\u0645\u062a \u0642\u0627\u0628\u0644\u200c\u062a\u0634\u062e\u06cc\u0635 \u0628\u0627\u0634\u062f (\u0645\u062b\u0644 Invoice_2024-03-15.pdf)\u060c \u0622\u0646 \u062a\u0627\u0631\u06cc\u062e \u0627\u0631\u062c\u062d \u0627\u0633\u062a.", null, ((Typography) composerImpl.consume(TypographyKey.local)).textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 6, 0, 65530);
                }
                break;
            // This branch serves kind 5 as well as any kind value not listed above.
            default:
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    // Same style and colour lookup as in cases 2 and 4.
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    TextStyle textStyle = ((ColorScheme) composerImpl.consume(ColorSchemeKey.local)).textStyle;
                    AppText.text("\u067e\u06cc\u06a9\u200c\u062a\u0627\u06cc\u0645 \u0647\u06cc\u0686 \u0639\u06a9\u0633\u060c \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0641\u0627\u06cc\u0644\u060c \u06cc\u0627 \u062f\u0627\u062f\u0647\u200c\u0627\u06cc \u0627\u0632 \u06af\u0648\u0634\u06cc \u0634\u0645\u0627 \u0631\u0627 \u0628\u0647 \u062c\u0627\u06cc\u06cc \u0627\u0631\u0633\u0627\u0644 \u0646\u0645\u06cc\u200c\u06a9\u0646\u062f. \u062a\u0645\u0627\u0645 \u067e\u0631\u062f\u0627\u0632\u0634 \u0631\u0648\u06cc \u0647\u0645\u06cc\u0646 \u062f\u0633\u062a\u06af\u0627\u0647 \u0627\u0646\u062c\u0627\u0645 \u0645\u06cc\u200c\u0634\u0648\u062f. \u062a\u063a\u06cc\u06cc\u0631 \u0646\u0627\u0645 \u0648 \u0633\u0627\u062e\u062a \u0641\u0631\u06cc\u0645 \u0647\u0645\u06af\u06cc \u0645\u062d\u0644\u06cc \u0647\u0633\u062a\u0646\u062f.\n\n\u062a\u0646\u0647\u0627 \u0627\u0633\u062a\u062b\u0646\u0627 \u062a\u0628\u0644\u06cc\u063a\u0627\u062a Tapsell \u062f\u0631 \u0646\u0633\u062e\u0647\u0654 \u0631\u0627\u06cc\u06af\u0627\u0646 \u0627\u0633\u062a \u06a9\u0647 \u0628\u0631\u0627\u06cc \u0646\u0645\u0627\u06cc\u0634 \u062a\u0628\u0644\u06cc\u063a \u0628\u0647 \u0633\u0631\u0648\u0631 Tapsell \u0645\u062a\u0635\u0644 \u0645\u06cc\u200c\u0634\u0648\u062f \u2014 \u0647\u06cc\u0686 \u0639\u06a9\u0633\u06cc \u0627\u0632 \u0627\u06cc\u0646 \u0645\u0633\u06cc\u0631 \u0645\u0646\u062a\u0642\u0644 \u0646\u0645\u06cc\u200c\u0634\u0648\u062f.", null, ((Typography) composerImpl.consume(TypographyKey.local)).textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 6, 0, 65530);
                }
                break;
        }
        // Every branch, including the skipping path, returns Unit.
        return Unit.INSTANCE;
    }
}
