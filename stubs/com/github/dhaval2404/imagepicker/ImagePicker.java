// Stand-in for the dhaval2404 ImagePicker library (com.github.dhaval2404.imagepicker), which Maven
// Central does not serve. It is not that library: it keeps only what this app calls, written from
// the app's callers.
package com.github.dhaval2404.imagepicker;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * Takes a photo with the camera through ImagePickerActivity, which has it cropped, and hands the
 * saved file back in the result of the fragment's request code. The stand-in always uses the
 * camera.
 */
public class ImagePicker {
    /** Result code sent when no image could be taken; getError(data) says why. */
    public static final int RESULT_ERROR = 64;

    static final String EXTRA_FILE_PATH = "extra.file_path";
    static final String EXTRA_ERROR = "extra.error";

    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }

    /** The picked image file, or null when the result carries none. */
    public static File getFile(Intent data) {
        String path = data == null ? null : data.getStringExtra(EXTRA_FILE_PATH);
        return path == null ? null : new File(path);
    }

    public static String getError(Intent data) {
        String error = data == null ? null : data.getStringExtra(EXTRA_ERROR);
        return error == null ? "No image picked" : error;
    }

    public static class Builder {
        private final Fragment fragment;
        private float cropX;
        private float cropY;
        private int maxWidth;
        private int maxHeight;

        Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder cameraOnly() {
            return this;
        }

        /** Crops the image to the aspect ratio x:y around its centre. */
        public Builder crop(float x, float y) {
            cropX = x;
            cropY = y;
            return this;
        }

        /** Scales the image down to fit within width x height. */
        public Builder maxResultSize(int width, int height) {
            maxWidth = width;
            maxHeight = height;
            return this;
        }

        public void start(int requestCode) {
            Intent intent = new Intent(fragment.requireContext(), ImagePickerActivity.class);
            // Read by UCropActivity, to which ImagePickerActivity passes them on; 0 means not set.
            intent.putExtra(UCrop.EXTRA_ASPECT_RATIO_X, cropX);
            intent.putExtra(UCrop.EXTRA_ASPECT_RATIO_Y, cropY);
            intent.putExtra(UCrop.EXTRA_MAX_SIZE_X, maxWidth);
            intent.putExtra(UCrop.EXTRA_MAX_SIZE_Y, maxHeight);
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
