/*
 * Runs the check-in screen: it loads the user's details from stored preferences, lets the user
 * take or pick a photo, and uploads that photo as a multipart check-in. A photo reaches
 * uploadCheckIn by one of two paths: onActivityResult handles picker and crop results, and
 * ImageBroadcastReceiver passes an image path to setPhotoPath. The receiver is registered in
 * onStart and unregistered in onStop. photoFile carries the chosen image between these steps and
 * must be set before uploadCheckIn runs. View model results come back through observers that hold
 * a reference to this fragment or its activity.
 */
package com.pelrania.ui.dashboard.psr

import android.Manifest
import android.app.Activity.RESULT_OK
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
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core.base.BaseViewModelFragment
import app.databinding.PsrDetailBinding
import app.prefs.PreferenceUtils
import app.dashboard.psr.listeners.PsrCheckInViewModel
import app.dashboard.psr.listeners.PsrDetailObserver
import app.dashboard.psr.listeners.PsrNotificationCountObserver
import app.dashboard.psr.listeners.PsrRegistrationObserver
import app.dashboard.psr.listeners.PsrSwipeRefreshListener
import app.core.utils.face.FaceCenterCrop
import app.core.utils.image.ImageUtils
import com.github.dhaval2404.imagepicker.ImagePicker
import com.github.dhaval2404.imagepicker.util.FileUtil
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions
import com.pelrania.R
import com.pelrania.annotation.Layout
import com.pelrania.model.UserData
import com.pelrania.ui.dashboard.registration.CERegistrationFragment
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

@Layout(R.layout.fragment_psrdashboard)
class PSRDashboardFragment : BaseViewModelFragment<PsrCheckInViewModel>() {

    /**
     * Image to upload, set by each result path and read by uploadCheckIn, which throws if it is
     * still null.
     */
    internal var photoFile: File? = null
    /**
     * Output target for uCrop, replaced with a new file on each startCrop call.
     */
    private var croppedFile: File? = null
    lateinit var binding: PsrDetailBinding
    lateinit var imageUtils: ImageUtils
    /**
     * Created in onCreateView so that onStart, which runs later, can register it.
     */
    private lateinit var receiver: ImageBroadcastReceiver

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = inflateBinding()
        CERegistrationFragment.logMessage("PSRDashboardFragment")

        receiver = ImageBroadcastReceiver(this)

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Permission and activity results are passed to this helper before this fragment acts on
        // them.
        imageUtils = ImageUtils(activity)

        val activity = activity
        val options = FirebaseVisionFaceDetectorOptions.Builder()
                .setPerformanceMode(FirebaseVisionFaceDetectorOptions.FAST)
                .setLandmarkMode(FirebaseVisionFaceDetectorOptions.NO_LANDMARKS)
                .setClassificationMode(FirebaseVisionFaceDetectorOptions.NO_CLASSIFICATIONS)
                .build()
        com.google.firebase.ml.vision.FirebaseVision
                .getInstance()
                .getVisionFaceDetector(options)

        FaceCenterCrop.prepare(100f, activity)
        FaceCenterCrop.prepare(100f, activity)
        hideRightIcon()
        setLeftIcon(R.mipmap.ic_menu)
        setHeaderTitle("")
        // Starts the detail load before the observers below are attached, and LiveData delivers
        // its latest value to each one once it attaches.
        fillUserData()

        // Pull-to-refresh goes to a listener that keeps a reference to this fragment.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_container).apply {
            setOnRefreshListener(PsrSwipeRefreshListener(this@PSRDashboardFragment))
        }

        viewModel.particularDetail.observe(viewLifecycleOwner, PsrDetailObserver(this))
        viewModel.registrationResult.observe(viewLifecycleOwner, PsrRegistrationObserver(this))
        // The cast requires the host activity to be a BaseActivity, and any other host throws
        // ClassCastException here.
        viewModel.notificationCount.observe(viewLifecycleOwner, PsrNotificationCountObserver(activity as app.core.base.BaseActivity))

        // onClick acts only on btn_check_in, so a tap on the photo passes through its when with no
        // effect.
        setClickListeners(
                requireView().findViewById(R.id.btn_check_in),
                requireView().findViewById(R.id.iv_psr_photo)
        )
    }

    fun fillUserData() {
        UserData().apply {
            // A missing user id is read as 0 and sent on as "0", and a missing mobile also
            // defaults to "0". Both reads go through activity!!, so they throw if the fragment is
            // detached.
            this.psrUid = PreferenceUtils.getInstance(activity!!).preferences!!.getInt("pref_user_id", 0).toString()
            this.psrMobile = PreferenceUtils.getInstance(activity!!).preferences!!.getString("pref_mobile", "0")
            viewModel.loadPsrDetails(this)
        }
    }

    override fun createViewModel(): PsrCheckInViewModel {
        return ViewModelProvider(this).get(PsrCheckInViewModel::class.java)
    }

    /**
     * Greys the button and turns off taps on both the button and the photo, so no new pick can
     * start from this screen.
     */
    fun disableCheckInButton() {
        requireView().findViewById<AppCompatButton>(R.id.btn_check_in).apply {
            background = ContextCompat.getDrawable(activity!!, R.drawable.bg_grey)
            setTextColor(ContextCompat.getColor(activity!!, R.color.black_4d000000))
            isClickable = false
        }

        requireView().findViewById<ImageView>(R.id.iv_psr_photo).apply {
            isClickable = false
        }
    }

    override fun onClick(v: View?) {
        // v!! throws if onClick is called with a null view.
        when (v!!.id) {
            R.id.btn_check_in -> {
              requestImagePick()
            }
        }
    }

    private fun requestImagePick() {
        // From Android M the storage permission is requested at runtime and the capture starts in
        // onRequestPermissionsResult. Older versions capture at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(storagePermissions, 4262)
        } else {
            imageUtils.captureImage(1)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // ImageUtils sees every permission result first, whatever its request code.
        imageUtils.onRequestPermissionsResult(requestCode, grantResults)
        when (requestCode) {
            // Capture starts only when the first requested permission was granted. A denial or an
            // empty result array does nothing.
            4262 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                imageUtils.captureImage(1)
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result reaches ImageUtils first, including cancelled and failed ones.
        imageUtils.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // Of the branches below, only the 101 branch uses this value.
            val file = ImagePicker.getFile(data)
            // Only the 101 and crop branches fall through to uploadCheckIn. The REQUEST_IMAGE
            // branch and unknown codes return first.
            when (requestCode) {
                // image returned by the picker
                101 -> {
                    photoFile = file
                    // With no file from the picker, a styled snackbar is shown and the method
                    // returns, so no upload is attempted.
                    if(photoFile == null) {
                        val checkInButton = requireView().findViewById<AppCompatButton>(R.id.btn_check_in)
                        Snackbar.make(checkInButton, getString(R.string.please_select_new_image_to_checkin), Snackbar.LENGTH_LONG).apply {
                            val snackbarView = view
                            val params = snackbarView.layoutParams as FrameLayout.LayoutParams
                            snackbarView.layoutParams = params
                            snackbarView.setBackgroundColor(Color.DKGRAY)
                            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(Color.WHITE)
                            // getDimension already returns pixels, which is why the unit is
                            // COMPLEX_UNIT_PX.
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, checkInButton.context.resources.getDimension(R.dimen._12sdp))
                            textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                            textView.maxLines = 4
                            textView.gravity = Gravity.CENTER_HORIZONTAL
                            show()
                        }
                        return
                    }
                }

                UCrop.REQUEST_CROP -> {
                    // Turns the crop output URI into a file. Each !! throws if the result intent,
                    // its output URI or the path is missing.
                    photoFile = File(UCrop.getOutput(data!!)!!.path!!)
                }

                // image path returned in the "image" extra, sent on to cropping
                ImageUtils.REQUEST_IMAGE -> {
                    if (resultCode == RESULT_OK) {
                        if (!TextUtils.isEmpty(data?.getStringExtra("image"))) {
                            try {
                                val croppedFile = File(data?.getStringExtra("image")!!)
                                // photoFile is updated only when getValidFile accepts the file,
                                // but the crop starts either way.
                                if (ImageUtils.getValidFile(croppedFile) != null) {
                                    photoFile = croppedFile
                                }

                                startCrop(croppedFile)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        } else {
                            // An empty image extra restarts the whole pick flow, including the
                            // permission request on M and later.
                            requestImagePick()
                        }
                    } else {
                        requestImagePick()
                    }
                    return
                }

                else -> return
            }
            uploadCheckIn()
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            // Picker errors are shown as a short toast with the library's message.
            Toast.makeText(activity, ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Entry point for broadcast images: the path is wrapped as a File without checks and uploaded
     * at once.
     */
    internal fun setPhotoPath(photoPath: String) {
        photoFile = File(photoPath)
        uploadCheckIn()
    }

    fun uploadCheckIn() {
        // The part body streams photoFile as it is, with no resizing or recompression.
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), photoFile!!)

        // The form has two parts: psr_uid from preferences, sent as "0" when no id is stored, and
        // psr_checkin_pic, which carries the file name and bytes.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("psr_uid", PreferenceUtils.getInstance(activity!!).preferences!!.getInt("pref_user_id", 0).toString())
                .addFormDataPart("psr_checkin_pic", photoFile!!.name, requestFile)
                .build()
        viewModel.savePsrCheckIn(body)
    }

    /**
     * A value of zero or less means no aspect ratio or size limit is added to the uCrop extras.
     */
    private var aspectRatioX = 0f
    private var aspectRatioY = 0f
    private var maxSizeX = 0
    private var maxSizeY = 0

    private fun startCrop(file: File) {
        // New output file for uCrop. Cropping goes ahead only if this file exists.
        croppedFile = FileUtil.getImageFile()

        if (croppedFile != null && croppedFile!!.exists()) {
            val uCropOptions = Bundle()

            val inputUri = Uri.fromFile(file)
            val outputUri = Uri.fromFile(croppedFile)
            val dataIntent = Intent()
            val bundle = Bundle()
            bundle.putParcelable(UCrop.EXTRA_INPUT_URI, inputUri)
            bundle.putParcelable(UCrop.EXTRA_OUTPUT_URI, outputUri)
            bundle.putAll(uCropOptions)
            if (aspectRatioX > 0 && aspectRatioY > 0) {
                bundle.putFloat(UCrop.EXTRA_ASPECT_RATIO_X, aspectRatioX)
                bundle.putFloat(UCrop.EXTRA_ASPECT_RATIO_Y, aspectRatioY)
            }
            // Sizes under 10 are raised to 10. For example, maxSizeX 4 is sent as 10, while 800 is
            // sent as 800.
            if (maxSizeX > 0 && maxSizeY > 0) {
                val minimumSize = 10
                bundle.putInt(UCrop.EXTRA_MAX_SIZE_X, if (maxSizeX < minimumSize) minimumSize else maxSizeX)
                bundle.putInt(UCrop.EXTRA_MAX_SIZE_Y, if (maxSizeY < minimumSize) minimumSize else maxSizeY)
            }

            try {
                // UCropActivity reads the input and output URIs and any limits from these extras.
                dataIntent.setClass(activity!!, UCropActivity::class.java)
                dataIntent.putExtras(bundle)
                // The crop is launched through the host activity, so the result is delivered to
                // the activity's onActivityResult under UCrop.REQUEST_CROP.
                activity!!.startActivityForResult(dataIntent, UCrop.REQUEST_CROP)
            } catch (ex: ActivityNotFoundException) {
                // Reached when UCropActivity is not declared in the manifest, so no activity can
                // be resolved.
                Toast.makeText(activity!!, "uCrop not specified in manifest file.Add UCropActivity in Manifest" +
                        "<activity\n" +
                        "    android:name=\"com.yalantis.ucrop.UCropActivity\"\n" +
                        "    android:screenOrientation=\"portrait\"\n" +
                        "    android:theme=\"@style/Theme.AppCompat.Light.NoActionBar\"/>", Toast.LENGTH_SHORT).show()
                ex.printStackTrace()
            }

        } else {
            // When no output file could be made, the user sees an error toast and no crop starts.
            Toast.makeText(activity!!, R.string.error_failed_to_crop_image, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Registering here and unregistering in onStop means images arrive only while the fragment is
     * started. The two calls must stay paired, because unregisterReceiver throws for a receiver
     * that is not registered.
     */
    override fun onStart() {
        super.onStart()
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.pelrania.broadcast_image")
        // Only broadcasts from within the app reach it (the flag is needed from API 33).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity!!.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            activity!!.registerReceiver(receiver, intentFilter)
        }
    }

    override fun onStop() {
        activity!!.unregisterReceiver(receiver)
        super.onStop()
    }

    companion object {

        /**
         * The only permission requested in requestImagePick. onRequestPermissionsResult checks
         * just the first grant result, which is this one.
         */
        val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Holds the fragment directly. With no handler given at registration, onReceive runs on the
     * main thread and starts the upload there.
     */
    class ImageBroadcastReceiver(val fragment: PSRDashboardFragment) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action.equals("com.pelrania.broadcast_image")) {
                // !! throws if the broadcast carries no imagePath extra.
                val photo = intent.getStringExtra("imagePath")!!
                fragment.setPhotoPath(photo)
            }
        }
    }
}
