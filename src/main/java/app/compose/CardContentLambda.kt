package app.compose

import N.N1_2
import N.O0_2
import N.O_2
import N.S_2
import N.U1_2
import N.W1_2
import N.l0_2
import P0.z_2
import Q.m_2
import Q.q_2
import android.content.Context
import androidx.compose.foundation.layout.FillElement
import app.files.FileListSingletons
import app.icons.FileTypeIcon
import app.model.FileType
import c0.l_2
import j0.U_2
import j0.u_2
import p0.G_2
import x.y_2

/**
 * One class backs three card bodies chosen by caseIndex, and the type payload must have follows
 * from it: 0 needs a Context, 1 needs a () -> Unit click handler, and any other value needs a
 * FileType. A payload of the wrong type fails with ClassCastException at the cast inside that
 * branch.
 */
class CardContentLambda(
    @JvmField val payload: Any?,
    @JvmField val caseIndex: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val unit = Unit
        val modifier = l_2.a
        val composer = composerArg as m_2
        val composerImpl = composer as q_2
        // changedArg must be a Number. Each branch tests it with mask 0x11 against 16 before doing
        // any layout work.
        val intValue = (changedArg as Number).toInt()
        // Only 0 and 1 are matched exactly. Negative and larger indices all fall through to the
        // file-type label branch.
        when (caseIndex) {
            0 -> {
                // Skip recomposition when nothing changed
                if ((intValue and 0x11) == 16) {
                    if (composerImpl.y()) {
                        composerImpl.M()
                        return unit
                    }
                }
                val padded = androidx.compose.foundation.layout.a_2.i(modifier, 16f)
                val alignment = c0.b_2.s
                val measurePolicy = y_2.a(x.m_2.c, alignment, composer, 48)
                val compoundKey = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = c0.a_2.d(composer, padded)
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
                // The compound key is written only when O is set or the value H() returns differs
                // from it, so an unchanged node is left as it is.
                if (composerImpl.O || composerImpl.H() != compoundKey) {
                    f.e_2.p(compoundKey, composerImpl, compoundKey, setCompoundKey)
                }
                Q.d_2.S(B0.i_2.c, composer, materialized)
                val typography = W1_2.a
                val starsStyle = (composerImpl.k(typography) as U1_2).c
                N1_2.b("\u2b50\u2b50\u2b50\u2b50\u2b50", null, 0L, 0L, null, null, null, 0L, null, V0.i_2(3),
                        0L, 0, false, 0, 0, null, starsStyle, composer, 6, 0, 65022)
                x.e_2.b(composer, androidx.compose.foundation.layout.c_2.b(modifier, 8f))
                val titleStyle = (composerImpl.k(typography) as U1_2).h
                val bold = z_2.i
                val colorScheme = S_2.a
                N1_2.b("\u0627\u0632 \u067e\u06cc\u06a9\u200c\u062a\u0627\u06cc\u0645 \u0631\u0627\u0636\u06cc \u0647\u0633\u062a\u06cc\u061f",
                        null, (composerImpl.k(colorScheme) as O_2).m, 0L, null, bold, null, 0L, null, V0.i_2(3), 0L, 0, false, 0, 0,
                        null, titleStyle, composer, 196614, 0, 64986)
                x.e_2.b(composer, androidx.compose.foundation.layout.c_2.b(modifier, 4f))
                val bodyStyle = (composerImpl.k(typography) as U1_2).k
                N1_2.b("\u0628\u0627 \u0627\u0645\u062a\u06cc\u0627\u0632 \u06f5 \u0633\u062a\u0627\u0631\u0647 \u062f\u0631 \u0628\u0627\u0632\u0627\u0631\u060c \u0628\u0647 \u062f\u06cc\u062f\u0647\u200c\u0634\u062f\u0646 \u0627\u067e \u06a9\u0645\u06a9 \u06a9\u0646. \u0646\u0638\u0631\u062a \u0631\u0648 \u0647\u0645 \u0645\u06cc\u200c\u062a\u0648\u0646\u06cc \u0628\u0631\u0627\u06cc \u0645\u0627 \u0628\u0646\u0648\u06cc\u0633\u06cc \u2014 \u0645\u06cc\u200c\u062e\u0648\u0646\u06cc\u0645 \u0648 \u0631\u0648\u06cc \u0646\u0633\u062e\u0647\u200c\u0647\u0627\u06cc \u0628\u0639\u062f\u06cc \u0627\u0639\u0645\u0627\u0644 \u0645\u06cc\u200c\u06a9\u0646\u06cc\u0645.",
                        null, (composerImpl.k(colorScheme) as O_2).m, 0L, null, null, null, 0L, null, V0.i_2(3), 0L, 0, false, 0,
                        0, null, bodyStyle, composer, 0, 0, 65018)
                x.e_2.b(composer, androidx.compose.foundation.layout.c_2.b(modifier, 12f))
                composerImpl.R(1454357515)
                // AboutScreenContent builds this lambda with caseIndex 0 and the Context read from
                // the composition, so this cast holds for that caller.
                val context = payload as Context
                // Remembered click action, recreated when the context changes
                val contextChanged = composerImpl.h(context)
                var remembered = composerImpl.H()
                // A new RateAppAction is built only when h reports a different context or nothing
                // has been stored yet (the Q.l_2.a sentinel). Otherwise the stored instance is
                // reused, so onClick keeps the same identity across recompositions.
                if (contextChanged || remembered === Q.l_2.a) {
                    remembered = RateAppAction(context, 0)
                    composerImpl.b0(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = remembered as () -> Unit
                // Keep the remember block between the R call above and this p(false). The button
                // and the closing p(true) come after it, as in the other branches.
                composerImpl.p(false)
                O0_2.b(onClick, androidx.compose.foundation.layout.c_2.a, false, null, null, null, null, null, null,
                        AboutSingletons.rateButtonContent, composer, 805306416, 508)
                composerImpl.p(true)
                return unit
            }
            1 -> {
                if ((intValue and 0x11) == 16) {
                    if (composerImpl.y()) {
                        composerImpl.M()
                        return unit
                    }
                }
                val padded = androidx.compose.foundation.layout.a_2.i(modifier, 20f)
                val alignment = c0.b_2.s
                val measurePolicy = y_2.a(x.m_2.c, alignment, composer, 48)
                val compoundKey = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = c0.a_2.d(composer, padded)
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
                // Cached "Filled.Info" icon, built on first use
                var infoIcon = P4.a_2.c_3
                if (infoIcon == null) {
                    // The coordinates below use the 24 by 24 viewport declared here. The absolute
                    // points, such as (12, 2), (2, 12), (13, 17) and (11, 7), all lie inside it.
                    val builder = p0.e_2("Filled.Info", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fillType = G_2.a
                    val fill = U_2(u_2.b)
                    val path = I1.l_2(4)
                    path.l(12.0f, 2.0f)
                    path.e(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                    path.n(4.48f, 10.0f, 10.0f, 10.0f)
                    path.n(10.0f, -4.48f, 10.0f, -10.0f)
                    path.m(17.52f, 2.0f, 12.0f, 2.0f)
                    path.d()
                    path.l(13.0f, 17.0f)
                    path.i(-2.0f)
                    path.p(-6.0f)
                    path.i(2.0f)
                    path.p(6.0f)
                    path.d()
                    path.l(13.0f, 9.0f)
                    path.i(-2.0f)
                    path.j(11.0f, 7.0f)
                    path.i(2.0f)
                    path.p(2.0f)
                    path.d()
                    p0.e_2.a(builder, path.a, fill)
                    infoIcon = builder.b()
                    // The cache is filled only after b() has returned a complete vector. A call
                    // that fails partway leaves the field null, and the next call rebuilds the
                    // icon.
                    P4.a_2.c_3 = infoIcon
                }
                val colorScheme = S_2.a
                val tint = (composerImpl.k(colorScheme) as O_2).s
                // The tint reads color scheme field s, the same field the hint text below uses, so
                // the icon and the hint share a color.
                l0_2.b(infoIcon, null, androidx.compose.foundation.layout.c_2.b(modifier, 40f), tint, composer, 432, 0)
                x.e_2.b(composer, androidx.compose.foundation.layout.c_2.b(modifier, 8f))
                val typography = W1_2.a
                val titleStyle = (composerImpl.k(typography) as U1_2).h
                N1_2.b("\u0647\u06cc\u0686 \u0641\u0627\u06cc\u0644\u06cc \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f",
                        null, 0L, 0L, null, z_2.i, null, 0L, null, V0.i_2(3), 0L, 0, false, 0, 0, null, titleStyle, composer,
                        196614, 0, 64990)
                x.e_2.b(composer, androidx.compose.foundation.layout.c_2.b(modifier, 4f))
                val hintStyle = (composerImpl.k(typography) as U1_2).l
                N1_2.b("\u0634\u0627\u06cc\u062f \u0646\u0648\u0639 \u0641\u0627\u06cc\u0644\u200c\u0647\u0627 \u0631\u0648 \u0645\u062d\u062f\u0648\u062f \u06a9\u0631\u062f\u06cc\u061f \u0641\u06cc\u0644\u062a\u0631\u0647\u0627\u06cc \u0628\u0627\u0644\u0627 \u0631\u0648 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646.",
                        null, (composerImpl.k(colorScheme) as O_2).s, 0L, null, null, null, 0L, null, V0.i_2(3), 0L, 0, false, 0,
                        0, null, hintStyle, composer, 6, 0, 65018)
                x.e_2.b(composer, androidx.compose.foundation.layout.c_2.b(modifier, 12f))
                val fillWidth: FillElement = androidx.compose.foundation.layout.c_2.a
                val buttonContent = FileListSingletons.emptyStateButtonContent
                @Suppress("UNCHECKED_CAST")
                O0_2.h(payload as () -> Unit, fillWidth, false, null, null, null, null, null, null, buttonContent, composer,
                        805306416, 508)
                composerImpl.p(true)
                return unit
            }
            else -> {
                if ((intValue and 0x11) == 16) {
                    if (composerImpl.y()) {
                        composerImpl.M()
                        return unit
                    }
                }
                val padded = androidx.compose.foundation.layout.a_2.i(modifier, 8f)
                val alignment = c0.b_2.s
                val measurePolicy = y_2.a(x.m_2.c, alignment, composer, 48)
                val compoundKey = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = c0.a_2.d(composer, padded)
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
                val iconModifier = androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.a)
                // The one FileType supplies both the icon and the label text, so the two always
                // describe the same type.
                val fileType = payload as FileType
                FileTypeIcon(fileType, iconModifier, composer, 48)
                x.e_2.b(composer, androidx.compose.foundation.layout.c_2.b(modifier, 6f))
                val displayNameFa = fileType.displayNameFa
                val typography = W1_2.a
                val labelStyle = (composerImpl.k(typography) as U1_2).o
                N1_2.b(displayNameFa, null, (composerImpl.k(S_2.a) as O_2).q, 0L, null, null, null, 0L, null, V0.i_2(3),
                        0L, 0, false, 2, 0, null, labelStyle, composer, 0, 3072, 56826)
                composerImpl.p(true)
                return unit
            }
        }
    }
}
