/*
 * Builds the reason dialog's view, sets up a pick list for reasons and checks the submit tap.
 * onViewCreated reads the arguments, builds the list dialog when a reason list is given, and sets
 * listeners. IdProofClickListener writes the pick into selectedIdProofId, which the submit button
 * reads. A submit without a pick shows a snackbar whose text depends on the action name, and the
 * dialog stays open.
 */
package app.lifecycle

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import app.core.ResourceIds
import app.core.callback.LastActionCallback
import app.dashboard.registration.listeners.IdProofTypeAdapter
import app.snackbar.SnackbarUtils
import com.google.android.material.snackbar.Snackbar
import com.pelrania.R
import com.pelrania.model.IdProofTypeResponse
import java.util.ArrayList

/**
 * Asks for a reason for a lifecycle action. Argument "last_action" names the action; optional
 * "bundle" holds the reason list. The chosen reason's id goes to reasonCallback.
 * A dialog the system recreates (rotation, process restore) has no reasonCallback; it answers
 * the screen shown in the activity's nav host, which opened it.
 */
class LastActionDialogFragment(
    private val reasonCallback: LastActionCallback? = null
) : DialogFragment() {

    /**
     * This is only assigned when the arguments carry a reason list; otherwise it stays
     * uninitialized and tapping the reason field does nothing.
     */
    lateinit var dialogReason: Dialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Arguments are required, and this throws if the fragment was created without them.
        val bundleData = arguments!!
        requireView().findViewById<TextView>(ResourceIds.tv_reason).hint =
            getString(R.string.reason_for_action, bundleData.getString("last_action"))

        if (bundleData.getSerializable("bundle") != null) {
            // The list must be an ArrayList at runtime, since the adapter below casts it to one.
            val idProofList = bundleData.getSerializable("bundle") as List<IdProofTypeResponse.IdProofList>
            // The list rows use the activity as context, and picks go to IdProofClickListener,
            // which indexes this same list.
            dialogReason = AlertDialog.Builder(context).setAdapter(
                IdProofTypeAdapter(
                    activity as Context, R.layout.item_id_proof,
                    idProofList as ArrayList<IdProofTypeResponse.IdProofList>
                ), IdProofClickListener(this, idProofList)
            ).create()

        }

        requireView().findViewById<AppCompatTextView>(ResourceIds.tv_reason).setOnClickListener {
            if (::dialogReason.isInitialized) dialogReason.show()
        }

        requireView().findViewById<AppCompatButton>(ResourceIds.btn_reg_submit).setOnClickListener {
            // Zero means nothing has been picked, so an entry whose id is 0 can't be submitted.
            // With a pick, the id is sent as a string and the dialog closes. The fallback lookup
            // casts with as, so that screen must implement LastActionCallback or the submit
            // throws.
            if (selectedIdProofId != 0) {
                (reasonCallback ?: parentFragmentManager.primaryNavigationFragment!!.childFragmentManager
                    .primaryNavigationFragment as LastActionCallback).onReasonSubmitted(selectedIdProofId.toString())
                dismiss()
            } else {
                // The message is chosen by comparing the action argument with localized strings,
                // so the caller must pass the same resource text. For example,
                // getString(R.string.termination) gives the termination prompt, while an unmatched
                // or missing name gives the reassign prompt.
                val snackbar = when (bundleData.getString("last_action")) {
                    getString(R.string.resignation) -> {
                        Snackbar.make(
                            requireView().findViewById(ResourceIds.btn_reg_submit),
                            getString(R.string.select_reason_resignation),
                            Snackbar.LENGTH_LONG
                        )
                    }
                    getString(R.string.de_activation) -> {
                        Snackbar.make(
                            requireView().findViewById(ResourceIds.btn_reg_submit),
                            getString(R.string.select_reason_deactivation),
                            Snackbar.LENGTH_LONG
                        )
                    }

                    getString(R.string.termination) -> {
                        Snackbar.make(
                            requireView().findViewById(ResourceIds.btn_reg_submit),
                            getString(R.string.select_reason_termination),
                            Snackbar.LENGTH_LONG
                        )
                    }
                    else -> {
                        Snackbar.make(
                            requireView().findViewById(ResourceIds.btn_reg_submit),
                            getString(R.string.select_reason_reassign),
                            Snackbar.LENGTH_LONG
                        )
                    }
                }

                snackbar.apply {
                    val view = this.view
                    // The snackbar's text view is cast to TextView and restyled with white text,
                    // centred and allowed up to four lines.
                    val snackTextView = SnackbarUtils.getTextView(
                        view, view.layoutParams as FrameLayout.LayoutParams,
                        Color.DKGRAY, R.id.snackbar_text
                    ) as TextView
                    snackTextView.setTextColor(Color.WHITE)
                    // Text size is taken from the submit button's context, in pixels
                    val buttonContext = requireView().findViewById<View>(ResourceIds.btn_reg_submit).context
                    // getDimension already returns pixels, so the px unit keeps the size from
                    // being scaled a second time.
                    snackTextView.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        buttonContext.resources.getDimension(R.dimen._12sdp)
                    )
                    snackTextView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                    snackTextView.maxLines = 4
                    snackTextView.gravity = Gravity.CENTER_HORIZONTAL
                }.show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it is called here
        // in onCreate.
        setStyle(
            STYLE_NO_TITLE, R.style.CustomDialog1
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_submit_reasons, container, false)
    }

    /**
     * This is set by IdProofClickListener, and 0 means nothing has been picked.
     */
    var selectedIdProofId = 0
}
