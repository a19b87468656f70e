package app.scanner

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import app.core.utils.face.FaceCenterCrop
import com.pelrania.faceDetector.FaceDetectionUtil.ScannerActivity
import java.io.File
import java.io.FileOutputStream

class BitmapSaveHandler(private val activity: ScannerActivity) :
    FaceCenterCrop.FaceCenterCropListener {

    /**
     * Saves the captured bitmap to app storage, then swaps the camera view for the preview.
     */
    override fun onTransform(bitmap: Bitmap) {
        Log.d(activity.logTag, "onTransform: ")
        try {
            // The new file is stored on the activity before writing; a failed write clears it
            // again and leaves the camera view up.
            activity.photoFile = File(activity.filesDir, ScannerActivity.createFileName() + ".jpg")
            val file = activity.photoFile

            val photoBitmap = activity.capturedBitmap
            try {
                FileOutputStream(file).use { out ->
                    // Written as JPEG, as the .jpg name says.
                    photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    out.flush()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                activity.photoFile = null
                return
            }

            activity.previewImage.visibility = View.VISIBLE
            activity.cameraContainer!!.visibility = View.GONE
            activity.previewImage.setImageBitmap(activity.capturedBitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
