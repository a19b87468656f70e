/*
 * Robolectric tests for the PSR's own dashboard card: the details shown, pull-to-refresh, the
 * disclaimer dialog, the camera permission, and the check-in selfie flow from ScannerActivity
 * through UCropActivity to the upload. dashboard signs a PSR in with a disclaimer text and waits
 * for the card before returning it. answer runs an activity the dashboard started for a result and
 * hands that result back, because Robolectric only records such starts. camera plays the camera
 * app for ScannerActivity by writing a JPEG to the content URI the scanner supplied.
 */
package com.pelrania

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.prefs.PreferenceUtils
import com.pelrania.faceDetector.FaceDetectionUtil.ScannerActivity
import com.pelrania.ui.dashboard.DashboardActivity
import com.yalantis.ucrop.UCropActivity
import java.io.File
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PsrDashboardTest : AppTest() {

    /**
     * The application is read on each use, so it is always the one Robolectric set up for the
     * current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The dashboard of a signed-in PSR, once its card is shown. */
    private fun dashboard(userId: Int = 101): DashboardActivity {
        // The disclaimer text is put in the same commit as the sign-in, so the dashboard shows it
        // in its dialog on start.
        signedIn(userId, "1", "9876543210")
            .putString("disclaimer_description", "Keep it confidential").commit()
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // Only PSR 101 has a card whose UID becomes "1001". Any other user gets the activity back
        // without waiting, so unknownPsrGetsAnError can check its error.
        if (userId == 101) waitFor { text(activity, R.id.tv_uid_value) == "1001" }
        return activity
    }

    /**
     * Reads a TextView's current text by id as a plain String.
     */
    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Gives null if no dialog has been shown, which lets it sit inside waitFor conditions.
     */
    private fun dialogText() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_description)?.text?.toString()

    /** Runs the activity the other one started for a result, and hands that result back. */
    private fun <T : Activity> answer(from: Activity, type: Class<T>, use: (T) -> Unit = {}) {
        // nextStartedActivityForResult removes the recorded start, so each answer call handles the
        // next pending start in order.
        val started = shadowOf(from).nextStartedActivityForResult
        // The started activity's class is checked before it is run, so a wrong flow fails here.
        assertEquals(type.name, started.intent.component!!.className)
        // The other activity is built from the very intent that was sent, extras included.
        val other = Robolectric.buildActivity(type, started.intent).setup().get()
        // use runs before the result is read, giving the caller a chance to make the activity set
        // its result.
        use(other)
        // The result code and intent the other activity set are delivered to the starter, as the
        // system would deliver them.
        shadowOf(from).receiveResult(started.intent, shadowOf(other).resultCode, shadowOf(other).resultIntent)
    }

    /** The camera stand-in: the picture supplied where the camera intent's output goes. */
    private fun camera(scanner: ScannerActivity) {
        // The capture button makes the scanner start the camera for a result.
        scanner.findViewById<View>(R.id.btnCapture).performClick()
        val camera = shadowOf(scanner).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The `!!` fails if the scanner did not supply an output URI, where the camera is expected
        // to write its picture.
        val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("content://com.pelrania.provider", "${output.scheme}://${output.authority}")
        // Only the write-permission bit is compared. The camera needs it to write to the scanner's
        // content URI.
        assertEquals(Intent.FLAG_GRANT_WRITE_URI_PERMISSION, camera.intent.flags and Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        // A 400 by 300 bitmap is compressed to JPEG at quality 90 and written through the
        // scanner's own content resolver to the output URI.
        scanner.contentResolver.openOutputStream(output)!!.use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The data intent is null because the picture is delivered through EXTRA_OUTPUT, not in
        // the result.
        shadowOf(scanner).receiveResult(camera.intent, Activity.RESULT_OK, null)
        // Waits for the scanner to take in the picture, which shows up as photoFile existing.
        waitFor { scanner.photoFile?.exists() == true }
    }

    private fun grantLastPermission(activity: Activity) {
        // Answers the most recent permission request through the activity's callback.
        val request = shadowOf(activity).lastRequestedPermission
        // A single grant result is passed, which matches a request for one permission.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
    }

    @Test
    fun cardShowsThePsrsOwnDetails() {
        val activity = dashboard()
        assertEquals("DB1001", text(activity, R.id.tv_db_code))
        assertEquals("Ravi Kumar", text(activity, R.id.tv_name_value))
        assertEquals("9876543210", text(activity, R.id.tv_mobile_value))
        assertEquals("3-2018", text(activity, R.id.tv_exp_company_value))
        assertEquals("6-2019", text(activity, R.id.tv_exp_distributor_value))
        assertEquals("14/05/1990", text(activity, R.id.tv_dob_value))
        // A PSR who has never checked in sees "Not initiated" in the vacant colour, and the
        // check-in button is enabled.
        assertEquals("Not initiated", text(activity, R.id.tv_check_in_value))
        assertEquals(ContextCompat.getColor(activity, R.color.vacant_585cf0), activity.findViewById<TextView>(R.id.tv_check_in_value).currentTextColor)
        assertTrue(activity.findViewById<View>(R.id.btn_check_in).isClickable)
        // The disclaimer dialog shows the text committed at sign-in.
        assertEquals("Keep it confidential", dialogText())
    }

    @Test
    fun pullToRefreshReloadsTheCard() {
        val activity = dashboard()
        // The PSR checks in from another phone; this card still shows the old status.
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "/api/Psr/savepsrcheckindata")
            .post(MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("psr_uid", "101").build()).build()).execute().close()
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipe_container)
        // Refreshing is set to true first so the test can see the reload clear it.
        swipe.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { text(activity, R.id.tv_check_in_value) == "Validation awaited" }
        assertFalse(swipe.isRefreshing)
        // Once the status is "Validation awaited", the check-in button no longer responds to
        // clicks.
        assertFalse(activity.findViewById<View>(R.id.btn_check_in).isClickable)
    }

    @Test
    fun checkInSelfieIsTakenCroppedAndUploaded() {
        // The camera permission is granted at the app level first, so the permission callback
        // below leads on to the scanner.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = dashboard()
        activity.findViewById<View>(R.id.btn_check_in).performClick()
        // The permission callback is answered even though the permission is already granted.
        grantLastPermission(activity)
        answer(activity, ScannerActivity::class.java) { scanner ->
            camera(scanner)
            assertEquals(View.VISIBLE, scanner.findViewById<View>(R.id.iv_preview).visibility)
            scanner.findViewById<View>(R.id.btnSave).performClick()
        }
        // After the scanner, the dashboard starts UCropActivity for the crop. Its default result
        // is handed back unchanged.
        answer(activity, UCropActivity::class.java)
        // The upload's confirmation dialog is waited for first, then the card's new status.
        waitFor { dialogText() == "Your check-in photo is submitted and awaits validation." }
        waitFor { text(activity, R.id.tv_check_in_value) == "Validation awaited" }
        assertFalse(activity.findViewById<View>(R.id.btn_check_in).isClickable)
        // The awaited status is drawn in its own validation_awaited colour.
        assertEquals(ContextCompat.getColor(activity, R.color.validation_awaited), activity.findViewById<TextView>(R.id.tv_check_in_value).currentTextColor)
    }

    @Test
    fun pickerResultWithoutAFileAsksForANewImage() {
        val activity = dashboard()
        // The card fragment is taken from the nav host so its result handler can be called
        // directly.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_dashboard)!!.childFragmentManager.primaryNavigationFragment!!
        // A RESULT_OK result under request code 101 with an Intent that carries no file path is
        // passed in.
        fragment.onActivityResult(101, Activity.RESULT_OK, Intent())
        // The snackbar asks the user to pick a new image.
        waitFor { text(activity, R.id.snackbar_text) == app.getString(R.string.please_select_new_image_to_checkin) }
    }

    @Test
    fun cameraPermissionIsAskedBeforeTheCameraScreen() {
        val activity = dashboard()
        activity.findViewById<View>(R.id.btn_check_in).performClick()
        // The permission callback alone is not enough here. The test checks that the camera
        // permission is requested again.
        grantLastPermission(activity)
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])
        // Once the app holds the permission, answering the request starts ScannerActivity for a
        // result.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        grantLastPermission(activity)
        assertEquals(ScannerActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun pictureBroadcastWithinTheAppIsUploaded() {
        val activity = dashboard()
        // The file's three bytes are not a real image. The status change only needs a path to an
        // existing file.
        val picture = File(app.cacheDir, "selfie.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The broadcast is limited to this app's package and carries the picture's path under
        // "imagePath".
        activity.sendBroadcast(Intent("com.pelrania.broadcast_image").setPackage(app.packageName).putExtra("imagePath", picture.path))
        waitFor { text(activity, R.id.tv_check_in_value) == "Validation awaited" }
    }

    @Test
    fun unknownPsrGetsAnError() {
        // User 999 skips the card wait in dashboard, so the error can be checked without it.
        val activity = dashboard(userId = 999)
        // The snackbar lives under the window's decor view and may not exist yet, hence the
        // null-safe chain inside the wait.
        waitFor { activity.window.decorView.findViewById<TextView>(R.id.snackbar_text)?.text?.toString() == app.getString(R.string.unknown_error) }
    }
}
