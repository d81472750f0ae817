/*
 * Draws the frame settings card: a header row with a date switch, then, only while the date is
 * shown, a frame-style grid, alignment chips, size chips and a text field. FrameCardContent holds
 * no state of its own; each value arrives as a constructor field and each change goes back out
 * through the matching callback, so the caller must rebuild the card with new values for the UI to
 * change. FrameCardSingletons supplies the text field's label and placeholder, and
 * frameStyleOption draws each style cell.
 */
package app.filepicker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.rename2.Alignment
import app.rename2.FrameStyle
import screens.frameStyleOption
import kotlin.math.abs

/**
 * Each shown value is paired with a callback (text/onTextChange, selectedFrame/onFrameSelect,
 * alignment/onAlignmentSelect, scale/onScaleSelect); the card only reads values and reports picks,
 * so the caller owns the state.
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
) {
	@Composable
	operator fun invoke(card: ColumnScope) {
		// A bare Modifier reused as the base for the spacers.
		val modifier = Modifier
		// One theme color shared by every label here and, at lower alpha, by the divider.
		val textColor = MaterialTheme.colorScheme.onTertiaryContainer
		Column(modifier.padding(16.dp)) {
			Row(Modifier.fillMaxWidth(), verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
				Column(Modifier.weight(1f)) {
					Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
						// ── مارکر افزودن فریم ──
						Text(
							"\ud83d\uddbc \u0627\u0641\u0632\u0648\u062f\u0646 \u0641\u0631\u06cc\u0645 \u0628\u0647 \u0639\u06a9\u0633\u200c\u0647\u0627",
							color = textColor,
							fontWeight = FontWeight.Bold,
							style = MaterialTheme.typography.titleSmall
						)
						// The lock badge appears only when Pro is off.
						if (!proEnabled) {
							Spacer(Modifier.width(6.dp))
							Text("\ud83d\udd12 Pro", color = textColor, style = MaterialTheme.typography.labelSmall)
						}
					}

					// ── مارکر بخش تاریخ ──
					Spacer(modifier.height(2.dp))
					// proEnabled is checked first, so with Pro off the first message shows even if
					// showDate is true; only with Pro on does showDate choose between the other
					// two.
					val description = if (!proEnabled) {
						"\u0627\u06cc\u0646 \u0642\u0627\u0628\u0644\u06cc\u062a \u0628\u0627 \u0646\u0633\u062e\u0647\u0654 Pro \u0641\u0639\u0627\u0644 \u0645\u06cc\u200c\u0634\u0647"
					} else if (showDate) {
						"\u062a\u0627\u0631\u06cc\u062e \u0631\u0648\u06cc \u062d\u0627\u0634\u06cc\u0647\u0654 \u0639\u06a9\u0633 \u062f\u0631\u062c \u0645\u06cc\u200c\u0634\u0647 \u2014 \u0641\u0627\u06cc\u0644 \u0627\u0635\u0644\u06cc \u0628\u0627 \u0646\u0633\u062e\u0647\u0654 \u0641\u0631\u06cc\u0645\u200c\u062f\u0627\u0631 \u062c\u0627\u06cc\u06af\u0632\u06cc\u0646 \u0645\u06cc\u200c\u0634\u0647"
					} else {
						"\u0631\u0648\u0634\u0646 \u06a9\u0646 \u062a\u0627 \u062a\u0627\u0631\u06cc\u062e \u0631\u0648\u06cc \u062d\u0627\u0634\u06cc\u0647\u0654 \u0639\u06a9\u0633\u200c\u0647\u0627 \u062f\u0631\u062c \u0628\u0634\u0647"
					}
					Text(description, color = textColor, style = MaterialTheme.typography.bodySmall)
				}

				// With Pro on, taps go straight to onDateClick. Without Pro, taps go to a no-op that
				// is built once, stored, and then reused on later passes.
				val clickWrapper: (Boolean) -> Unit = if (proEnabled) {
					onDateClick
				} else {
					remember { { _: Boolean -> } }
				}
				// With Pro off the switch is disabled but still shows the current showDate value.
				Switch(checked = showDate, onCheckedChange = clickWrapper, enabled = proEnabled)
			}

			// The options depend on showDate alone, so they stay visible if showDate is true while
			// Pro is off.
			if (showDate) {
				// Sections are spaced 14 apart, and a label sits 8 above its control.
				val largeGap = 14.dp
				Spacer(modifier.height(largeGap))
				HorizontalDivider(color = textColor.copy(alpha = 0.15f))
				Spacer(modifier.height(largeGap))

				// ── مارکر استایل فریم ──
				Text("\u0633\u0628\u06a9 \u0641\u0631\u06cc\u0645", color = textColor, style = MaterialTheme.typography.labelLarge)
				val smallGap = 8.dp
				Spacer(modifier.height(smallGap))
				Column(verticalArrangement = Arrangement.spacedBy(smallGap)) {
					// Splits the styles into rows of four; for example, six entries would give
					// rows of 4 and 2.
					val styleChunks = FrameStyle.entries.chunked(4)
					for (chunk in styleChunks) {
						Row(
							Modifier.fillMaxWidth(),
							horizontalArrangement = Arrangement.spacedBy(smallGap),
							verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
						) {
							for (styleOption in chunk) {
								// A style is marked when it equals selectedFrame, so at most one
								// cell in the grid is marked.
								val isSelected = styleOption == selectedFrame
								// Reused until onFrameSelect or styleOption changes.
								val styleClickWrapper = remember(onFrameSelect, styleOption) { { onFrameSelect(styleOption) } }
								// Each cell gets weight(1f), so the cells in a row share its width
								// equally.
								frameStyleOption(styleOption, isSelected, styleClickWrapper, Modifier.weight(1f))
							}
							// جای خالی ردیف آخر با فاصله پر می‌شه
							val missingStyleSlots = 4 - chunk.size
							// Adds 4 - chunk.size weighted spacers; a row of 2 gets 2 spacers, so
							// its cells match the width of a full row's cells, and a full row gets
							// none.
							for (slot in 0 until missingStyleSlots) {
								Spacer(Modifier.weight(1f))
							}
						}
					}
				}

				Spacer(modifier.height(largeGap))
				Text(
					"\u0645\u062d\u0644 \u0642\u0631\u0627\u0631\u06af\u06cc\u0631\u06cc \u0645\u062a\u0646",
					color = textColor,
					style = MaterialTheme.typography.labelLarge
				)
				Spacer(modifier.height(smallGap))
				Row(horizontalArrangement = Arrangement.spacedBy(smallGap), verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
					// Chips appear in the order Right, Center, Left, each tied to one Alignment
					// value.
					val alignments = listOf(
						Pair(Alignment.Right, "راست"),
						Pair(Alignment.Center, "وسط"),
						Pair(Alignment.Left, "چپ")
					)
					for ((mode, label) in alignments) {
						val isAlignSelected = mode == alignment
						// Keyed on the callback and mode, so each chip keeps the same click lambda
						// between passes unless either changes.
						val alignClickWrapper = remember(onAlignmentSelect, mode) { { onAlignmentSelect(mode) } }
						FilterChip(
							selected = isAlignSelected,
							onClick = alignClickWrapper,
							label = { Text(label, style = MaterialTheme.typography.bodyMedium) }
						)
					}
				}

				Spacer(modifier.height(largeGap))
				Text("\u0627\u0646\u062f\u0627\u0632\u0647\u0654 \u0645\u062a\u0646", color = textColor, style = MaterialTheme.typography.labelLarge)
				Spacer(modifier.height(smallGap))
				Row(horizontalArrangement = Arrangement.spacedBy(smallGap), verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
					val scales = listOf(
						Pair(0.7f, "کوچک"),
						Pair(1.0f, "متوسط"),
						Pair(1.5f, "بزرگ")
					)
					for ((scaleValue, label) in scales) {
						// A size chip is marked when scale is within 0.1 of its value: 0.75 marks
						// the first chip (0.05 off), while 1.2 marks none (0.2 from 1.0, 0.3 from
						// 1.5); the values are at least 0.3 apart, so no two chips are ever marked
						// at once.
						val isSizeSelected = abs(scale - scaleValue) < 0.1f
						// Keyed on the callback and scaleValue, so the click lambda is kept until
						// either changes.
						val sizeClickWrapper = remember(onScaleSelect, scaleValue) { { onScaleSelect(scaleValue) } }
						FilterChip(
							selected = isSizeSelected,
							onClick = sizeClickWrapper,
							label = { Text(label, style = MaterialTheme.typography.bodyMedium) }
						)
					}
				}

				Spacer(modifier.height(largeGap))
				// Edits go straight to onTextChange; the field shows the new text only after the
				// caller passes it back in as text.
				OutlinedTextField(
					value = text,
					onValueChange = onTextChange,
					modifier = Modifier.fillMaxWidth(),
					label = FrameCardSingletons.textFieldLabel,
					placeholder = FrameCardSingletons.textFieldPlaceholder,
					singleLine = true
				)
				Spacer(modifier.height(4.dp))
				Text(
					"\u0627\u06cc\u0646 \u0645\u062a\u0646 \u062f\u0631 \u06a9\u0646\u0627\u0631 \u062a\u0627\u0631\u06cc\u062e \u0631\u0648\u06cc \u0641\u0631\u06cc\u0645 \u0686\u0627\u067e \u0645\u06cc\u200c\u0634\u0647 \u2014 \u062f\u0631 \u0646\u0627\u0645 \u0641\u0627\u06cc\u0644 \u0627\u062b\u0631\u06cc \u0646\u062f\u0627\u0631\u0647.",
					color = textColor,
					style = MaterialTheme.typography.bodySmall
				)
			}
		}
	}
}

/**
 * The label and placeholder of the frame text field.
 */
internal object FrameCardSingletons {
	/**
	 * Stored once in an object, so every pass hands the text field the same label and placeholder
	 * lambda instances.
	 */
	val textFieldLabel: @Composable () -> Unit = {
		Text("\u0645\u062a\u0646 \u0631\u0648\u06cc \u0641\u0631\u06cc\u0645 (\u0627\u062e\u062a\u06cc\u0627\u0631\u06cc)")
	}
	val textFieldPlaceholder: @Composable () -> Unit = {
		Text("\u0645\u062b\u0644\u0627\u064b: \u0633\u0641\u0631 \u0634\u0645\u0627\u0644")
	}
}
