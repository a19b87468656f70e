/*
 * Copies a date chosen in a date picker dialog into the registration fragment's date-of-birth
 * Calendar, one field at a time, and then asks the fragment to validate that date.
 */
package app.dashboard.registration.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

import com.pelrania.ui.dashboard.registration.CERegistrationFragment;

public final class CEDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final CERegistrationFragment fragment;

    public CEDateSetListener(CERegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // DatePicker months are 0-based like Calendar.MONTH, so month needs no adjustment.
        this.fragment.getDobCal().set(Calendar.YEAR, year);
        this.fragment.getDobCal().set(Calendar.MONTH, month);
        this.fragment.getDobCal().set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // Validation is called only after all three fields are set, so it checks the whole chosen
        // date rather than a partly updated one.
        this.fragment.validateDateOfBirth();
    }
}
