// Stand-in for Compose material3 date picker: the state keeps the selected day (UTC millis); the picker is a
// field the host can type an ISO date (yyyy-MM-dd) into.
package androidx.compose.material3

import androidx.compose.foundation.internal.Ui
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import java.time.LocalDate
import java.time.ZoneOffset

interface SelectableDates {
    fun isSelectableDate(utcTimeMillis: Long): Boolean = true
    fun isSelectableYear(year: Int): Boolean = true
}

object DatePickerDefaults {
    @JvmField val YearRange: IntRange = 1900..2100
    @JvmField val AllDates: SelectableDates = object : SelectableDates {}
}

class DatePickerState(initialSelectedDateMillis: Long?, val yearRange: IntRange, val selectableDates: SelectableDates) {
    private val selected = mutableStateOf(initialSelectedDateMillis)
    var selectedDateMillis: Long?
        get() = selected.value
        set(value) { selected.value = value }
}

/**
 * initialDisplayedMonthMillis and initialDisplayMode are ignored, and the state is kept with
 * remember, so it is lost when the activity is recreated. Material3 uses both arguments and keeps
 * its state with rememberSaveable.
 */
@Composable
fun rememberDatePickerState(
    initialSelectedDateMillis: Long? = null,
    initialDisplayedMonthMillis: Long? = initialSelectedDateMillis,
    yearRange: IntRange = DatePickerDefaults.YearRange,
    initialDisplayMode: Any? = null,
    selectableDates: SelectableDates = DatePickerDefaults.AllDates,
): DatePickerState = remember { DatePickerState(initialSelectedDateMillis, yearRange, selectableDates) }

@Composable
fun DatePicker(state: DatePickerState, modifier: Modifier = Modifier, title: @Composable (() -> Unit)? = null,
               headline: @Composable (() -> Unit)? = null, showModeToggle: Boolean = true) {
    val shown = state.selectedDateMillis?.let { LocalDate.ofEpochDay(Math.floorDiv(it, 86_400_000L)).toString() } ?: ""
    Ui.node("field", modifier, "value" to shown, "enabled" to true, "onValueChange" to { text: String ->
        val day = runCatching { LocalDate.parse(text.trim()) }.getOrNull()
        val millis = day?.atStartOfDay(ZoneOffset.UTC)?.toInstant()?.toEpochMilli()
        if (millis != null && day.year in state.yearRange && state.selectableDates.isSelectableYear(day.year) &&
            state.selectableDates.isSelectableDate(millis)) state.selectedDateMillis = millis
    }, "label" to "Date (yyyy-MM-dd)")
}

@Composable
fun DatePickerDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    dismissButton: @Composable (() -> Unit)? = null,
    shape: Any? = null,
    tonalElevation: Any? = null,
    colors: Any? = null,
    properties: Any? = null,
    content: @Composable ColumnScope.() -> Unit,
) = Ui.node("dialog", modifier, "onDismissRequest" to onDismissRequest, key = content) {
    Ui.run(content, ColumnScopeInstance); Ui.run(confirmButton); Ui.run(dismissButton)
}
