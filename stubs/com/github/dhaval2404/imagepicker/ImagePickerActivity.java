// Stand-in for the dhaval2404 ImagePicker library (com.github.dhaval2404.imagepicker), which Maven
// Central does not serve. It is not that library: it keeps only what this app calls, written from
// the app's callers.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.github.dhaval2404.imagepicker.util.FileUtil;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Asks the camera app for a photo and saves it, has UCropActivity crop and scale it as
 * ImagePicker.Builder said, and finishes with RESULT_OK and the cropped file's path (read by
 * ImagePicker.getFile). The camera hands back its small preview bitmap, so no file provider is
 * needed.
 */
public class ImagePickerActivity extends Activity {
    private static final int REQUEST_CAMERA = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            finishWithError("No camera app found");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (requestCode == REQUEST_CAMERA) {
            // This is the camera's thumbnail, because no EXTRA_OUTPUT is given, so the file is far
            // smaller than the library's full-resolution photo.
            Bitmap bitmap = data == null ? null : (Bitmap) data.getParcelableExtra("data");
            if (bitmap == null) {
                finishWithError("No image taken");
                return;
            }
            File photo = FileUtil.getImageFile();
            File croppedFile = FileUtil.getImageFile();
            if (photo == null || croppedFile == null) {
                finishWithError("Failed to create image file");
                return;
            }
            try (FileOutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                finishWithError(e.getMessage());
                return;
            }
            // The ratio and size limit that ImagePicker.Builder put are passed on as they are.
            Intent crop = new Intent(this, UCropActivity.class).putExtras(getIntent())
                    .putExtra(UCrop.EXTRA_INPUT_URI, Uri.fromFile(photo))
                    .putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(croppedFile));
            startActivityForResult(crop, UCrop.REQUEST_CROP);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(ImagePicker.EXTRA_FILE_PATH, UCrop.getOutput(data).getPath()));
            finish();
        }
    }

    private void finishWithError(String message) {
        setResult(ImagePicker.RESULT_ERROR, new Intent().putExtra(ImagePicker.EXTRA_ERROR, message));
        finish();
    }
}
