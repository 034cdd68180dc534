/*
 * One-argument callback that applies a change to a date picker model, choosing the action from the
 * kind fixed at construction: switching the display mode, setting or clearing the selected date,
 * or moving the displayed month. It returns the unit value, except for a selected date whose year
 * falls outside the model's year range, where it returns null.
 */
package unnamed;

public final class DatePickerCallback extends ArityFunction implements SingleArgFunction {
    public final int kind;
    public final DatePickerModel state;

    public DatePickerCallback(DatePickerModel state, int kind) {
        super(1);
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        UnitValue result = UnitValue.INSTANCE;
        DatePickerModel model = this.state;
        // Kind 0 expects a PickerMode, kind 1 a nullable Long of milliseconds, and any other kind
        // a Number of milliseconds for the displayed month.
        switch (this.kind) {
            case 0:
                PickerMode mode = (PickerMode) obj;
                int modeValue = mode.value;
                // Before the mode changes, the displayed month is moved to the start of the month
                // that holds the selected date, so the new mode opens on the selection.
                Number selected = model.getSelectedDateMillis();
                if (selected != null) {
                    long longValue = selected.longValue();
                    model.setDisplayedMonthMillis(model.calendarModel.getMonth(longValue).startUtcTimeMillis);
                }
                model.displayModeState.setValue(mode);
                break;
            case 1:
                Long l = (Long) obj;
                MutableValue selection = model.selectedDateState;
                YearRange yearRange = model.yearRange;
                if (l != null) {
                    // The raw milliseconds are turned into a canonical calendar date first,
                    // because the range check needs that date's year.
                    CalendarDate date = model.calendarModel.getCanonicalDate(l);
                    int year = date.year;
                    if (yearRange.contains(year)) {
                        selection.setValue(date);
                        break;
                    } else {
                        // An out-of-range year leaves the selection unchanged; the helper receives
                        // the year, the range and the message prefix.
                        ErrorHelper.yearOutOfRange(year, yearRange, "The provided date's year (");
                        result = null;
                        break;
                    }
                } else {
                    // A null argument clears the selection.
                    selection.setValue(null);
                    break;
                }
            default:
                model.setDisplayedMonthMillis(((Number) obj).longValue());
                break;
        }
        return result;
    }
}
