/*
 * Builds and shows a title-less, single-button dialog from the disclaimer layout and returns it to
 * the caller. The window is styled first, then the binding is inflated and filled, and show() is
 * called last. positiveButtonDismiss only chooses placement: false pins the dialog near the top
 * without background dimming. The object also offers a whitespace check for EditText input.
 */
package app.prefs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import androidx.annotation.StringRes
import app.databinding.DialogDisclaimerBinding
import com.pelrania.R

object AlertDialogHelper {
    fun showDialog(
        context: Context, heading: String, description: String,
        @StringRes positiveButtonStringId: Int, onClickListener: View.OnClickListener?,
        positiveButtonDismiss: Boolean
    ): Dialog {
        val disclaimerDialog = Dialog(context)
        disclaimerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = disclaimerDialog.window!!
        val layoutParams = window.attributes
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // This resource background replaces the transparent one set just before it.
        window.setBackgroundDrawableResource(R.color.colorPrimary)
        if (!positiveButtonDismiss) {
            layoutParams.gravity = Gravity.TOP
            // Clears only the dim bit and keeps every other flag set.
            layoutParams.flags = layoutParams.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
            window.attributes.y = 200
        }
        window.attributes = layoutParams
        val binding = DialogDisclaimerBinding.inflate(LayoutInflater.from(context))
        disclaimerDialog.setContentView(binding.root)
        // Touches outside the dialog never close it, so the button listener decides when it is
        // dismissed.
        disclaimerDialog.setCanceledOnTouchOutside(false)
        binding.btnAgree.setText(positiveButtonStringId)
        // A listener supplied by the caller replaces the default dismissal, so it has to dismiss
        // the returned dialog itself if that is wanted.
        binding.btnAgree.setOnClickListener(onClickListener ?: DismissOnClickListener(disclaimerDialog))
        binding.tvHeader.setText(heading)
        binding.tvDescription.setText(description)
        if (heading.isBlank()) {
            binding.tvHeader.visibility = View.GONE
        }
        disclaimerDialog.show()
        return disclaimerDialog
    }

    fun isBlank(text: EditText): Boolean {
        // Characters up to and including the space character, such as tabs and newlines, count as
        // blank.
        return text.text.toString().trim { it <= ' ' }.isEmpty()
    }

    class DismissOnClickListener(private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.dismiss()
        }
    }
}
