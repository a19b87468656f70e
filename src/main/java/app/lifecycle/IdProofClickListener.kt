/*
 * Records a pick from the reason list: the entry's id goes to the fragment's selectedIdProofId and
 * its type text into the reason field. The position must index idProofs in the same order as the
 * dialog's adapter.
 */
package app.lifecycle

import android.content.DialogInterface
import androidx.appcompat.widget.AppCompatTextView
import app.core.ResourceIds
import com.pelrania.model.IdProofTypeResponse

class IdProofClickListener(
    private val dialog: LastActionDialogFragment,
    private val idProofs: List<IdProofTypeResponse.IdProofList>
) :
    DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, position: Int) {
        dialog.selectedIdProofId = idProofs[position].idProofId!!
        dialog.requireView().findViewById<AppCompatTextView>(ResourceIds.tv_reason).text =
            idProofs[position].idProofType!!
    }
}
