// Stand-in for the uCrop library (com.yalantis.ucrop). Maven Central serves only uCrop 2.2.0, built
// on the old support library, which cannot sit beside AndroidX. It is not that library: it keeps
// only what this app calls, written from the app's callers.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops without asking the user: the largest centred part of the source image with the requested
 * aspect ratio, scaled down to the requested maximum size, is written as a JPEG to the destination
 * Uri. Finishes with RESULT_OK and EXTRA_OUTPUT_URI (see UCrop.getOutput), or RESULT_CANCELED when
 * the source cannot be read or the destination written.
 */
public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(input)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null) {
                throw new IOException("Cannot decode " + input);
            }
            bitmap = crop(bitmap, intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f),
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f));
            bitmap = scale(bitmap, intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0),
                    intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (IOException e) {
            // The library would finish with UCrop.RESULT_ERROR and the exception. Here a failure
            // looks the same as the user backing out.
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** Largest centred part of the bitmap with the ratio x:y; unchanged when no ratio is set. */
    private static Bitmap crop(Bitmap bitmap, float x, float y) {
        if (x <= 0 || y <= 0) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = Math.round(width * y / x);
        if (height > bitmap.getHeight()) {
            height = bitmap.getHeight();
            width = Math.round(height * x / y);
        }
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                (bitmap.getHeight() - height) / 2, width, height);
    }

    /** Scaled down, keeping its ratio, to fit within maxX x maxY; never scaled up. */
    private static Bitmap scale(Bitmap bitmap, int maxX, int maxY) {
        if (maxX <= 0 || maxY <= 0) {
            return bitmap;
        }
        float factor = Math.min((float) maxX / bitmap.getWidth(), (float) maxY / bitmap.getHeight());
        if (factor >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * factor)),
                Math.max(1, Math.round(bitmap.getHeight() * factor)), true);
    }
}
