/*
 * Fills one part of the filter screen each time filter options arrive. The id fixes which view
 * receives them and which endpoint URL is passed along with the data. Ids 0 and 2 fill the TDM and
 * CE territory radio groups, and ids 1, 3 and 4 fill the distributor, route type and status
 * checkbox containers. Any other id throws when a value arrives.
 */
package unnamed

import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.lifecycle.Observer
import app.core.ResourceIds
import com.pelrania.customView.DeselectableRadioGroup
import com.pelrania.model.FilterDataResponse
import com.pelrania.ui.filter.FilterActivity

class FilterObserver<T>(private val id: Int,private val activity: FilterActivity): Observer<T> {

    override fun onChanged( obj: T) {
        when (id) {
            0 -> {
                // The cast is checked, so a value that is not a FilterDataResponse throws
                // ClassCastException here.
                val filteredData = obj as FilterDataResponse
                // rg_tdm must be in the activity's current layout; findViewById returns null
                // otherwise, and that null is passed to populateRadioButtons.
                val radioGroup = activity.findViewById<RadioGroup>(ResourceIds.rg_tdm)
                // The URL goes to populateRadioButtons together with the group, paired to the TDM
                // territory list that this id fills.
                val url="https://backend.example/api/SearchFilter/tdmterritory"
                activity.populateRadioButtons(filteredData, radioGroup,url)
            }
            1 -> {
                val filteredData = obj as FilterDataResponse
                // Checkbox containers are plain LinearLayouts, so several options can be ticked,
                // unlike the radio groups of ids 0 and 2.
                val checkBoxContainer = activity.findViewById<LinearLayout>(ResourceIds.ll_distributor)
                val url="https://backend.example/api/SearchFilter/distributor"
                activity.populateCheckBoxes(filteredData, checkBoxContainer,url)
            }
            2 -> {
                val filteredData = obj as FilterDataResponse
                // This group is a DeselectableRadioGroup, unlike rg_tdm in id 0.
                val radioGroup = activity.findViewById<DeselectableRadioGroup>(ResourceIds.rg_cr_territory)
                val url="https://backend.example/api/SearchFilter/ceterritory"
                activity.populateRadioButtons(filteredData, radioGroup,url)
            }
            3 -> {
                val filteredData = obj as FilterDataResponse
                val checkBoxContainer = activity.findViewById<LinearLayout>(ResourceIds.ll_route_type)
                val url="https://backend.example/api/SearchFilter/routetype"
                activity.populateCheckBoxes(filteredData, checkBoxContainer,url)
            }
            4 -> {
                val filteredData = obj as FilterDataResponse
                val checkBoxContainer = activity.findViewById<LinearLayout>(ResourceIds.ll_status)
                val url="https://backend.example/api/SearchFilter/psrstatus"
                activity.populateCheckBoxes(filteredData, checkBoxContainer,url)
            }
            else -> throw NullPointerException()
        }
    }

}
