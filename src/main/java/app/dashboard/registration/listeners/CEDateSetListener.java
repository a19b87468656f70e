package app.dashboard.registration.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.pelrania.ui.dashboard.registration.CERegistrationFragment;

/**
 * Copies the picked date into the fragment's dobCalendar, then validates it.
 */
public final class CEDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final CERegistrationFragment fragment;

    public CEDateSetListener(CERegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // Calendar field 1 is YEAR, 2 is MONTH and 5 is DAY_OF_MONTH. DatePicker months are
        // 0-based like Calendar.MONTH, so month needs no adjustment.
        this.fragment.getDobCal().set(1, year);
        this.fragment.getDobCal().set(2, month);
        this.fragment.getDobCal().set(5, dayOfMonth);
        // Runs only after all three fields are set, so validation never sees a half-updated date.
        this.fragment.validateDateOfBirth();
    }
}
