package app.filepicker

import N.N1_2
import N.O0_2
import N.U1_2
import N.W1_2
import N.y0
import androidx.compose.foundation.layout.c_2
import app.ads.AdAction
import app.ads.LambdaDispatcher
import app.frame.Alignment
import app.rename2.FrameStyle
import app.navigation.CalendarSets
import com.lorvavo.app.ComposeContentLambda
import kotlin.math.abs

/**
 * Renders the frame options card from the values passed in. The card never changes those values
 * itself; every user choice goes back out through the matching on… callback.
 */
class FrameCardContent(
	val showDate: Boolean,
	val text: String,
	val onTextChange: (String) -> Unit,
	val proEnabled: Boolean,
	val onDateClick: (Boolean) -> Unit,
	val selectedFrame: FrameStyle,
	val onFrameSelect: (FrameStyle) -> Unit,
	val alignment: Alignment,
	val onAlignmentSelect: (Alignment) -> Unit,
	val scale: Float,
	val onScaleSelect: (Float) -> Unit
) : (x.B_2, Q.m_2, Int) -> Unit {
	override fun invoke(card: x.B_2, composer: Q.m_2, changed: Int) {
		// Returns early only when bit 4 of changed is set and bit 0 is clear (changed and 0x11 ==
		// 0x10), and the composer check also passes. The rest of the body then runs only when this
		// test fails.
		if ((changed and 0x11) == 16 && (composer as Q.q_2).y()) {
			composer.M()
			return
		}
		val modifier = c0.l_2.a
		val paddedModifier = androidx.compose.foundation.layout.a_2.i(modifier, 16f)
		val columnArrangement = x.m_2.c
		val columnAlignment = c0.b_2.r
		val columnPolicy = x.y_2.a(columnArrangement, columnAlignment, composer, 0)
		val composerImpl = composer as Q.q_2
		val columnKey = composerImpl.P
		val columnLocals = composerImpl.m()
		val columnModifier = c0.a_2.d(composerImpl, paddedModifier)
		val nodeFactory = B0.i_2.b
		composerImpl.V()
		if (composerImpl.O) {
			composerImpl.l(nodeFactory)
		} else {
			composerImpl.e0()
		}
		val setMeasurePolicy = B0.i_2.e
		Q.d_2.S(setMeasurePolicy, composerImpl, columnPolicy)
		val setLocals = B0.i_2.d
		Q.d_2.S(setLocals, composerImpl, columnLocals)
		val setKeyHash = B0.i_2.f
		// The key hash is written only the first time or when the stored value differs from
		// columnKey. Every nested layout below repeats this same factory-then-setters sequence in
		// this order.
		if (composerImpl.O || composerImpl.H() != columnKey) {
			f.e_2.p(columnKey, composerImpl, columnKey, setKeyHash)
		}
		val setModifier = B0.i_2.c
		Q.d_2.S(setModifier, composerImpl, columnModifier)
		composerImpl.R(1830091606)

		val titleRowAlignment = c0.b_2.q
		val fillWidth = c_2.a
		val rowArrangement = x.m_2.a
		val headerRowPolicy = x.Z_2.a(rowArrangement, titleRowAlignment, composerImpl, 48)
		val headerRowKey = composerImpl.P
		val headerRowLocals = composerImpl.m()
		val headerRowModifier = c0.a_2.d(composerImpl, fillWidth)
		composerImpl.V()
		if (composerImpl.O) {
			composerImpl.l(nodeFactory)
		} else {
			composerImpl.e0()
		}
		Q.d_2.S(setMeasurePolicy, composerImpl, headerRowPolicy)
		Q.d_2.S(setLocals, composerImpl, headerRowLocals)
		if (composerImpl.O || composerImpl.H() != headerRowKey) {
			f.e_2.p(headerRowKey, composerImpl, headerRowKey, setKeyHash)
		}
		Q.d_2.S(setModifier, composerImpl, headerRowModifier)

		val weightModifier = x.b0_2.a()
		val headerColumnPolicy = x.y_2.a(columnArrangement, columnAlignment, composerImpl, 0)
		val headerColumnKey = composerImpl.P
		val headerColumnLocals = composerImpl.m()
		val headerColumnModifier = c0.a_2.d(composerImpl, weightModifier)
		composerImpl.V()
		if (composerImpl.O) {
			composerImpl.l(nodeFactory)
		} else {
			composerImpl.e0()
		}
		Q.d_2.S(setMeasurePolicy, composerImpl, headerColumnPolicy)
		Q.d_2.S(setLocals, composerImpl, headerColumnLocals)
		if (composerImpl.O || composerImpl.H() != headerColumnKey) {
			f.e_2.p(headerColumnKey, composerImpl, headerColumnKey, setKeyHash)
		}
		Q.d_2.S(setModifier, composerImpl, headerColumnModifier)

		val titleRowPolicy = x.Z_2.a(rowArrangement, titleRowAlignment, composerImpl, 48)
		val titleRowKey = composerImpl.P
		val titleRowLocals = composerImpl.m()
		val titleRowModifier = c0.a_2.d(composerImpl, modifier)
		composerImpl.V()
		if (composerImpl.O) {
			composerImpl.l(nodeFactory)
		} else {
			composerImpl.e0()
		}
		Q.d_2.S(setMeasurePolicy, composerImpl, titleRowPolicy)
		Q.d_2.S(setLocals, composerImpl, titleRowLocals)
		if (composerImpl.O || composerImpl.H() != titleRowKey) {
			f.e_2.p(titleRowKey, composerImpl, titleRowKey, setKeyHash)
		}
		Q.d_2.S(setModifier, composerImpl, titleRowModifier)

		// ── مارکر افزودن فریم ──
		val titleStyle = O0_2.p(composerImpl).i
		val titleWeight = P0.z_2.i
		N1_2.b(
			"\ud83d\uddbc \u0627\u0641\u0632\u0648\u062f\u0646 \u0641\u0631\u06cc\u0645 \u0628\u0647 \u0639\u06a9\u0633\u200c\u0647\u0627",
			null, O0_2.n(composerImpl).m, 0L, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
			titleStyle, composerImpl, 196614, 0, 65498
		)
		composerImpl.R(-1873899854)
		// The Pro badge appears only when Pro is off, right after the title text in the same row.
		if (!proEnabled) {
			x.e_2.b(composerImpl, c_2.k(6f))
			val proStyle = O0_2.p(composerImpl).o
			N1_2.b(
				"\ud83d\udd12 Pro", null, O0_2.n(composerImpl).m, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
				0, null, proStyle, composerImpl, 6, 0, 65530
			)
		}
		composerImpl.p(false)
		composerImpl.p(true)

		// ── مارکر بخش تاریخ ──
		x.e_2.b(composerImpl, c_2.b(modifier, 2f))
		// Pro being off wins over showDate, so without Pro the first text is shown even when
		// showDate is true.
		val description = if (!proEnabled) {
			"\u0627\u06cc\u0646 \u0642\u0627\u0628\u0644\u06cc\u062a \u0628\u0627 \u0646\u0633\u062e\u0647\u0654 Pro \u0641\u0639\u0627\u0644 \u0645\u06cc\u200c\u0634\u0647"
		} else if (showDate) {
			"\u062a\u0627\u0631\u06cc\u062e \u0631\u0648\u06cc \u062d\u0627\u0634\u06cc\u0647\u0654 \u0639\u06a9\u0633 \u062f\u0631\u062c \u0645\u06cc\u200c\u0634\u0647 \u2014 \u0641\u0627\u06cc\u0644 \u0627\u0635\u0644\u06cc \u0628\u0627 \u0646\u0633\u062e\u0647\u0654 \u0641\u0631\u06cc\u0645\u200c\u062f\u0627\u0631 \u062c\u0627\u06cc\u06af\u0632\u06cc\u0646 \u0645\u06cc\u200c\u0634\u0647"
		} else {
			"\u0631\u0648\u0634\u0646 \u06a9\u0646 \u062a\u0627 \u062a\u0627\u0631\u06cc\u062e \u0631\u0648\u06cc \u062d\u0627\u0634\u06cc\u0647\u0654 \u0639\u06a9\u0633\u200c\u0647\u0627 \u062f\u0631\u062c \u0628\u0634\u0647"
		}
		val descriptionStyle = O0_2.p(composerImpl).l
		N1_2.b(
			description, null, O0_2.n(composerImpl).m, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
			descriptionStyle, composerImpl, 0, 0, 65530
		)
		composerImpl.p(true)

		composerImpl.R(1673891400)
		val empty = Q.l_2.a
		val clickWrapper: (Boolean) -> Unit
		// With Pro on, taps go straight to onDateClick. Without Pro, taps go to a
		// LambdaDispatcher(9) that is built once, stored, and then reused on later passes because
		// the identity check against empty fails after that.
		if (proEnabled) {
			clickWrapper = onDateClick
		} else {
			composerImpl.R(1673892175)
			var tempClick = composerImpl.H()
			if (tempClick === empty) {
				tempClick = LambdaDispatcher(9)
				composerImpl.b0(tempClick)
			}
			@Suppress("UNCHECKED_CAST")
			clickWrapper = tempClick as (Boolean) -> Unit
			composerImpl.p(false)
		}
		composerImpl.p(false)
		// showDate and proEnabled are both handed to the toggle. Without Pro, clicks never reach
		// onDateClick.
		androidx.compose.material3.d_2.a(showDate, clickWrapper, null, null, proEnabled, null, null, composerImpl, 0, 108)
		composerImpl.p(true)

		// The style, alignment, size and text controls exist only while showDate is true. Turning
		// it off drops the whole block.
		if (showDate) {
			// Sections are spaced 14f apart, and a label sits 8f above its control.
			val largeGap = 14f
			x.e_2.b(composerImpl, c_2.b(modifier, largeGap))
			O0_2.f(null, 0f, j0.u_2.b(O0_2.n(composerImpl).m, 0.15f), composerImpl, 0, 3)
			x.e_2.b(composerImpl, c_2.b(modifier, largeGap))

			// ── مارکر استایل فریم ──
			val styleLabelStyle = O0_2.p(composerImpl).m
			N1_2.b(
				"\u0633\u0628\u06a9 \u0641\u0631\u06cc\u0645", null, O0_2.n(composerImpl).m, 0L, null, null, null, 0L,
				null, null, 0L, 0, false, 0, 0, null, styleLabelStyle, composerImpl, 6, 0, 65530
			)
			val smallGap = 8f
			x.e_2.b(composerImpl, c_2.b(modifier, smallGap))
			val gridPolicy = x.y_2.a(x.m_2.g(smallGap), columnAlignment, composerImpl, 6)
			val gridKey = composerImpl.P
			val gridLocals = composerImpl.m()
			val gridModifier = c0.a_2.d(composerImpl, modifier)
			composerImpl.V()
			if (composerImpl.O) {
				composerImpl.l(nodeFactory)
			} else {
				composerImpl.e0()
			}
			Q.d_2.S(setMeasurePolicy, composerImpl, gridPolicy)
			Q.d_2.S(setLocals, composerImpl, gridLocals)
			if (composerImpl.O || composerImpl.H() != gridKey) {
				f.e_2.p(gridKey, composerImpl, gridKey, setKeyHash)
			}
			Q.d_2.S(setModifier, composerImpl, gridModifier)
			composerImpl.R(1673926760)
			// Rows hold four styles each. With nine entries, chunked(4) gives rows of 4, 4 and 1.
			// chunked never returns an empty chunk, so every row has between one and four options.
			val styleChunks = FrameStyle.entries.chunked(4)
			val optionRowAlignment = c0.b_2.p
			for (chunk in styleChunks) {
				val chunkArrangement = x.m_2.g(smallGap)
				val chunkModifier = c_2.a
				val chunkPolicy = x.Z_2.a(chunkArrangement, optionRowAlignment, composerImpl, 6)
				val chunkKey = composerImpl.P
				val chunkLocals = composerImpl.m()
				val chunkMaterialized = c0.a_2.d(composerImpl, chunkModifier)
				val chunkFactory = B0.i_2.b
				composerImpl.V()
				if (composerImpl.O) {
					composerImpl.l(chunkFactory)
				} else {
					composerImpl.e0()
				}
				Q.d_2.S(B0.i_2.e, composerImpl, chunkPolicy)
				Q.d_2.S(B0.i_2.d, composerImpl, chunkLocals)
				val chunkKeyHash = B0.i_2.f
				if (composerImpl.O || composerImpl.H() != chunkKey) {
					f.e_2.p(chunkKey, composerImpl, chunkKey, chunkKeyHash)
				}
				Q.d_2.S(B0.i_2.c, composerImpl, chunkMaterialized)
				composerImpl.R(-1873818352)
				for (styleOption in chunk) {
					// Exactly the entry equal to selectedFrame is marked. If it matches none,
					// nothing is marked.
					val isSelected = styleOption == selectedFrame
					val styleClickWrapper = styleClickWrapper(onFrameSelect, styleOption, composerImpl)
					CalendarSets.frameStyleOption(styleOption, isSelected, styleClickWrapper, x.b0_2.a(), composerImpl, 0)
				}
				composerImpl.p(false)
				composerImpl.R(-1873801825)
				// جای خالی ردیف آخر با فاصله پر می‌شه
				val missingStyleSlots = 4 - chunk.size
				for (slot in 0 until missingStyleSlots) {
					x.e_2.b(composerImpl, x.b0_2.a())
				}
				composerImpl.p(false)
				composerImpl.p(true)
			}
			composerImpl.p(false)
			composerImpl.p(true)

			x.e_2.b(composerImpl, c_2.b(modifier, largeGap))
			val alignmentLabelStyle = (composerImpl.k(W1_2.a) as U1_2).m
			N1_2.b(
				"\u0645\u062d\u0644 \u0642\u0631\u0627\u0631\u06af\u06cc\u0631\u06cc \u0645\u062a\u0646", null,
				(composerImpl.k(N.S_2.a) as N.O_2).m, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
				alignmentLabelStyle, composerImpl, 6, 0, 65530
			)
			x.e_2.b(composerImpl, c_2.b(modifier, smallGap))
			val alignRowPolicy = x.Z_2.a(x.m_2.g(smallGap), optionRowAlignment, composerImpl, 6)
			val alignRowKey = composerImpl.P
			val alignRowLocals = composerImpl.m()
			val alignRowModifier = c0.a_2.d(composerImpl, modifier)
			val alignRowFactory = B0.i_2.b
			composerImpl.V()
			if (composerImpl.O) {
				composerImpl.l(alignRowFactory)
			} else {
				composerImpl.e0()
			}
			Q.d_2.S(B0.i_2.e, composerImpl, alignRowPolicy)
			Q.d_2.S(B0.i_2.d, composerImpl, alignRowLocals)
			val alignRowKeyHash = B0.i_2.f
			if (composerImpl.O || composerImpl.H() != alignRowKey) {
				f.e_2.p(alignRowKey, composerImpl, alignRowKey, alignRowKeyHash)
			}
			Q.d_2.S(B0.i_2.c, composerImpl, alignRowModifier)
			composerImpl.R(1673976634)
			// The order of this list is the order the buttons appear in, with Right first.
			val alignments = listOf(
				Pair(Alignment.Right, "راست"),
				Pair(Alignment.Center, "وسط"),
				Pair(Alignment.Left, "چپ")
			)
			for ((mode, label) in alignments) {
				val isAlignSelected = mode == alignment
				val alignClickWrapper = alignClickWrapper(onAlignmentSelect, mode, composerImpl)
				N.N_2.a(
					isAlignSelected, alignClickWrapper, Y.g_2.b(1410316293, ComposeContentLambda(label, 3), composerImpl),
					null, false, null, null, null, null, null, null, null, composerImpl, 384, 0
				)
			}
			composerImpl.p(false)
			composerImpl.p(true)

			x.e_2.b(composerImpl, c_2.b(modifier, largeGap))
			val sizeLabelStyle = (composerImpl.k(W1_2.a) as U1_2).m
			N1_2.b(
				"\u0627\u0646\u062f\u0627\u0632\u0647\u0654 \u0645\u062a\u0646", null,
				(composerImpl.k(N.S_2.a) as N.O_2).m, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
				sizeLabelStyle, composerImpl, 6, 0, 65530
			)
			x.e_2.b(composerImpl, c_2.b(modifier, smallGap))
			val sizeRowPolicy = x.Z_2.a(x.m_2.g(smallGap), optionRowAlignment, composerImpl, 6)
			val sizeRowKey = composerImpl.P
			val sizeRowLocals = composerImpl.m()
			val sizeRowModifier = c0.a_2.d(composerImpl, modifier)
			val sizeRowFactory = B0.i_2.b
			composerImpl.V()
			if (composerImpl.O) {
				composerImpl.l(sizeRowFactory)
			} else {
				composerImpl.e0()
			}
			Q.d_2.S(B0.i_2.e, composerImpl, sizeRowPolicy)
			Q.d_2.S(B0.i_2.d, composerImpl, sizeRowLocals)
			val sizeRowKeyHash = B0.i_2.f
			if (composerImpl.O || composerImpl.H() != sizeRowKey) {
				f.e_2.p(sizeRowKey, composerImpl, sizeRowKey, sizeRowKeyHash)
			}
			Q.d_2.S(B0.i_2.c, composerImpl, sizeRowModifier)
			composerImpl.R(1674019101)
			val scales = listOf(
				Pair(0.7f, "کوچک"),
				Pair(1.0f, "متوسط"),
				Pair(1.5f, "بزرگ")
			)
			for ((scaleValue, label) in scales) {
				// Matching uses a 0.1 tolerance rather than equality, so 0.75 selects 0.7, while
				// 1.2 selects nothing (0.2 from 1.0 and 0.3 from 1.5). The options are at least
				// 0.3 apart, so at most one can match. A NaN scale matches none.
				val isSizeSelected = abs(scale - scaleValue) < 0.1f
				val sizeClickWrapper = sizeClickWrapper(onScaleSelect, scaleValue, composerImpl)
				N.N_2.a(
					isSizeSelected, sizeClickWrapper, Y.g_2.b(-401250908, ComposeContentLambda(label, 4), composerImpl),
					null, false, null, null, null, null, null, null, null, composerImpl, 384, 0
				)
			}
			composerImpl.p(false)
			composerImpl.p(true)

			x.e_2.b(composerImpl, c_2.b(modifier, largeGap))
			val textFieldModifier = c_2.a
			val textFieldLabel = FrameCardSingletons.textFieldLabel
			val textFieldPlaceholder = FrameCardSingletons.textFieldPlaceholder
			// The field shows text as given and reports each edit through onTextChange. Its label
			// and placeholder come from FrameCardSingletons.
			y0.a(
				text, onTextChange, textFieldModifier, false, false, null, textFieldLabel, textFieldPlaceholder, null,
				null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composerImpl, 14156160,
				12582912, 0, 8257336
			)
			x.e_2.b(composerImpl, c_2.b(modifier, 4f))
			val noteStyle = (composerImpl.k(W1_2.a) as U1_2).l
			N1_2.b(
				"\u0627\u06cc\u0646 \u0645\u062a\u0646 \u062f\u0631 \u06a9\u0646\u0627\u0631 \u062a\u0627\u0631\u06cc\u062e \u0631\u0648\u06cc \u0641\u0631\u06cc\u0645 \u0686\u0627\u067e \u0645\u06cc\u200c\u0634\u0647 \u2014 \u062f\u0631 \u0646\u0627\u0645 \u0641\u0627\u06cc\u0644 \u0627\u062b\u0631\u06cc \u0646\u062f\u0627\u0631\u0647.",
				null, (composerImpl.k(N.S_2.a) as N.O_2).m, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
				null, noteStyle, composerImpl, 6, 0, 65530
			)
			composerImpl.p(false)
		} else {
			composerImpl.p(false)
		}
		composerImpl.p(true)
	}

	companion object {

		/**
		 * Reuses the stored action until onFrameSelect or styleOption is reported changed, or the
		 * stored value is Q.l_2.a. This keeps the action stable across passes for the same option.
		 */
		private fun styleClickWrapper(
			onFrameSelect: (FrameStyle) -> Unit,
			styleOption: FrameStyle,
			composer: Q.q_2
		): () -> Unit {
			composer.R(782567836)
			val changedA = composer.f(onFrameSelect)
			val changedB = composer.f(styleOption)
			var styleClickWrapper = composer.H()
			if (changedA || changedB || styleClickWrapper === Q.l_2.a) {
				// The tag 1 separates this action from the alignment one, which uses 2 with the
				// same class.
				styleClickWrapper = AdAction(onFrameSelect, 1, styleOption)
				composer.b0(styleClickWrapper)
			}
			@Suppress("UNCHECKED_CAST")
			val result = styleClickWrapper as () -> Unit
			composer.p(false)
			return result
		}

		private fun alignClickWrapper(
			onAlignmentSelect: (Alignment) -> Unit,
			mode: Alignment,
			composer: Q.q_2
		): () -> Unit {
			composer.R(1464000479)
			val changedA = composer.f(onAlignmentSelect)
			val changedB = composer.f(mode)
			var alignClickWrapper = composer.H()
			if (changedA || changedB || alignClickWrapper === Q.l_2.a) {
				alignClickWrapper = AdAction(onAlignmentSelect, 2, mode)
				composer.b0(alignClickWrapper)
			}
			@Suppress("UNCHECKED_CAST")
			val result = alignClickWrapper as () -> Unit
			composer.p(false)
			return result
		}

		private fun sizeClickWrapper(
			onScaleSelect: (Float) -> Unit,
			scaleValue: Float,
			composer: Q.q_2
		): () -> Unit {
			composer.R(1464044930)
			val changedA = composer.f(onScaleSelect)
			// The scale is checked with c rather than f, since it is a Float and the other inputs
			// are objects.
			val changedB = composer.c(scaleValue)
			var sizeClickWrapper = composer.H()
			if (changedA || changedB || sizeClickWrapper === Q.l_2.a) {
				// ScaleAction is used here in place of AdAction because this callback takes a
				// Float.
				sizeClickWrapper = ScaleAction(onScaleSelect, scaleValue)
				composer.b0(sizeClickWrapper)
			}
			@Suppress("UNCHECKED_CAST")
			val result = sizeClickWrapper as () -> Unit
			composer.p(false)
			return result
		}
	}
}
