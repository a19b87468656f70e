/*
 * Feeds id proof types to an ArrayAdapter-backed widget, drawing each row from the item_id_proof
 * layout and showing only the type text.
 */
package app.dashboard.registration.listeners

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatTextView
import com.pelrania.R
import com.pelrania.model.IdProofTypeResponse
import java.util.ArrayList

class IdProofTypeAdapter(context: Context, resource: Int, private var idProofTypes: ArrayList<IdProofTypeResponse.IdProofList>) :
    ArrayAdapter<IdProofTypeResponse.IdProofList>(context, resource, idProofTypes) {

    /**
     * Delegates to the base count, which is the size of the list passed to the constructor.
     */
    override fun getCount(): Int {
        return super.getCount()
    }

    @SuppressLint("ViewHolder", "InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A new row is inflated on every call and convertView is ignored, so rows are never
        // reused. Passing null as the root means the layout's own root layout params are not
        // applied.
        val listItem =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.item_id_proof,
                null
            )
        val textView = listItem.findViewById<AppCompatTextView>(R.id.textView)
        textView.text = idProofTypes[position].idProofType
        return listItem
    }

}
