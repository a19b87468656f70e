package app.core.utils.image

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.pelrania.faceDetector.FaceDetectionUtil.ScannerActivity
import java.io.File

/**
 * Takes a picture with the camera screen (ScannerActivity), asking for the camera permission first.
 * The screen is started on the activity, so its result (REQUEST_IMAGE, path in the "image" extra)
 * reaches the activity, which hands it to the screen that asked.
 */
class ImageUtils(private val activity: Activity?) {

    /** What the picture is for, as the caller said; kept for the retry after the permission. */
    private var from = 0

    fun captureImage(from: Int) {
        // Saved before the permission check, so the retry after the grant reuses it. It lives only
        // in this object.
        this.from = from
        // Throws NullPointerException when the object was built with a null activity.
        if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // The result goes to the activity's onActivityResult with REQUEST_IMAGE.
            activity.startActivityForResult(Intent(activity, ScannerActivity::class.java), REQUEST_IMAGE)
        } else {
            // The answer reaches the activity's onRequestPermissionsResult, which must pass it on
            // here.
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION)
        }
    }

    /** Takes the picture once the camera permission asked by captureImage is granted. */
    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        // grantResults is empty when the request was interrupted. A denial or an interruption does
        // nothing.
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            captureImage(from)
        }
    }

    /** The caller reads the picture from the result itself; nothing of it is kept here. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * These request codes must not clash with other codes the activity uses.
     */
    companion object {
        const val REQUEST_IMAGE = 1001
        const val REQUEST_CAMERA_PERMISSION = 1002

        /** The picture in the file, or null when the file holds none. */
        fun decodeFile(file: File): Bitmap? = BitmapFactory.decodeFile(file.path)

        /** The file, when it exists and is not empty; else null. */
        fun getValidFile(file: File): File? = if (file.exists() && file.length() > 0) file else null
    }
}
