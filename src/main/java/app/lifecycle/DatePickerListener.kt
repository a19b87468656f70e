package app.lifecycle

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.pelrania.ui.dashboard.lifecyclemanagement.TakeLastActionFragment

/**
 * Copies the picked day into the fragment's date (the one the picker opened on), then shows it.
 */
class DatePickerListener(private val fragment: TakeLastActionFragment) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // month comes from DatePickerDialog 0-based (January is 0) and is passed on unchanged.
        fragment.date.set(year, month, dayOfMonth)
        // Runs after the date is set, so the text shows the new day.
        fragment.updateDateText()
    }
}
