package app.compose

import N.N1_2
import N.O0_2
import N.O_2
import N.U1_2
import N.W1_2
import Q.m_2
import Q.q_2
import android.content.Context
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.util.localizeDigits
import c0.l_2
import com.lorvavo.app.R
import j0.M_2
import s.S_2
import s.s0_2
import x.U_2
import x.y_2

/**
 * Screen body. It receives the padding as an x.U_2 value, the composer, and a Number holding the
 * changed flags.
 */
object AboutScreenContent : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(paddingArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val padding = paddingArg as U_2
        val composer = composerArg as m_2
        val intValue = (changedArg as Number).toInt()
        val composerImpl = composer as q_2
        var dirty = intValue
        // When bits 6 of the incoming flags are clear, the padding's state is filled in here: 4 if
        // f(padding) returns true, otherwise 2. For example, intValue 16 with f false gives dirty
        // 18, which passes the skip test. intValue 0 with f true gives 4, and 4 and 0x13 is 0, so
        // the body runs.
        if ((intValue and 6) == 0) {
            dirty = intValue or (if (composerImpl.f(padding)) 4 else 2)
        }
        // Skip recomposition when the padding is unchanged
        if ((dirty and 0x13) == 18 && composerImpl.y()) {
            composerImpl.M()
        } else {
            val modifier = l_2.a
            // The order here matters. The padding value is applied first, then the 16 horizontal
            // value, then s0_2.i with the state remembered by s0_2.e.
            val padded = androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.layout.c_2.b, padding)
            // The same 16 is used for the side inset, the top spacer and the value passed to
            // D.e_2.a for the rating card.
            val padding16 = 16f
            val scrolled = s0_2.i(androidx.compose.foundation.layout.a_2.k(padded, padding16, 0.0f, 2), s0_2.e(composer))
            val alignment = c0.b_2.s
            val measurePolicy = y_2.a(x.m_2.c, alignment, composer, 48)
            val compoundKey = composerImpl.P
            val localMap = composerImpl.m()
            val materialized = c0.a_2.d(composer, scrolled)
            val factory = B0.i_2.b
            composerImpl.V()
            if (composerImpl.O) {
                composerImpl.l(factory)
            } else {
                composerImpl.e0()
            }
            Q.d_2.S(B0.i_2.e, composer, measurePolicy)
            Q.d_2.S(B0.i_2.d, composer, localMap)
            val setCompoundKey = B0.i_2.f
            if (composerImpl.O || composerImpl.H() != compoundKey) {
                f.e_2.p(compoundKey, composerImpl, compoundKey, setCompoundKey)
            }
            Q.d_2.S(B0.i_2.c, composer, materialized)
            x.e_2.b(composer, androidx.compose.foundation.layout.c_2.b(modifier, padding16))
            S_2.a(t0.c_2.Y(composer, R.drawable.pictime_logo),
                    "\u0644\u0648\u06af\u0648\u06cc \u067e\u06cc\u06a9\u200c\u062a\u0627\u06cc\u0645",
                    androidx.compose.foundation.layout.c_2.h(modifier, 140f), null, null, 0.0f, null, composer, 432, 120)
            val gap12 = 12f
            x.e_2.b(composer, androidx.compose.foundation.layout.c_2.b(modifier, gap12))
            val wordmark = t0.c_2.Y(composer, R.drawable.pictime_wordmark)
            val colorScheme = N.S_2.a
            val primary = (composerImpl.k(colorScheme) as O_2).a
            // Both branches receive the same primary color and mode value 5. SDK 29 and above go
            // through j0.n_2.a.a, and older versions build a PorterDuffColorFilter directly.
            val tintFilter = j0.m_2(primary, 5,
                    if (Build.VERSION.SDK_INT >= 29) j0.n_2.a.a(primary, 5) else PorterDuffColorFilter(M_2.D(primary), M_2.G(5)))
            S_2.a(wordmark, "Pictime", androidx.compose.foundation.layout.c_2.b(modifier, 48f), null, null, 0.0f, tintFilter,
                    composer, 432, 56)
            x.e_2.b(composer, androidx.compose.foundation.layout.c_2.b(modifier, 8f))
            // The version shown is fixed at "1.1". It is passed through localizeDigits before
            // being joined to the label.
            val versionText = "\u0646\u0633\u062e\u0647\u0654 " + localizeDigits("1.1")
            val typography = W1_2.a
            val bodyStyle = (composerImpl.k(typography) as U1_2).k
            N1_2.b(versionText, null, (composerImpl.k(colorScheme) as O_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, bodyStyle, composer, 0, 0, 65530)
            val gap24 = 24f
            x.e_2.b(composer, androidx.compose.foundation.layout.c_2.b(modifier, gap24))
            t0.c_2.i("\ud83d\udcf7 \u067e\u06cc\u06a9\u200c\u062a\u0627\u06cc\u0645 \u0686\u06cc\u0633\u062a\u061f",
                    AboutSingletons.whatIsSection, composer, 54)
            x.e_2.b(composer, androidx.compose.foundation.layout.c_2.b(modifier, gap12))
            t0.c_2.i("\u2728 \u0686\u0647 \u06a9\u0627\u0631\u0647\u0627\u06cc\u06cc \u0645\u06cc\u200c\u06a9\u0646\u0647\u061f",
                    AboutSingletons.featuresSection, composer, 54)
            x.e_2.b(composer, androidx.compose.foundation.layout.c_2.b(modifier, gap12))
            t0.c_2.i("\u26a0\ufe0f \u062f\u0642\u062a \u062a\u0627\u0631\u06cc\u062e \u0641\u0627\u06cc\u0644\u200c\u0647\u0627\u06cc \u063a\u06cc\u0631\u0639\u06a9\u0633",
                    AboutSingletons.dateAccuracySection, composer, 54)
            x.e_2.b(composer, androidx.compose.foundation.layout.c_2.b(modifier, gap12))
            t0.c_2.i("\ud83d\udd12 \u062d\u0631\u06cc\u0645 \u062e\u0635\u0648\u0635\u06cc", AboutSingletons.privacySection,
                    composer, 54)
            x.e_2.b(composer, androidx.compose.foundation.layout.c_2.b(modifier, gap12))
            // This Context becomes the payload for CardContentLambda with caseIndex 0, the branch
            // that casts payload to Context for the rate action.
            val context = composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context
            O0_2.c(androidx.compose.foundation.layout.c_2.a, D.e_2.a(padding16),
                    O0_2.m((composerImpl.k(colorScheme) as O_2).l, composer), null, null,
                    Y.g_2.b(-2033006065, CardContentLambda(context, 0), composer), composer, 196614, 24)
            x.e_2.b(composer, androidx.compose.foundation.layout.c_2.b(modifier, 28f))
            val footerStyle = (composerImpl.k(typography) as U1_2).l
            N1_2.b("\u0633\u0627\u062e\u062a\u0647\u200c\u0634\u062f\u0647 \u0628\u0627 \u2764\ufe0f \u0628\u0631\u0627\u06cc \u06a9\u0627\u0631\u0628\u0631\u0627\u0646 \u0641\u0627\u0631\u0633\u06cc\u200c\u0632\u0628\u0627\u0646",
                    null, (composerImpl.k(colorScheme) as O_2).s, 0L, null, null, null, 0L, null, V0.i_2(3), 0L, 0, false, 0, 0,
                    null, footerStyle, composer, 6, 0, 65018)
            x.e_2.b(composer, androidx.compose.foundation.layout.c_2.b(modifier, gap24))
            composerImpl.p(true)
        }
        return Unit
    }
}
