package app.core.utils.face

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions

/**
 * Crops a picture round the first face the face detector finds in it, keeping a margin (set by
 * prepare) on each side, and hands the crop to the listener. A picture with no face is handed on
 * whole.
 */
class FaceCenterCrop(private val listener: FaceCenterCropListener) {

    /**
     * A fun interface, so a lambda can serve as the listener.
     */
    fun interface FaceCenterCropListener {
        fun onTransform(bitmap: Bitmap)
    }

    fun transform(bitmap: Bitmap) {
        // FAST mode favours speed over accuracy.
        val options = FirebaseVisionFaceDetectorOptions.Builder()
                .setPerformanceMode(FirebaseVisionFaceDetectorOptions.FAST)
                .build()
        // Only success is handled. If detection fails, onTransform is never called.
        FirebaseVision.getInstance().getVisionFaceDetector(options)
                .detectInImage(FirebaseVisionImage.fromBitmap(bitmap))
                .addOnSuccessListener { faces ->
                    listener.onTransform(if (faces.isEmpty()) bitmap else crop(bitmap, faces[0].boundingBox))
                }
    }

    private fun crop(bitmap: Bitmap, face: Rect): Bitmap {
        // The margin is truncated to whole pixels.
        val margin = padding.toInt()
        // Each side is clamped to the bitmap. E.g. face left 100, right 300, margin 40, width 320
        // gives left 60, right 320.
        val left = maxOf(0, face.left - margin)
        val top = maxOf(0, face.top - margin)
        val right = minOf(bitmap.width, face.right + margin)
        val bottom = minOf(bitmap.height, face.bottom + margin)
        // Width and height must be positive, or createBitmap throws.
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top)
    }

    /**
     * padding is shared by every instance. Call prepare before transform, or the margin is 0.
     */
    companion object {
        /** The margin round the face, in pixels. */
        var padding = 0f

        /** Sets the margin round the face to paddingDp density-independent pixels of the activity's screen. */
        fun prepare(paddingDp: Float, activity: Activity?) {
            // With no activity the density is taken as 1. E.g. 16 dp at density 2.0 gives 32 px.
            padding = paddingDp * (activity?.resources?.displayMetrics?.density ?: 1f)
        }
    }
}
