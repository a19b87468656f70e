/*
 * Shows one distributor's details and manages its authorised persons: listing them, adding a new
 * one, editing one and removing one, all through PsrRegistrationViewModel. onViewCreated binds the
 * distributor passed in the "user_data" argument, sets up the list adapter, then calls
 * prepareUserData, which reads the profile and user ids from preferences and asks the view model
 * for the list. Observers from app.registration receive this fragment and react to the view
 * model's LiveData. Tapping a person's icon opens a shared confirm dialog. Confirming a remove
 * sends a request. Confirming an edit fills the form and sets isEditing, which the submit button
 * passes on with the form's data.
 */
package com.pelrania.ui.dashboard.distributorRegistration

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.NestedScrollView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.common.util.CoreUtils.addTextChangeListener
import app.core.base.BaseViewModelFragment
import app.core.listener.Callback
import app.databinding.DialogConfirmEditRemoveBinding
import app.databinding.FragmentDistributorDetailsBinding
import app.prefs.PreferenceUtils
import app.registration.AuthorisedPersonAdapter
import app.registration.AuthorisedPersonListObserver
import app.registration.PsrRegistrationViewModel
import app.registration.ValidationErrorObserver
import app.registration.MobileNumberValidator
import app.registration.MobileValidationObserver
import app.registration.FormResetObserver

import com.pelrania.R
import com.pelrania.annotation.Layout
import com.pelrania.model.AuthorisedPerson
import com.pelrania.model.DbRegistrationResponse
import com.pelrania.model.UserData

@Layout(R.layout.fragment_distributor_details)
class DistributorDetailsFragment : BaseViewModelFragment<PsrRegistrationViewModel>() {

    /**
     * Only the cancel and edit icons of a row react. The clicked view's id is passed on so the
     * dialog can pick remove or edit. The cast assumes the adapter hands back an AuthorisedPerson.
     */
    val personClickListener = object : Callback {
        override fun onItemClick(
            item: Any,
            position: Int,
            view: View
        ) {
            val person = item as AuthorisedPerson
            when (view.id) {
                R.id.iv_cancel, R.id.iv_edit -> {
                    showAuthorisedPersonDialog(person, view.id)
                }
            }
        }
    }

    /**
     * Starts false, so a non-empty mobile number is refused on submit until something sets this to
     * true. This class only reads it.
     */
    var isMobileAvailable = false
    /**
     * The dialog and its binding are built on the first showAuthorisedPersonDialog call and then
     * reused, so they must not be read before that.
     */
    lateinit var dialog: Dialog
    lateinit var dialogBinding: DialogConfirmEditRemoveBinding
    lateinit var binding: FragmentDistributorDetailsBinding
    /**
     * Holds the person whose icon was tapped last. Submit uses its id only while isEditing is
     * true.
     */
    lateinit var selectedUser: AuthorisedPerson
    /**
     * Set to true only by confirming an edit, and back to false only when the add form is opened
     * fresh through tv_add_another. It tells viewModel.submit whether this is an edit.
     */
    var isEditing = false

    /**
     * Both ids stay 0 until prepareUserData loads them from preferences. They are then sent with
     * every remove and submit request.
     */
    var profileId: Int = 0
    var userId: Int = 0

    // The layout's views, as the Kotlin synthetics gave them; the observers in app.registration
    // reach them through the synthetics' cache lookup, findCachedViewById.
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)
    /**
     * Each getter looks the view up again on every access. requireView throws if it is used before
     * the view exists or after it is destroyed.
     */
    private val et_name: EditText get() = requireView().findViewById(R.id.et_name)
    private val et_mobile: EditText get() = requireView().findViewById(R.id.et_mobile)
    private val et_otp: EditText get() = requireView().findViewById(R.id.et_otp)
    private val tv_send_otp: TextView get() = requireView().findViewById(R.id.tv_send_otp)
    private val tv_add_another: View get() = requireView().findViewById(R.id.tv_add_another)
    private val btn_reg_submit: View get() = requireView().findViewById(R.id.btn_reg_submit)
    private val iv_authorised_cancel: View get() = requireView().findViewById(R.id.iv_authorised_cancel)
    private val rv_list: View get() = requireView().findViewById(R.id.rv_list)
    private val add_person_container: View get() = requireView().findViewById(R.id.add_person_container)
    private val nested_scroll: NestedScrollView get() = requireView().findViewById(R.id.nested_scroll)

    override fun createViewModel() = ViewModelProvider(this).get(PsrRegistrationViewModel::class.java)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class's return value is ignored; the view shown is the root of the inflated
        // binding.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = inflateBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        hideRightIcon()
        setClickListeners(btn_reg_submit, tv_add_another, tv_send_otp, iv_authorised_cancel)
        // prepareUserData dereferences distributorData with !!, so the fragment needs a non-null
        // "user_data" argument. arguments!! also throws when no bundle was set.
        if (arguments!!.getSerializable("user_data") != null) {
            binding.distributorData = arguments!!.getSerializable("user_data") as DbRegistrationResponse.DbRegistrationData
        }
        val userAdapter = AuthorisedPersonAdapter(personClickListener)
        binding.layoutManager = LinearLayoutManager(activity)
        binding.adapter = userAdapter
        // This must run after distributorData is bound, because it reads the distributor id from
        // it.
        prepareUserData()
        with(viewModel) {
            authorisedPersons.observe(viewLifecycleOwner, AuthorisedPersonListObserver(this@DistributorDetailsFragment))
            registrationResponse.observe(
                viewLifecycleOwner,
                FormResetObserver(this@DistributorDetailsFragment)
            )
            errorEvent.observe(viewLifecycleOwner, ValidationErrorObserver(this@DistributorDetailsFragment))
            mobileValidation.observe(viewLifecycleOwner, MobileValidationObserver(this@DistributorDetailsFragment))
            addTextChangeListener(et_mobile,
                MobileNumberValidator(this@DistributorDetailsFragment))
        }
    }

    fun showAuthorisedPersonDialog(person: AuthorisedPerson, id: Int) {
        // Builds the dialog once. Later calls only change its message and its confirm action.
        if (!::dialog.isInitialized) {
            dialog = Dialog(activity!!, R.style.CustomDialog1)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogBinding = DialogConfirmEditRemoveBinding.inflate(LayoutInflater.from(context)) as DialogConfirmEditRemoveBinding
            dialog.setContentView(dialogBinding.root)
            // Touches outside the dialog don't close it, so the close button or the confirm button
            // has to do that.
            dialog.setCanceledOnTouchOutside(false)
            dialogBinding.closeButton.setOnClickListener { dialog.dismiss() }
        }
        // This is assigned before the user confirms. Closing the dialog still leaves this person
        // selected for a later submit.
        selectedUser = person
        when (id) {
            R.id.iv_cancel -> {
                dialogBinding.messageText.text = getString(
                    R.string.you_are_going_to_remove_authorised_person,
                    getString(R.string.remove)
                )
                // The listener is replaced on every call, so it always acts on the person passed
                // in now and not on an earlier one.
                dialogBinding.confirmButton.setOnClickListener {
                    dialog.dismiss()
                    val user = UserData()
                    user.id = person.id
                    user.userId = userId
                    user.profileId = profileId
                    // A removal sends only the person's id plus the stored user and profile ids,
                    // passing the endpoint to saveAuthorisedPerson.
                    viewModel.saveAuthorisedPerson(
                        user,
                        "https://backend.example/api/Distributor/removeauthorizedperson"
                    )
                }
            }

            R.id.iv_edit -> {
                dialogBinding.messageText.text = getString(
                    R.string.you_are_going_to_remove_authorised_person,
                    getString(R.string.edit)
                )
                dialogBinding.confirmButton.setOnClickListener {
                    dialog.dismiss()
                    // Fills the form with the person's data and clears the OTP field, then hides
                    // the list and the add link in favour of the form.
                    et_name.setText(person.authorizedPersonName)
                    et_mobile.setText(person.authorizedPersonMobile)
                    et_otp.setText("")
                    tv_add_another.visibility = View.GONE
                    rv_list.visibility = View.GONE
                    add_person_container.visibility = View.VISIBLE
                    isEditing = true
                }
            }
        }
        // Shown only after the message and the confirm action are set for this person.
        dialog.show()
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            // Hiding the form leaves isEditing as it is; opening it for a new person resets it.
            R.id.iv_authorised_cancel -> {
                add_person_container.visibility = View.GONE
                tv_add_another.visibility = View.VISIBLE
            }

            R.id.tv_add_another -> {
                // Acts only while the form is hidden, so an open form, including one filled for an
                // edit, is not reset.
                if (add_person_container.visibility == View.GONE) {
                    isEditing = false
                    add_person_container.visibility = View.VISIBLE
                    tv_add_another.visibility = View.GONE
                    et_otp.setText("")
                    et_otp.error = null
                    et_otp.clearFocus()
                    et_name.requestFocus()
                    tv_send_otp.text = getString(R.string.send_otp)
                    // Posting lets the form be laid out as visible first, so scrolling to the
                    // bottom reaches it.
                    nested_scroll.post {
                        nested_scroll.fullScroll(View.FOCUS_DOWN)
                    }
                }
            }

            R.id.tv_send_otp -> {
                    val userData = UserData()
                    userData.psrMobile = et_mobile.text.toString()
                    // Reads the profile id again into a local that hides the field of the same
                    // name. The default "0" gives 0. A non-numeric stored value makes toInt throw.
                    // The result is null if the activity is gone.
                    val profileId = activity?.let {
                        PreferenceUtils.getInstance(it).preferences!!.getString("pref_profile_id", "0")?.toInt()
                    }
                    userData.profileId = profileId
                    viewModel.requestOtp(userData)
            }

            R.id.btn_reg_submit -> {
                // A non-empty mobile number can only be submitted once it is reported as available
                if (et_mobile.text.toString().isEmpty() || (isMobileAvailable))
                    {
                        val userData = UserData()
                        // Sends the selected person's id only when editing. Otherwise no id is
                        // set, and the request describes a new person.
                        if (::selectedUser.isInitialized && isEditing) {
                            userData.id = selectedUser.id
                        }
                        userData.profileId = profileId
                        userData.userId = userId
                        // Needs distributorData bound in onViewCreated; !! throws when it is
                        // absent.
                        userData.distributorId = binding.distributorData!!.distributor_id.toString()
                        userData.distributorCode = binding.distributorData!!.distributor_code
                        userData.authorizedPersonName = et_name.text.toString()
                        userData.authorizedPersonMobile = et_mobile.text.toString()
                        userData.otp = et_otp.text.toString()
                        // isEditing lets the view model tell an update from an addition.
                        viewModel.submit(userData, isEditing)
                }else{
                    // Reached when the field holds a number that has not been marked available.
                    viewModel.showSnackbar(getString(R.string.please_enter_another_mobile_number))
                }
            }
        }
    }

    /**
     * Loads the ids into the fields and requests the list. For example, a stored pref_profile_id
     * of "12" gives profileId 12, and missing keys give 0 for both ids. The !! calls throw if the
     * fragment has no activity.
     */
    fun prepareUserData() {
            val userData = UserData()
            userData.distributorId = binding.distributorData!!.distributor_id.toString()
            profileId = activity?.let {
                PreferenceUtils.getInstance(it).preferences!!.getString("pref_profile_id","0")?.toInt()
            }!!
            userId =  activity?.let {
                PreferenceUtils.getInstance(it).preferences!!.getInt("pref_user_id",0)
            }!!
            userData.profileId = profileId
            userData.userId = userId
            viewModel.listAuthorisedPersons(userData)

    }
}
