/*
 * Builds the name and date sections of the settings screen from one Settings2 snapshot. Every
 * control is a ChoiceRow of filter chips except the prefix text field. A pick calls vm.purchase
 * with a Settings2-to-Settings2 transform, either a copy or a NavigationLambda of the given kind
 * cast to Settings2; the calendar row instead calls vm.selectCalendar. Chips and field show only
 * what settings holds, so a change becomes visible once a new Settings2 reaches these composables.
 */
package app.paywall

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.datetime.CalendarType
import app.navigation.NavigationLambda
import app.rename2.Alignment
import app.rename2.CalendarLanguage
import app.rename2.DateTimePart
import app.rename2.Settings2

/**
 * Name parts: the custom prefix (Pro), the time part and the digits. Each change goes through
 * the view model into SettingsRepository (NavigationLambda kinds 6, 7 and 8).
 */
@Composable
fun NameSettingsContent(settings: Settings2, vm: SettingsViewModel) {
    // value is the stored prefix, so each keystroke round-trips through the view model before it
    // shows; without Pro the field is disabled and its label carries the lock.
    OutlinedTextField(
        value = settings.customPrefix,
        onValueChange = { prefix -> vm.purchase { NavigationLambda(prefix, 6)(it) as Settings2 } },
        modifier = Modifier.fillMaxWidth(),
        enabled = settings.isPro,
        singleLine = true,
        label = { Text(if (settings.isPro) "پیشوند سفارشی" else "پیشوند سفارشی (🔒 Pro)") },
    )
    // labelOf's when is exhaustive over DateTimePart, so a new entry won't compile until it gets a
    // label here.
    ChoiceRow(
        label = "ساعت در نام",
        options = DateTimePart.entries,
        selected = settings.timeFormat,
        labelOf = {
            when (it) {
                DateTimePart.DateOnly -> "بدون ساعت"
                DateTimePart.WithoutSeconds -> "ساعت و دقیقه"
                DateTimePart.WithSeconds -> "با ثانیه"
            }
        },
    ) { part -> vm.purchase { NavigationLambda(part, 7)(it) as Settings2 } }
    // The labels show sample digits in each style; the picked style goes through NavigationLambda
    // kind 8.
    ChoiceRow(
        label = "اعداد",
        options = CalendarLanguage.entries,
        selected = settings.numeralStyle,
        labelOf = {
            when (it) {
                CalendarLanguage.English -> "انگلیسی (123)"
                CalendarLanguage.Persian -> "فارسی (۱۲۳)"
            }
        },
    ) { style -> vm.purchase { NavigationLambda(style, 8)(it) as Settings2 } }
}

/**
 * Calendar of the names (Pro-only calendars locked for free users), the separators of the date,
 * and where the caption sits on a frame.
 */
@Composable
fun DateSettingsContent(settings: Settings2, vm: SettingsViewModel) {
    // selected is the first entry of calendarOrder, so an empty order checks no chip. Pro
    // calendars stay listed for free users but are disabled and marked with a lock, and picks go
    // to selectCalendar rather than purchase.
    ChoiceRow(
        label = "تقویم",
        options = CalendarType.entries,
        selected = settings.calendarOrder.firstOrNull(),
        labelOf = { if (it.requiresPro && !settings.isPro) "${it.displayNameFa} 🔒" else it.displayNameFa },
        enabledOf = { !it.requiresPro || settings.isPro },
    ) { type -> vm.selectCalendar(type) }
    // The empty option writes the date parts with nothing between them; it is labelled with a word
    // so its chip isn't blank.
    ChoiceRow(
        label = "جداکنندهٔ اجزای تاریخ",
        options = listOf("-", "_", ".", ""),
        selected = settings.intraDateSeparator,
        labelOf = { if (it.isEmpty()) "بدون" else it },
    ) { sep -> vm.purchase { it.copy(intraDateSeparator = sep) } }
    // A space is a valid separator and is shown by name; a stored value outside these three leaves
    // no chip checked.
    ChoiceRow(
        label = "جداکنندهٔ بخش‌ها",
        options = listOf("_", "-", " "),
        selected = settings.calendarSeparator,
        labelOf = { if (it == " ") "فاصله" else it },
    ) { sep -> vm.purchase { it.copy(calendarSeparator = sep) } }
    // Alignment here is app.rename2.Alignment, not Compose's; the picked position goes through
    // NavigationLambda kind 4.
    ChoiceRow(
        label = "جای متن روی فریم",
        options = Alignment.entries,
        selected = settings.frameTextPosition,
        labelOf = {
            when (it) {
                Alignment.Left -> "چپ"
                Alignment.Center -> "وسط"
                Alignment.Right -> "راست"
            }
        },
    ) { position -> vm.purchase { NavigationLambda(position, 4)(it) as Settings2 } }
}

/** A label over a row of chips; the chip of [selected] is checked. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun <T> ChoiceRow(
    label: String,
    options: List<T>,
    selected: T?,
    labelOf: (T) -> String,
    enabledOf: (T) -> Boolean = { true },
    onSelect: (T) -> Unit,
) {
    // The label sits above the chips, and FlowRow wraps them onto new lines when they don't fit
    // one row.
    Column(Modifier.fillMaxWidth()) {
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelLarge)
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            for (option in options) {
                // Checked state uses ==, so a null selected or a value not in options checks
                // nothing; a disabled chip ignores taps, so onSelect never receives a locked
                // option.
                FilterChip(
                    selected = option == selected,
                    onClick = { onSelect(option) },
                    label = { Text(labelOf(option)) },
                    enabled = enabledOf(option),
                )
            }
        }
    }
}
