/*
 * Shows check-in lists in the fragment's recycler view and switches between the list and a no-data
 * message. Both ids hide the shimmer placeholder, set the message and submit non-empty lists, and
 * their empty-state text differs. Id 0 can also open the approval screen from a notification. When
 * the fragment's arguments carry a true "bundle" flag, it looks for the first entry whose
 * psrMobile equals the "psr_id" argument. If the fragment still reports fromNotification, it
 * navigates to approval with that entry.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import app.core.ResourceIds
import app.checkin.approval.CheckInListAdapter
import com.mikelau.views.shimmer.ShimmerRecyclerViewX
import com.pelrania.R
import com.pelrania.model.UserRegistrationData
import com.pelrania.ui.dashboard.checkInApproval.CECheckInViewFragment
import androidx.navigation.fragment.NavHostFragment

/**
 * id 0 shows the full check-in list and id 1 a filtered one; only id 0 can open approval from a
 * notification.
 */
class CheckInListObserver<T>(private val id: Int,private val fragment: CECheckInViewFragment,private val adapter: CheckInListAdapter): Observer<T> {

    override fun onChanged(obj: T) {
        when (id) {
            0 -> run {
                // This unchecked cast fails only when an element is used as UserRegistrationData,
                // not here.
                val checkInList = obj as List<UserRegistrationData>
                fragment.binding.rvList.hideShimmerAdapter()
                if (checkInList.isEmpty()) {
                    // The message text is set before the view is shown, so the empty-state message
                    // fits this list.
                    fragment.requireView().findViewById<AppCompatTextView>(ResourceIds.tv_no_data).text =
                            fragment.getString(R.string.no_data_in_check_in)
                    fragment.requireView().findViewById<AppCompatTextView>(ResourceIds.tv_no_data).visibility = View.VISIBLE
                    fragment.requireView().findViewById<ShimmerRecyclerViewX>(ResourceIds.rv_list).visibility = View.GONE
                } else {
                    fragment.requireView().findViewById<AppCompatTextView>(ResourceIds.tv_no_data).visibility = View.GONE
                    fragment.requireView().findViewById<ShimmerRecyclerViewX>(ResourceIds.rv_list).visibility=View.VISIBLE
                    adapter.submitList(checkInList)
                }
                // The notification check runs even when the list is empty, but the size check
                // below then skips it.
                if(fragment.arguments!=null&&fragment.arguments!!.getBoolean("bundle"))
                {
                    if(checkInList.size!=0) {
                        for(i in checkInList.indices)
                        {
                            // psr_id must be present whenever "bundle" is true, or this throws on
                            // the first pass through the loop.
                            val psrId = fragment.arguments!!.getString("psr_id")!!

                            // fromNotification and the "bundle" flag are cleared before navigating,
                            // so neither a later emission nor a re-made view opens approval again.
                            if(psrId==checkInList[i].psrMobile&&fragment.getFromNotification())
                            {
                                fragment.setFromNotification(false)
                                fragment.arguments!!.putBoolean("bundle", false)
                                val bundle = Bundle()
                                // Passing the entry with putSerializable requires
                                // UserRegistrationData to implement Serializable.
                                bundle.putSerializable("user_data",checkInList[i] )
                                NavHostFragment.findNavController(fragment).navigate(R.id.approveRejejctFragment,bundle)
                                // Only the first match is used, and the flags were already
                                // cleared, so later entries are never checked.
                                break
                            }
                        }
                    }

                }

            }
            1 -> {
                // Unlike id 0, a filtered list never triggers navigation from a notification.
                val checkInList = obj as List<UserRegistrationData>
                fragment.binding.rvList.hideShimmerAdapter()
                if (checkInList.isEmpty()) {
                    fragment.requireView().findViewById<AppCompatTextView>(ResourceIds.tv_no_data).text =
                            fragment.getString(R.string.no_data_in_filter)
                    fragment.requireView().findViewById<AppCompatTextView>(ResourceIds.tv_no_data).visibility = View.VISIBLE
                    fragment.requireView().findViewById<ShimmerRecyclerViewX>(ResourceIds.rv_list).visibility = View.GONE
                } else {
                    fragment.requireView().findViewById<AppCompatTextView>(ResourceIds.tv_no_data).visibility = View.GONE
                    fragment.requireView().findViewById<ShimmerRecyclerViewX>(ResourceIds.rv_list).visibility=View.VISIBLE
                    adapter.submitList(checkInList)
                }
            }
            else -> throw NullPointerException()
        }
    }

}
