/*
 * Lets the user pick a month and a year, with minYear and minMonth as the lower bound and the
 * current month of the current year as the upper one. The chosen pair goes out through a
 * DatePickerDialog.OnDateSetListener. onCreateDialog seeds both pickers from the month and year
 * strings and sets the month range for the seeded year. After that, onValueChange resets the month
 * range each time the year picker moves. setOnDateSetListener has to be called before OK is
 * pressed, because the OK handler dereferences the listener with !!.
 */
package app.picker

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import com.pelrania.R
import java.util.Calendar

class MonthYearPickerDialog(
    private val month: String,
    private val year: String,
    private val minYear: Int,
    private val minMonth: Int,
    isTransfer: Boolean
) : DialogFragment(),
    NumberPicker.OnValueChangeListener {

    /**
     * Kept as a field because onValueChange changes its range after the dialog is built.
     */
    private lateinit var monthPicker: NumberPicker

    private var dateSetListener: DatePickerDialog.OnDateSetListener? = null
    /**
     * Fallbacks used when the month or year string is empty or holds the placeholder text.
     */
    private var selectedMonth = 1
    private var selectedYear = Calendar.getInstance().get(Calendar.YEAR)

    companion object {
        val CURRENT_YEAR = Calendar.getInstance().get(Calendar.YEAR)
    }

    fun setOnDateSetListener(dateSetListener: DatePickerDialog.OnDateSetListener) {
        this.dateSetListener = dateSetListener
    }

    @SuppressLint("InflateParams", "DefaultLocale")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity!!, R.style.PickerDialogTheme)
        val inflater = activity!!.layoutInflater
        val dialog = inflater.inflate(R.layout.dialog_month_year_picker, null)

        monthPicker = dialog.findViewById(R.id.picker_month)
        val yearPicker = dialog.findViewById<NumberPicker>(R.id.picker_year)

        monthPicker.setOnValueChangedListener(this)
        yearPicker.setOnValueChangedListener(this)

        // Initialize state
        /*
        * set if month is default text or user selected by checking if the month text is
        * the default picker text
        * */
        val isMonthSet = month != getString(R.string.month)
        // A non-placeholder, non-empty value must be numeric text, because toInt throws otherwise.
        if (isMonthSet && month.isNotEmpty()) {
            selectedMonth = month.toInt()
        }

        if (year != getString(R.string.year) && year.isNotEmpty()) {
            selectedYear = year.toInt()
        }

        when {
            // Branches are tried in order, so minYear wins over the current year. For example, if
            // minYear is the current year, minMonth is 3 and the current month is the fifth, the
            // range is 3..5.
            selectedYear == minYear -> {
                //set min or max values accordingly

                monthPicker.minValue = minMonth
                monthPicker.maxValue = 12

                if (minYear == Calendar.getInstance().get(Calendar.YEAR)) {
                    // Calendar.MONTH is zero-based, so adding 1 gives the 1–12 numbering the
                    // picker uses.
                    monthPicker.maxValue = Calendar.getInstance().get(Calendar.MONTH) + 1
                }
            }
            selectedYear != CURRENT_YEAR -> {
                //set min and max to default values
                monthPicker.minValue = 1
                monthPicker.maxValue = 12
            }
            else -> {
                monthPicker.minValue = 1
                monthPicker.maxValue = Calendar.getInstance().get(Calendar.MONTH) + 1
            }
        }

        monthPicker.value = selectedMonth

        yearPicker.minValue = minYear
        yearPicker.maxValue = CURRENT_YEAR
        yearPicker.value = selectedYear

        // Applies minMonth whenever the current year is the only year that can be picked,
        // whichever branch ran above.
        if (minYear == CURRENT_YEAR) {
            monthPicker.minValue = minMonth
        }

        builder.setView(dialog)
            .setPositiveButton(
                getString(R.string.str_ok).capitalize(),
                DialogInterface.OnClickListener { dialog, which ->
                    dateSetListener!!.onDateSet(null, yearPicker.value, monthPicker.value, 0)
                })
            .setNegativeButton(
                getString(R.string.str_cancel).capitalize(),
                DialogInterface.OnClickListener { dialog, which -> getDialog()!!.cancel() })

        return builder.create()
    }

    /**
     * Only year changes are handled, because the month range depends only on the selected year.
     */
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        when (picker!!.id) {
            R.id.picker_year -> {
                when {
                    // minYear is checked before CURRENT_YEAR, and any other year gets the full
                    // 1..12 range.
                    newVal == minYear -> {
                        monthPicker.minValue = minMonth
                        monthPicker.maxValue = 12
                    }
                    newVal == CURRENT_YEAR -> {
                        monthPicker.minValue = 1
                        monthPicker.maxValue = Calendar.getInstance().get(Calendar.MONTH) + 1
                    }
                    else -> {
                        monthPicker.minValue = 1
                        monthPicker.maxValue = 12
                    }
                }
            }
        }
    }
}
