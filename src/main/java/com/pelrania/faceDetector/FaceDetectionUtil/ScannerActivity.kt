// The camera is a device, and this build has none. Stand-in for it: "take picture" asks a camera app
// (MediaStore.ACTION_IMAGE_CAPTURE) to write the picture to this screen's file camera.jpg in the
// cache folder, handed over through the app's FileProvider, and reads the picture from that file.
// In a run, the picture is a file supplied for the camera (a test writes it there and answers the
// camera's intent). The rest of the screen (the crop round the face, the saved file, the result) is
// the app's own.
package com.pelrania.faceDetector.FaceDetectionUtil

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import app.core.utils.face.FaceCenterCrop
import app.core.utils.image.ImageUtils
import app.scanner.BitmapSaveHandler
import com.pelrania.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Camera screen: takes a picture, crops it round the face (FaceCenterCrop), saves and shows it
 * (BitmapSaveHandler), and on "use picture" finishes with RESULT_OK and the saved file's path in
 * the "image" extra.
 */
class ScannerActivity : AppCompatActivity(), View.OnClickListener, FaceCenterCrop.FaceCenterCropListener {

    val logTag = "ScannerActivity"
    var photoFile: File? = null
    lateinit var capturedBitmap: Bitmap
    lateinit var previewImage: ImageView
    var cameraContainer: View? = null

    /**
     * Every capture uses this one path, so each picture overwrites the previous one.
     */
    private val cameraFile get() = File(cacheDir, "camera.jpg")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scanner)
        previewImage = findViewById(R.id.iv_preview)
        cameraContainer = findViewById(R.id.preview)
        findViewById<View>(R.id.btnCapture).setOnClickListener(this)
        findViewById<View>(R.id.btnSave).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The write grant lets the camera app write through the FileProvider URI. The
            // authority must match the app's declared provider, and cameraFile must lie under its
            // configured paths, or getUriForFile throws.
            R.id.btnCapture -> startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.pelrania.provider", cameraFile)), REQUEST_CAMERA)
            // Nothing to hand back before a picture is saved.
            R.id.btnSave -> photoFile?.let {
                setResult(RESULT_OK, Intent().putExtra("image", it.path))
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            // A cancelled capture is ignored. So is a file that does not decode (null). Either way
            // the screen keeps its previous picture.
            capturedBitmap = ImageUtils.decodeFile(cameraFile) ?: return
            // This activity is the listener, so the crop comes back through onTransform.
            FaceCenterCrop(this).transform(capturedBitmap)
        }
    }

    /** The crop round the face becomes the picture taken, which BitmapSaveHandler saves and shows. */
    override fun onTransform(bitmap: Bitmap) {
        capturedBitmap = bitmap
        BitmapSaveHandler(this).onTransform(bitmap)
    }

    companion object {
        /**
         * The camera intent's request code. onActivityResult ignores results with any other code.
         */
        private const val REQUEST_CAMERA = 1

        /**
         * The result is "IMG_" plus a timestamp to the second, so two names made in the same
         * second are equal. Locale.US keeps the digits ASCII whatever the device locale.
         */
        fun createFileName(): String = "IMG_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
    }
}
