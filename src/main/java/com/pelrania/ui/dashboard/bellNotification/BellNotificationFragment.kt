/*
 * Shows the user's bell notifications in a list and sends a tap on an item to the matching screen.
 * onViewCreated wires the adapter to itemClickListener, reads the profile and user ids from
 * preferences, requests the notifications and observes the result. The profile id is kept in a
 * field so the click handler can send it with the read-flag update. A tap first reports the item
 * as read, then picks a destination from the notification type id and, for check-in items, from
 * the template id.
 */
package com.pelrania.ui.dashboard.bellNotification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.base.BaseViewModelFragment
import app.core.listener.Callback
import app.databinding.FragmentBellNotificationBinding
import app.prefs.PreferenceUtils
import app.bell.notification.BellNotificationViewModel
import app.bell.notification.BellNotificationAdapter
import app.bell.notification.BellNotificationObserver
import androidx.navigation.fragment.NavHostFragment
import com.pelrania.R
import com.pelrania.annotation.Layout
import com.pelrania.model.BellNotificationResponse
import com.pelrania.model.UserData

@Layout(R.layout.fragment_bell_notification)
class BellNotificationFragment : BaseViewModelFragment<BellNotificationViewModel>() {

    lateinit var binding: FragmentBellNotificationBinding
    /**
     * Filled in onViewCreated from the string preference, so "12" becomes 12. The click handler
     * reuses this value instead of reading preferences again.
     */
    private var profileId = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = inflateBinding<FragmentBellNotificationBinding>()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        hideRightIcon()
        setHeaderTitle(getString(R.string.lbl_notifications))
        setLeftIcon(R.mipmap.ic_keyboard_back)

        // itemClickListener is a property, so it is already set at construction even though it is
        // declared further down.
        val adapter = BellNotificationAdapter(itemClickListener)
        binding.layoutManager = LinearLayoutManager(activity)
        binding.adapter = adapter

        // The profile id is stored as a string and parsed here. toInt throws on a non-numeric
        // value, and the outer !! throws if the fragment has no activity.
        profileId = activity?.let {
            PreferenceUtils.getInstance(it).preferences!!.getString("pref_profile_id", "0")?.toInt()
        }!!
        // Unlike profileId, the user id is stored as an int and stays nullable; it is null when
        // there is no activity.
        val userId = activity?.let {
            PreferenceUtils.getInstance(it).preferences!!.getInt("pref_user_id", 0)
        }
        val userData = UserData().also {
            it.userId = userId
            it.profileId = profileId
        }
        // The request goes out before the observer is attached. LiveData hands its latest value to
        // an observer once that observer becomes active, so a result posted in between is still
        // shown.
        viewModel.loadNotifications(userData)

        viewModel.notifications.observe(viewLifecycleOwner, BellNotificationObserver(this))
    }

    override fun createViewModel(): BellNotificationViewModel {
        return ViewModelProvider(this).get(BellNotificationViewModel::class.java)
    }

    override fun onClick(view: View?) {
    }

    /**
     * Only taps whose view id is cl_main are acted on. The item is cast to NotificationData, so
     * the adapter must pass that type.
     */
    private val itemClickListener = object : Callback {
        override fun onItemClick(item: Any?, position: Int, view: View?) {
            val notificationItem = item as BellNotificationResponse.NotificationData
            when (view?.id) {
                R.id.cl_main -> {
                    val userData = UserData().also {
                        it.id = notificationItem.id
                        it.profileId = profileId
                    }
                    // The read flag is sent and loading is shown before any branch. Both therefore
                    // happen even when the item leads nowhere, for example a check-in item with an
                    // empty checkidId.
                    viewModel.updateReadFlag(userData)
                    showLoading()
                    // Types "1" and "8", and the group "2", "3" and "4", each navigate and return.
                    // Any other type falls through to the check-in handling below.
                    when (notificationItem.bellNotificationTypeId) {
                        "1" -> {
                            NavHostFragment.findNavController(this@BellNotificationFragment)
                                .navigate(R.id.announcementFragment, null, null)
                            return
                        }
                        "8" -> {
                            NavHostFragment.findNavController(this@BellNotificationFragment)
                                .navigate(R.id.psrDashboardFragment, null, null)
                            return
                        }
                        "2", "3", "4" -> {
                            val bundle = Bundle().also {
                                // The listing screen gets the notification's route code as its
                                // only argument.
                                it.putString("route_code", notificationItem.routeCode)
                            }
                            NavHostFragment.findNavController(this@BellNotificationFragment)
                                .navigate(R.id.ceRegistrationListingFragment, bundle, null)
                            return
                        }
                    }
                    // Any other type is handled as a check-in notification
                    if (notificationItem.checkidId.isEmpty()) return
                    // Template "9" or "10" opens the check-in screen with the check-in id, PSR
                    // mobile and history reference. Any other template, such as "5", goes to the
                    // PSR dashboard instead.
                    when (notificationItem.bellNotificationTemplateId) {
                        "9", "10" -> {
                            val bundle = Bundle().also {
                                it.putBoolean("bundle", true)
                                it.putString("check_in", notificationItem.checkidId)
                                it.putString("psr_id", notificationItem.psrMobile)
                                it.putString("reference_id", notificationItem.refCheckInHistoryId)
                            }
                            NavHostFragment.findNavController(this@BellNotificationFragment)
                                .navigate(R.id.ceCheckInFragment, bundle, null)
                        }
                        else -> {
                            NavHostFragment.findNavController(this@BellNotificationFragment)
                                .navigate(R.id.psrDashboardFragment, null, null)
                            return
                        }
                    }
                }
            }
        }
    }
}
