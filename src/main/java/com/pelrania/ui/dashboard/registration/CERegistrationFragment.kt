/*
 * Drives a registration form: it gathers a name, an ID proof type, a mobile number checked by OTP,
 * a date of birth, two month-and-year experience values, a profile photo and an ID proof photo,
 * then uploads them all as one multipart request through the view model. onViewCreated wires click
 * listeners, text watchers and LiveData observers. When the arguments mark a rejected
 * registration, it also asks for the earlier details and shows previews instead of capture
 * buttons. onClick routes each tap to a picker, dialog, camera or the submit checks, and several
 * paths share state: the mobile flags, the two image files, dobCal and the experience-field flag.
 * The profile photo goes from camera to crop to setProfileImage, or arrives through a broadcast
 * receiver that is registered only between onStart and onStop.
 */
package com.pelrania.ui.dashboard.registration

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.DatePicker
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import app.core.base.BaseViewModelFragment
import app.databinding.RegistrationFormBinding
import app.picker.MonthYearPickerDialog
import app.prefs.AlertDialogHelper
import app.prefs.PreferenceUtils
import app.dashboard.registration.listeners.CEDateSetListener
import app.dashboard.registration.listeners.IdProofTypeAdapter
import app.dashboard.registration.listeners.IdProofListObserver
import app.dashboard.registration.listeners.OtpObserver
import app.dashboard.registration.listeners.MobileValidationObserver
import app.dashboard.registration.listeners.RegistrationAlertObserver
import app.dashboard.registration.listeners.PsrViewModel
import app.dashboard.registration.listeners.ParticularDetailObserver
import app.core.utils.face.FaceCenterCrop
import app.core.utils.image.ImageUtils
import app.common.util.CoreUtils
import app.prefs.ImagePreviewClickListener
import unnamed.RegistrationFieldValidator

import com.github.dhaval2404.imagepicker.ImagePicker
import com.github.dhaval2404.imagepicker.util.FileUtil
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions
import com.pelrania.R
import com.pelrania.annotation.Layout
import com.pelrania.model.IdProofTypeResponse
import com.pelrania.model.UserData
import com.pelrania.model.UserRegistrationData
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity


import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Implements DatePickerDialog.OnDateSetListener so that both month-year pickers report back
 * through the single onDateSet method, which uses isCompanyExperienceSelected to decide which pair
 * of fields to fill.
 */
@Layout(R.layout.fragment_ceregistration)
class CERegistrationFragment : BaseViewModelFragment<PsrViewModel>(),
    DatePickerDialog.OnDateSetListener {

    companion object {
        fun logMessage(message: String) {
        }

        /**
         * Requested by openCamera with request code 4262 on API 23 and later;
         * onRequestPermissionsResult starts the capture only after this request is granted.
         */
        val STORAGE_PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Assigned in onCreateView; its psrParticularDetail supplies the stored pictures for the
     * rejected-mode previews and the psr_uid sent on a resubmission.
     */
    lateinit var binding: RegistrationFormBinding

    /**
     * Gates both sending the OTP and submitting. This class only ever clears it, which happens
     * when the mobile number is edited after verification.
     */
    var isMobileVerified: Boolean = false

    /**
     * Assigned only when the arguments carry "user_data"; submitData reads its route, distributor
     * and master ids, so the fragment must be opened with that argument before a submit.
     */
    private lateinit var userData: UserRegistrationData

    /**
     * Set by setProfileImage or by a request-101 result. A new registration cannot be submitted
     * while it is null; a resubmission sends an empty field in its place.
     */
    private var profileImageFile: File? = null
    /**
     * Set only by a successful request-102 picker result; it is required for a new registration
     * and optional for a resubmission.
     */
    private var idProofImageFile: File? = null

    /**
     * Holds 0 until an item is picked in the ID proof dialog, and is sent as psr_idproof_typeid.
     */
    var idProofTypeId = 0
    /**
     * Picks the target of onDateSet: the company-experience tap sets it true and the
     * distributor-experience tap sets it false just before each opens its picker.
     */
    private var isCompanyExperienceSelected = false;

    /**
     * Starts at the current time. The date-of-birth dialog opens on it, validateDateOfBirth
     * formats it, and the company experience picker derives its year and month arguments from it.
     */
    val dobCal: Calendar = Calendar.getInstance()

    /**
     * Created in onViewCreated; every activity result and permission result is forwarded to it
     * before this class handles its own request codes.
     */
    private lateinit var imageutils: ImageUtils

    /**
     * Destination file for the UCrop output; a new one is taken from FileUtil on each crop.
     */
    private var croppedImageFile: File? = null

    private var aspectRatioX = 0f
    private var aspectRatioY = 0f

    private var maxSizeX = 0
    private var maxSizeY = 0

    /**
     * The captured image path read from the "image" extra; it is the source handed to cropImage.
     */
    private var tempImageFile: File? = null

    /**
     * Built by showIdProofList once the list arrives. Until then, taps on tv_id_proof do nothing,
     * because onClick checks isInitialized first.
     */
    lateinit var dialog: Dialog

    /**
     * Created in onCreateView so that it exists before onStart registers it. It is unregistered
     * again in onStop.
     */
    lateinit var receiver: ImageBroadcastReceiver

    /**
     * Compared, trimmed and ignoring case, with the typed OTP at submit. It is reset to empty when
     * a verified number is edited.
     */
    var generatedOtp = ""
    var isPermissionRequested = false

    // The form's views (Kotlin synthetics of fragment_ceregistration before).
    private val et_name: EditText get() = requireView().findViewById(R.id.et_name)
    /**
     * Each getter looks its view up again on every read, and requireView throws if the fragment
     * has no view. Read these only while the view exists, from onViewCreated until it is
     * destroyed.
     */
    private val et_mobile_number: EditText get() = requireView().findViewById(R.id.et_mobile_number)
    private val et_otp: EditText get() = requireView().findViewById(R.id.et_otp)
    private val btn_reg_submit: View get() = requireView().findViewById(R.id.btn_reg_submit)
    private val ll_capture_photo: View get() = requireView().findViewById(R.id.ll_capture_photo)
    private val ll_capture_id_proof: View get() = requireView().findViewById(R.id.ll_capture_id_proof)
    private val totalExpWithComp: View get() = requireView().findViewById(R.id.totalExpWithComp)
    private val totalExpWithDb: View get() = requireView().findViewById(R.id.totalExpWithDb)
    private val iv_captured_image: ImageView get() = requireView().findViewById(R.id.iv_captured_image)
    private val iv_captured_id_proof: ImageView get() = requireView().findViewById(R.id.iv_captured_id_proof)
    private val photoRecapture: TextView get() = requireView().findViewById(R.id.photoRecapture)
    private val iDRecapture: TextView get() = requireView().findViewById(R.id.iDRecapture)
    private val tv_send_otp: TextView get() = requireView().findViewById(R.id.tv_send_otp)
    private val tv_id_proof: TextView get() = requireView().findViewById(R.id.tv_id_proof)
    private val tv_date_of_birth: TextView get() = requireView().findViewById(R.id.tv_date_of_birth)
    private val tv_db_code: TextView get() = requireView().findViewById(R.id.tv_db_code)
    private val tv_rejection: TextView get() = requireView().findViewById(R.id.tv_rejection)
    private val tv_job_training: TextView get() = requireView().findViewById(R.id.tv_job_training)
    private val tv_error_name: TextView get() = requireView().findViewById(R.id.tv_error_name)
    private val tv_error_id_proof: TextView get() = requireView().findViewById(R.id.tv_error_id_proof)
    private val tv_error_mobile_number: TextView get() = requireView().findViewById(R.id.tv_error_mobile_number)
    private val tv_error_otp: TextView get() = requireView().findViewById(R.id.tv_error_otp)
    private val tv_error_dob: TextView get() = requireView().findViewById(R.id.tv_error_dob)
    private val tv_error_exp_company: TextView get() = requireView().findViewById(R.id.tv_error_exp_company)
    private val tv_error_exp_distributor: TextView get() = requireView().findViewById(R.id.tv_error_exp_distributor)
    private val totalExpWithCompMonth: TextView get() = requireView().findViewById(R.id.totalExpWithCompMonth)
    private val totalExpWithCompYear: TextView get() = requireView().findViewById(R.id.totalExpWithCompYear)
    private val totalExpWithDbMonth: TextView get() = requireView().findViewById(R.id.totalExpWithDbMonth)
    private val totalExpWithDbYear: TextView get() = requireView().findViewById(R.id.totalExpWithDbYear)
    private val rg_job_training: View get() = requireView().findViewById(R.id.rg_job_training)
    private val rb_yes: RadioButton get() = requireView().findViewById(R.id.rb_yes)

    /**
     * Builds the view from the generated binding and returns its root, so the layout comes from
     * inflateBinding rather than from the inflater argument.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        super.onCreateView(inflater, container, savedInstanceState)

        binding = inflateBinding()

        receiver = ImageBroadcastReceiver(this)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Hands these twelve views to the base class's setClickListeners; onClick below has a
        // branch for each of their ids.
        setClickListeners(
            btn_reg_submit, tv_date_of_birth, ll_capture_photo,
            ll_capture_id_proof, tv_send_otp, tv_id_proof, iv_captured_image,
            iv_captured_id_proof, totalExpWithComp, totalExpWithDb, photoRecapture, iDRecapture
        )

        imageutils = ImageUtils(activity)

        val currentActivity = activity
        val options = FirebaseVisionFaceDetectorOptions.Builder().build()
        FirebaseVision.getInstance().getVisionFaceDetector(options)
        FaceCenterCrop.prepare(100f, currentActivity)
        FaceCenterCrop.prepare(100f, currentActivity)

        // Editing the number after it was verified clears the OTP, the verified flag and the OTP
        // error, and restores the send label. A new number therefore has to be verified and sent
        // an OTP again.
        CoreUtils.addTextChangeListener(et_mobile_number) {
            if (isMobileVerified) {
                generatedOtp = ""
                isMobileVerified = false
                tv_error_otp.visibility = View.GONE
                tv_send_otp.text = getString(R.string.send_otp)
            }
        }

        CoreUtils.addTextChangeListener(et_mobile_number, RegistrationFieldValidator(0, this))

        // Only the last character is checked, so "ab1" shows the invalid-name error while "1ab"
        // does not. A null text leaves the error as it was.
        CoreUtils.addTextChangeListener(et_name) { text ->
            text?.let {
                if (it.isNotEmpty() && it.get(it.length - 1).isDigit()) {
                    tv_error_name.visibility = View.VISIBLE
                    tv_error_name.text = getString(R.string.enter_valid_name)
                } else {
                    tv_error_name.visibility = View.GONE
                }
            }
        }

        // Once the number is verified, typing an OTP hides any leftover mobile-number error.
        CoreUtils.addTextChangeListener(et_otp) {
            if (isMobileVerified) {
                tv_error_mobile_number.visibility = View.GONE
            }
        }

        // arguments!! throws if the fragment was created without arguments; all later "is_reject"
        // reads rely on the same assumption.
        if (arguments!!.getSerializable("user_data") != null) {
            userData =
                arguments!!.getSerializable("user_data") as UserRegistrationData
            val routeCodeNum: String = userData.routeCode
            // Shows only the text before the first "/", so "R12/North" displays "R12". A code
            // without "/" is shown whole.
            tv_db_code.setText(routeCodeNum.substringBefore("/"))

            // Rejected mode: the earlier details are requested and the capture buttons give way to
            // previews and recapture links.
            if (arguments!!.getBoolean("is_reject")) {

                // The stored profile id is a string that defaults to "0". toInt throws
                // NumberFormatException if the stored value is not numeric.
                val profileId =
                    activity?.let {
                        PreferenceUtils.getInstance(it).preferences!!
                            .getString("pref_profile_id", "0")?.toInt()
                    }

                val request = UserData()
                request.psrUid = (userData.psrUid.toString())
                request.psrMobile = (userData.psrMobile)
                request.profileId = profileId

                // The reply arrives through the rejectPsrDetail observer registered at the end of
                // this method.
                viewModel.fetchRejectPsrDetails(request)

                ll_capture_photo.visibility = View.GONE
                iv_captured_image.visibility = View.VISIBLE
                iv_captured_id_proof.visibility = View.VISIBLE
                ll_capture_id_proof.visibility = View.GONE
                tv_rejection.visibility = View.VISIBLE
                photoRecapture.visibility = View.VISIBLE
                iDRecapture.visibility = View.VISIBLE
            }
        }
        // Read again here for every mode, with the same string-to-int conversion as above.
        val profileId = PreferenceUtils.getInstance(activity!!).preferences!!
            .getString("pref_profile_id", "0")

        // With profile id 7 the training question and its radio group are hidden. rb_yes is still
        // read when a rejected registration is resubmitted.
        if (profileId != null && profileId.toInt() == 7) {
            tv_job_training.visibility = View.GONE
            rg_job_training.visibility = View.GONE
        }

        // The request is issued before the observers are attached. LiveData hands a new observer
        // its latest value, so a fast reply is still delivered.
        viewModel.fetchIdProofTypes()
        viewModel.idProofList.observe(viewLifecycleOwner, IdProofListObserver(this))
        viewModel.rejectPsrDetail.observe(viewLifecycleOwner, ParticularDetailObserver(this))
        viewModel.otp.observe(viewLifecycleOwner, OtpObserver(this))
        viewModel.psrMobValidate.observe(viewLifecycleOwner, MobileValidationObserver(this))
        viewModel.registrationSuccess.observe(viewLifecycleOwner, RegistrationAlertObserver(this))
    }

    /**
     * Scoped to this fragment, so the view model and its LiveData live as long as the fragment
     * instance.
     */
    override fun createViewModel(): PsrViewModel {
        return ViewModelProvider(this).get(PsrViewModel::class.java)
    }

    override fun onClick(view: View) {
        when (view.id) {
            // With a verified number, this asks the view model for an OTP using the trimmed number
            // and stored profile id. Otherwise the first tap shows the mobile error and a later
            // tap, with the error already showing, shows a snackbar instead.
            R.id.tv_send_otp -> {
                if (isMobileVerified) {
                    val userData = UserData()
                    userData.psrMobile = et_mobile_number.text.toString().trim()
                    userData.profileId =
                        activity?.let {
                            PreferenceUtils.getInstance(it).preferences!!
                                .getString("pref_profile_id", "0")?.toInt()
                        }
                    viewModel.fetchOtp(
                        userData,
                        "https://registration-api.example/api/Psr/getotp"
                    )
                    // The label switches to resend as soon as the request is issued, whatever the
                    // reply.
                    tv_send_otp.text = getString(R.string.resend_otp)
                } else {
                    if (tv_error_mobile_number.visibility == View.GONE) {
                        tv_error_mobile_number.visibility = View.VISIBLE
                        tv_error_mobile_number.text =
                            getString(R.string.please_enter_mobile_number)
                    } else {
                        viewModel.showSnackbar(getString(R.string.please_enter_another_mobile_number))
                    }
                }
            }

            R.id.btn_reg_submit -> {

                // Checks run in this order and only the first failing one reports, so each tap
                // shows at most one new error. For example, with a blank name and no ID proof,
                // only the name error appears.
                when {
                    AlertDialogHelper.isBlank(et_name) -> {
                        et_name.requestFocus()
                        tv_error_name.visibility = View.VISIBLE
                    }

                    tv_id_proof.text.isEmpty() -> {
                        tv_error_id_proof.visibility = View.VISIBLE
                        viewModel.showSnackbar(getString(R.string.plese_select_id_proof))
                        return
                    }

                    AlertDialogHelper.isBlank(et_mobile_number) -> {
                        tv_error_mobile_number.visibility = View.VISIBLE
                    }

                    // The trimmed number must have exactly 10 characters, so a 9-digit entry shows
                    // the valid-number message even when the field is not blank.
                    et_mobile_number.text.toString().trim().length != 10 -> {
                        tv_error_mobile_number.visibility = View.VISIBLE
                        tv_error_mobile_number.text =
                            getString(R.string.please_enter_valid_mobile_number)
                    }

                    // Both halves of the company experience must be filled; onDateSet always
                    // writes month and year together.
                    totalExpWithCompMonth.text.toString().isEmpty()
                            || totalExpWithCompYear.text.toString().isEmpty() -> {
                        tv_error_exp_company.visibility = View.VISIBLE
                    }

                    totalExpWithDbMonth.text.toString().isEmpty()
                            || totalExpWithDbYear.text.toString().isEmpty() -> {
                        tv_error_exp_distributor.visibility = View.VISIBLE
                    }

                    tv_date_of_birth.text.toString().isEmpty() -> {
                        tv_error_dob.visibility = View.VISIBLE
                    }

                    AlertDialogHelper.isBlank(et_otp) -> {
                        tv_error_otp.visibility = View.VISIBLE
                        tv_error_otp.text = getString(R.string.please_enter_otp)
                    }

                    // The typed OTP is trimmed and compared with generatedOtp ignoring case. An
                    // empty generatedOtp never matches here, because a blank OTP is caught by the
                    // branch above.
                    !((et_otp.text.toString().trim()).equals(generatedOtp, true)) -> {
                        tv_error_otp.visibility = View.VISIBLE
                        tv_error_otp.text = getString(R.string.please_enter_correct_otp)
                    }

                    // A new registration also needs both pictures and a verified number. In
                    // rejected mode the pictures may stay as stored, so only verification is
                    // checked in the else branch below.
                    !(arguments!!.getBoolean("is_reject")) -> {
                        if (profileImageFile == null) {
                            // Hides the soft keyboard, when some view holds focus, before showing
                            // the missing-picture snackbar.
                            val ctx = activity!!
                            if (ctx.currentFocus != null) {
                                val inputMethodManager =
                                    ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                inputMethodManager.hideSoftInputFromWindow(ctx.currentFocus!!.windowToken, 0)
                            }
                            viewModel.showSnackbar(getString(R.string.please_select_image))

                        } else if (idProofImageFile == null) {
                            val ctx = activity!!
                            if (ctx.currentFocus != null) {
                                val inputMethodManager =
                                    ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                inputMethodManager.hideSoftInputFromWindow(ctx.currentFocus!!.windowToken, 0)
                            }
                            viewModel.showSnackbar(getString(R.string.please_select_photo_id))

                        } else if (isMobileVerified) {

                            submitData()

                        } else {
                            viewModel.showSnackbar(getString(R.string.please_enter_another_mobile_number))
                        }
                    }

                    else -> {
                        if (isMobileVerified) {
                            submitData()

                        } else {
                            viewModel.showSnackbar(getString(R.string.please_enter_another_mobile_number))
                        }
                    }
                }
            }

            // In rejected mode, a tap opens the stored profile picture in a preview.
            // psrParticularDetail!! throws if the earlier details have not been loaded into the
            // binding yet.
            R.id.ll_capture_photo, R.id.iv_captured_image -> {
                if (!(arguments!!.getBoolean("is_reject"))) {
                    openCamera()
                } else {
                    ImagePreviewClickListener(
                        iv_captured_image,
                        binding.psrParticularDetail!!.psrProfilePic
                    ).onClick(iv_captured_image)

                }
            }

            // Recapture opens the camera flow in either mode, and its result replaces the stored
            // picture through setProfileImage.
            R.id.photoRecapture -> {
                openCamera()
            }

            // ID proof pictures go through ImagePicker with request code 102, which
            // onActivityResult maps to idProofImageFile.
            R.id.ll_capture_id_proof, R.id.iv_captured_id_proof -> {
                if (!(arguments!!.getBoolean("is_reject"))) {
                    openImagePicker(102)
                } else {
                    ImagePreviewClickListener(
                        iv_captured_id_proof,
                        binding.psrParticularDetail!!.psrIdProofPic
                    ).onClick(iv_captured_id_proof)

                }
            }

            R.id.iDRecapture -> {
                openImagePicker(102)
            }

            R.id.tv_id_proof -> {
                if (::dialog.isInitialized) dialog.show()
            }

            // The dialog opens on dobCal, and CEDateSetListener receives the chosen date.
            R.id.tv_date_of_birth -> {
                val datePickerDialog =
                    activity?.let {
                        DatePickerDialog(
                            it, CEDateSetListener(this),
                            dobCal.get(Calendar.YEAR),
                            dobCal.get(Calendar.MONTH),
                            dobCal.get(Calendar.DAY_OF_MONTH)
                        )
                    }

                // Dates later than today minus 18 years cannot be picked, so the picker alone
                // stops a birthday that makes the user younger than 18.
                if (datePickerDialog != null) {
                    val maxDate = Calendar.getInstance()
                    maxDate.add(Calendar.YEAR, -18)
                    datePickerDialog.datePicker.maxDate = maxDate.timeInMillis
                    datePickerDialog.show()
                }
            }

            // Needs a date of birth first. Calendar months are zero-based, so the +1 gives a 1 to
            // 12 value; someone born in March of year Y passes Y + 18 and 3. The last argument is
            // false, because the flag was just set true.
            R.id.totalExpWithComp -> {
                if (tv_date_of_birth.text.isNotEmpty()) {
                    isCompanyExperienceSelected = true

                    val pickerDialog =
                        MonthYearPickerDialog(
                            totalExpWithCompMonth.text.toString(),
                            totalExpWithCompYear.text.toString(),
                            dobCal.get(Calendar.YEAR) + 18,
                            dobCal.get(Calendar.MONTH) + 1,
                            !isCompanyExperienceSelected
                        )
                    // The flag is set before the dialog opens, so onDateSet writes the company
                    // fields.
                    pickerDialog.setOnDateSetListener(this)
                    pickerDialog.show(activity!!.supportFragmentManager, MonthYearPickerDialog::class.java.simpleName)
                } else {
                    // Shows a dark-grey snackbar with centred white text of up to four lines,
                    // asking for the date of birth; the other snackbars in this class use the same
                    // styling.
                    val snackbar = Snackbar.make(
                        tv_date_of_birth,
                        getString(R.string.please_enter_date_of_birth),
                        Snackbar.LENGTH_LONG
                    )
                    val snackBarView: View = snackbar.view
                    val params = snackBarView.layoutParams as FrameLayout.LayoutParams
                    snackBarView.layoutParams = params
                    snackBarView.setBackgroundColor(Color.DKGRAY)

                    val snackTextView = snackBarView.findViewById<TextView>(R.id.snackbar_text)

                    snackTextView.setTextColor(Color.WHITE)
                    snackTextView.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        tv_date_of_birth.context.resources.getDimension(R.dimen._12sdp)
                    )
                    snackTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                    snackTextView.maxLines = 4
                    snackTextView.gravity = Gravity.CENTER_HORIZONTAL
                    snackbar.show()

                }
            }

            // The distributor picker needs both the date of birth and a company month. It takes
            // its year and month arguments from the company fields, parsed with toInt.
            R.id.totalExpWithDb -> {
                if (tv_date_of_birth.text.isEmpty()) {
                    val snackbar = Snackbar.make(
                        tv_date_of_birth,
                        getString(R.string.please_enter_date_of_birth),
                        Snackbar.LENGTH_LONG
                    )
                    val snackBarView: View = snackbar.view
                    val params = snackBarView.layoutParams as FrameLayout.LayoutParams
                    snackBarView.layoutParams = params
                    snackBarView.setBackgroundColor(Color.DKGRAY)

                    val snackTextView = snackBarView.findViewById<TextView>(R.id.snackbar_text)

                    snackTextView.setTextColor(Color.WHITE)
                    snackTextView.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        tv_date_of_birth.context.resources.getDimension(R.dimen._12sdp)
                    )
                    snackTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                    snackTextView.maxLines = 4
                    snackTextView.gravity = Gravity.CENTER_HORIZONTAL
                    snackbar.show()
                } else if (totalExpWithCompMonth.text.isEmpty()) {
                    val snackbar = Snackbar.make(
                        tv_date_of_birth,
                        getString(R.string.please_enter_experience_company),
                        Snackbar.LENGTH_LONG
                    )
                    val snackBarView: View = snackbar.view
                    val params = snackBarView.layoutParams as FrameLayout.LayoutParams
                    snackBarView.layoutParams = params
                    snackBarView.setBackgroundColor(Color.DKGRAY)

                    val snackTextView = snackBarView.findViewById<TextView>(R.id.snackbar_text)

                    snackTextView.setTextColor(Color.WHITE)
                    snackTextView.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        tv_date_of_birth.context.resources.getDimension(R.dimen._12sdp)
                    )
                    snackTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                    snackTextView.maxLines = 4
                    snackTextView.gravity = Gravity.CENTER_HORIZONTAL
                    snackbar.show()
                } else {
                    // Cleared so that onDateSet fills the distributor fields; the last picker
                    // argument then becomes true.
                    isCompanyExperienceSelected = false

                    val pickerDialog =
                        MonthYearPickerDialog(
                            totalExpWithDbMonth.text.toString(),
                            totalExpWithDbYear.text.toString(),
                            totalExpWithCompYear.text.toString().toInt(),
                            totalExpWithCompMonth.text.toString().toInt(),
                            !isCompanyExperienceSelected
                        )
                    pickerDialog.setOnDateSetListener(this)
                    pickerDialog.show(activity!!.supportFragmentManager, MonthYearPickerDialog::class.java.simpleName)
                }
            }
        }
    }

    /**
     * Month and year are written exactly as the picker reports them. Choosing a new company value
     * clears the distributor value, because the distributor picker was built from the old company
     * year and month.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        if (isCompanyExperienceSelected) {
            totalExpWithDbYear.setText("")
            totalExpWithDbMonth.setText("")

            totalExpWithCompMonth.setText(month.toString())
            totalExpWithCompYear.setText(year.toString())
            tv_error_exp_company.visibility = View.GONE
        } else {
            totalExpWithDbMonth.setText(month.toString())
            totalExpWithDbYear.setText(year.toString())
            tv_error_exp_distributor.visibility = View.GONE
        }
    }

    /**
     * Holds the fragment strongly and forwards the "imagePath" extra of the image broadcast to
     * setProfileImage. getStringExtra!! throws if the extra is missing.
     */
    class ImageBroadcastReceiver(val fragment: CERegistrationFragment) :
        BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "com.pelrania.broadcast_image") {
                fragment.setProfileImage(intent.getStringExtra("imagePath")!!)
            }
        }
    }

    /**
     * The age is the difference in years, less one if today's day of year comes before the
     * birthday's. With an 18-year difference, a birthday on day 150 and today on day 100 give 17,
     * which shows the under-age snackbar.
     */
    fun validateDateOfBirth() {
        // Locale.US keeps the day, month and year digits in ASCII whatever the device language.
        val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)

        val dobYear = dobCal.get(Calendar.YEAR)
        val dobMonth = dobCal.get(Calendar.MONTH)
        val dobDay = dobCal.get(Calendar.DAY_OF_MONTH)
        val dob = Calendar.getInstance()
        var age = 0
        val today = Calendar.getInstance()
        dob.set(dobYear, dobMonth, dobDay)

        age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR)
        if (today.get(Calendar.DAY_OF_YEAR) < dob.get(Calendar.DAY_OF_YEAR)) {
            age--
        }

        if (age >= 18) {
            // The field is written only for an age of at least 18, so a rejected date leaves the
            // previous text, and the submit check, as they were.
            tv_date_of_birth.text = simpleDateFormat.format(dobCal.time)
        } else {
            val snackbar = Snackbar.make(
                tv_date_of_birth, getString(R.string.alert_18_age),
                Snackbar.LENGTH_LONG
            )
            val snackBarView: View = snackbar.view
            val params = snackBarView.layoutParams as FrameLayout.LayoutParams
            snackBarView.layoutParams = params
            snackBarView.setBackgroundColor(Color.DKGRAY)

            val snackTextView = snackBarView.findViewById<TextView>(R.id.snackbar_text)

            snackTextView.setTextColor(Color.WHITE)
            snackTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                tv_date_of_birth.context.resources.getDimension(R.dimen._12sdp)
            )
            snackTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
            snackTextView.maxLines = 4
            snackTextView.gravity = Gravity.CENTER_HORIZONTAL
            snackbar.show()
        }
    }

    /**
     * Camera-only capture, cropped square and scaled to at most 620 by 620 pixels. The result
     * comes back to onActivityResult under the given request code.
     */
    fun openImagePicker(requestCode: Int) {

        ImagePicker.with(this)
            .cameraOnly()
            .crop(1f, 1f)
            .maxResultSize(620, 620)
            .start(requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // imageutils sees every result first, whatever the request or result code.
        imageutils.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            // ImagePicker's file is used only by the 101 and 102 branches, which assert it is
            // non-null.
            val file = ImagePicker.getFile(data)
            when (requestCode) {
                102 -> {
                    idProofImageFile = file!!
                    CoreUtils.loadImageFile(iv_captured_id_proof, file, false, true)

                    iv_captured_id_proof.visibility = View.VISIBLE
                    ll_capture_id_proof.visibility = View.GONE
                    iDRecapture.visibility = View.VISIBLE
                }

                101 -> {
                    profileImageFile = file!!
                    CoreUtils.loadImageFile(iv_captured_image, file, false, true)

                    iv_captured_image.visibility = View.VISIBLE
                    ll_capture_photo.visibility = View.GONE
                }

                // The cropped file is taken from UCrop's output URI path and applied only when
                // ImageUtils can decode it as an image.
                UCrop.REQUEST_CROP -> {

                    val resultUri = data!!.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!

                    val croppedImage = File(resultUri.path!!)

                    if (ImageUtils.decodeFile(croppedImage) != null) {
                        setProfileImage(croppedImage.toString())
                    }
                }

                ImageUtils.REQUEST_IMAGE -> {
                    // an image path handed back in the "image" extra is cropped; otherwise the camera flow restarts
                    if (resultCode == Activity.RESULT_OK) {
                        if (!TextUtils.isEmpty(data?.getStringExtra("image"))) {
                            try {
                                // Both the successful crop and a failure return here, so
                                // openCamera below runs only when no "image" extra came back.
                                tempImageFile = File(data?.getStringExtra("image")!!)

                                cropImage(tempImageFile!!)
                                return

                            } catch (exe: Exception) {
                                exe.printStackTrace()
                                return
                            }
                        }
                    }
                    openCamera()
                }
            }

        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            // ImagePicker errors show as a short toast with the library's message; cancelled
            // results are ignored.
            Toast.makeText(activity, ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds UCrop extras from the source file and a fresh destination file, and falls through to
     * the failure toast when no destination file exists.
     */
    private fun cropImage(file: File) {
        croppedImageFile = FileUtil.getImageFile()

        croppedImageFile?.let {
            if (it.exists()) {

                val bundle = Bundle()
                val sourceUri = Uri.fromFile(file)
                val destinationUri = Uri.fromFile(croppedImageFile)
                val intent = Intent()

                val options = Bundle()
                options.putParcelable(UCrop.EXTRA_INPUT_URI, sourceUri)
                options.putParcelable(UCrop.EXTRA_OUTPUT_URI, destinationUri)
                options.putAll(bundle)

                // Aspect ratio is passed only when both values are above zero.
                if (aspectRatioX > 0 && aspectRatioY > 0) {
                    options.putFloat(UCrop.EXTRA_ASPECT_RATIO_X, aspectRatioX)
                    options.putFloat(UCrop.EXTRA_ASPECT_RATIO_Y, aspectRatioY)
                }

                // Maximum size is passed only when both values are above zero, and each is raised
                // to at least 10, so a maxSizeX of 5 becomes 10.
                if (maxSizeX > 0 && maxSizeY > 0) {
                    val minX = 10
                    val minY = 10
                    options.putInt(
                        UCrop.EXTRA_MAX_SIZE_X,
                        if (maxSizeX < minX) minX else maxSizeX
                    )

                    options.putInt(
                        UCrop.EXTRA_MAX_SIZE_Y,
                        if (maxSizeY < minY) minY else maxSizeY
                    )
                }
                try {
                    val hostActivity = activity!!
                    intent.setClass(hostActivity, UCropActivity::class.java)
                    intent.putExtras(options)
                    // the crop result is delivered to the host activity
                    hostActivity.startActivityForResult(
                        intent,
                        UCrop.REQUEST_CROP
                    )
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        activity!!,
                        "uCrop not specified in manifest file.Add UCropActivity in Manifest<activity\n    android:name=\"com.yalantis.ucrop.UCropActivity\"\n    android:screenOrientation=\"portrait\"\n    android:theme=\"@style/Theme.AppCompat.Light.NoActionBar\"/>",
                        Toast.LENGTH_SHORT
                    ).show()
                    e.printStackTrace()
                }

                return
            }
        }

        // Reached only when FileUtil gave no file or the file does not exist.
        Toast.makeText(activity!!, R.string.error_failed_to_crop_image, Toast.LENGTH_SHORT).show()
    }

    /**
     * On API 23 and later, capture waits for the permission request to be answered in
     * onRequestPermissionsResult. Older versions capture directly.
     */
    private fun openCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(STORAGE_PERMISSIONS, 4262)
        } else {
            imageutils.captureImage(1)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>, grantResults: IntArray
    ) {
        // imageutils gets every permission result first; this class acts only on request code
        // 4262.
        imageutils.onRequestPermissionsResult(requestCode, grantResults)
        when (requestCode) {
            4262 ->
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    imageutils.captureImage(1)
                }
        }
    }

    /**
     * The list must really be an ArrayList, or the cast throws ClassCastException. The dialog is
     * only created here; a tv_id_proof tap shows it.
     */
    fun showIdProofList(idProofList: List<IdProofTypeResponse.IdProofList>) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(getString(R.string.select_id_proof))
        val adapter = IdProofTypeAdapter(
            activity as Context,
            R.layout.item_id_proof,
            idProofList as ArrayList<IdProofTypeResponse.IdProofList>
        )
        builder.setAdapter(
            adapter
        ) { _, position ->
            idProofTypeId = idProofList[position].idProofId!!
            tv_id_proof.text = idProofList[position].idProofType!!
        }
        dialog = builder.create()
    }

    /**
     * Shared by the UCrop result and the image broadcast. It replaces the profile file, loads the
     * preview and shows the recapture link.
     */
    fun setProfileImage(filePath: String) {

        profileImageFile = File(filePath)

        CoreUtils.loadImageFile(iv_captured_image, profileImageFile, false, true)

        iv_captured_image.visibility = View.VISIBLE
        ll_capture_photo.visibility = View.GONE
        photoRecapture.visibility = View.VISIBLE
    }


    /**
     * Uploads the registration form; a rejected registration is resubmitted with its uid,
     * the training answer and whichever pictures were retaken.
     */
    private fun submitData() {
        if (arguments!!.getBoolean("is_reject")) {
            // For a resubmission, psr_uid comes from the loaded details, or is empty when none
            // were loaded. Each experience value is its month text, a hyphen, then its year text,
            // and job_training_completed holds the text of the app's yes or no string.
            val requestBody =
                MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart(
                        "psr_uid", if (binding.psrParticularDetail != null) {
                            binding.psrParticularDetail!!.psrUid
                        } else {
                            ""
                        }
                    )
                    .addFormDataPart(
                        "psr_name",
                        et_name.text.toString().trim()
                    )
                    .addFormDataPart(
                        "psr_idproof_typeid",
                        idProofTypeId.toString()
                    )
                    .addFormDataPart(
                        "psr_mobile",
                        et_mobile_number.text.toString().trim()
                    )
                    .addFormDataPart(
                        "total_work_experience_with_cmp",
                        "${totalExpWithCompMonth.text}-${totalExpWithCompYear.text}"
                    )
                    .addFormDataPart(
                        "total_work_experience_with_Distributor",
                        "${totalExpWithDbMonth.text}-${totalExpWithDbYear.text}"
                    )
                    .addFormDataPart(
                        "psr_dob",
                        tv_date_of_birth.text.toString()
                    )
                    .addFormDataPart(
                        "route_code",
                        userData.routeCode
                    )
                    .addFormDataPart(
                        "route_type_id",
                        userData.routeTypeId.toString()
                    )
                    .addFormDataPart(
                        "ceid",
                        userData.ceId.toString()
                    )
                    .addFormDataPart(
                        "dibid",
                        userData.dibId.toString()
                    )
                    .addFormDataPart(
                        "distributor_id",
                        userData.distributorId.toString()
                    )
                    .addFormDataPart(
                        "psrmaster_id",
                        userData.psrMasterID
                    )
                    .addFormDataPart(
                        "job_training_completed",
                        getString(if (rb_yes.isChecked) R.string.yes else R.string.no)
                    )
                    .addFormDataPart(
                        "profile_id",
                        PreferenceUtils.getInstance(activity!!).preferences!!
                            .getString("pref_profile_id", "0")!!
                    )
                    .addFormDataPart(
                        "user_id",
                        PreferenceUtils.getInstance(activity!!).preferences!!
                            .getInt("pref_user_id", 0).toString()
                    )

            // A picture that was not retaken is sent as an empty text field named like the file
            // part, instead of as a file.
            if (profileImageFile != null) {
                val fileProfile =
                    RequestBody.create(
                        MediaType.parse("multipart/form-data"),
                        profileImageFile!!
                    )

                requestBody.addFormDataPart(
                    "psr_profile_pic",
                    profileImageFile!!.name,
                    fileProfile
                )
            } else {
                requestBody.addFormDataPart("psr_profile_pic", "")
            }

            if (idProofImageFile != null) {
                val fileidProof = RequestBody.create(
                    MediaType.parse("multipart/form-data"),
                    idProofImageFile!!
                )

                requestBody.addFormDataPart(
                    "psr_idproof_pic",
                    idProofImageFile!!.name,
                    fileidProof
                )
            } else {
                requestBody.addFormDataPart("psr_idproof_pic", "")
            }

            // The finished request goes to the rejected-registration endpoint through the view
            // model.
            viewModel.uploadPsrDocument(
                requestBody.build(), "https://registration-api.example/api/Psr/savepsrrejectdata"
            )
        } else {
            // Both files are asserted non-null. onClick reaches this branch only after checking
            // that each was picked.
            val profilePhotoPart = RequestBody.create(
                MediaType.parse("multipart/form-data"),
                profileImageFile!!
            )

            val idProofImagePart = RequestBody.create(
                MediaType.parse("multipart/form-data"),
                idProofImageFile!!
            )

            // Same fields as a resubmission, except that psr_uid and job_training_completed are
            // left out and both pictures are always file parts.
            val requestBody =
                MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart(
                        "psr_name",
                        et_name.text.toString().trim()
                    )
                    .addFormDataPart(
                        "psr_idproof_typeid",
                        idProofTypeId.toString()
                    )
                    .addFormDataPart(
                        "psr_mobile",
                        et_mobile_number.text.toString().trim()
                    )
                    .addFormDataPart(
                        "total_work_experience_with_cmp",
                        "${totalExpWithCompMonth.text}-${totalExpWithCompYear.text}"
                    )
                    .addFormDataPart(
                        "total_work_experience_with_Distributor",
                        "${totalExpWithDbMonth.text}-${totalExpWithDbYear.text}"
                    )
                    .addFormDataPart(
                        "psr_dob",
                        tv_date_of_birth.text.toString()
                    )
                    .addFormDataPart(
                        "route_code",
                        userData.routeCode
                    )
                    .addFormDataPart(
                        "route_type_id",
                        userData.routeTypeId.toString()
                    )
                    .addFormDataPart(
                        "ceid",
                        userData.ceId.toString()
                    )
                    .addFormDataPart(
                        "dibid",
                        userData.dibId.toString()
                    )
                    .addFormDataPart(
                        "distributor_id",
                        userData.distributorId.toString()
                    )
                    .addFormDataPart(
                        "psrmaster_id",
                        userData.psrMasterID
                    )
                    .addFormDataPart(
                        "profile_id",
                        PreferenceUtils.getInstance(activity!!).preferences!!
                            .getString("pref_profile_id", "0")!!
                    )
                    .addFormDataPart(
                        "user_id",
                        PreferenceUtils.getInstance(activity!!).preferences!!
                            .getInt("pref_user_id", 0).toString()

                    )

                    .addFormDataPart(
                        "psr_profile_pic",
                        profileImageFile!!.name,
                        profilePhotoPart
                    )

                    .addFormDataPart(
                        "psr_idproof_pic",
                        idProofImageFile!!.name,
                        idProofImagePart
                    )

            // The finished request goes to the new-registration endpoint through the view model.
            viewModel.uploadPsrDocument(
                requestBody.build(), "https://registration-api.example/api/Psr/psrregistration"
            )
        }
    }

    /**
     * Registers the receiver for the image broadcast each time the fragment starts.
     * RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching it.
     */
    override fun onStart() {
        super.onStart()

        val intentFilter = IntentFilter().apply {
            addAction("com.pelrania.broadcast_image")
        }

        activity!!.registerReceiver(
            receiver,
            intentFilter,
            Context.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onStop() {
        // Paired with the registration in onStart. Unregistering a receiver that is not registered
        // throws IllegalArgumentException, so the two must stay balanced.
        activity!!.unregisterReceiver(receiver)
        super.onStop()
    }
}
