package app.dashboard.registration.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.pelrania.ui.dashboard.registration.CERegistrationFragment;

/**
 * Copies the picked date into the fragment's dobCalendar, then validates it.
 */
public final class CEDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final CERegistrationFragment fragment;

    public CEDateSetListener(CERegistrationFragment cERegistrationFragment) {
        this.fragment = cERegistrationFragment;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        // Calendar field 1 is YEAR, 2 is MONTH and 5 is DAY_OF_MONTH. DatePicker months are
        // 0-based like Calendar.MONTH, so i2 needs no adjustment.
        this.fragment.getDobCal().set(1, i);
        this.fragment.getDobCal().set(2, i2);
        this.fragment.getDobCal().set(5, i3);
        // Runs only after all three fields are set, so validation never sees a half-updated date.
        this.fragment.validateDateOfBirth();
    }
}
