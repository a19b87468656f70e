// Stand-in for the uCrop library (com.yalantis.ucrop). Maven Central serves only uCrop 2.2.0, built
// on the old support library, which cannot sit beside AndroidX. It is not that library: it keeps
// only what this app calls, written from the app's callers.
package com.yalantis.ucrop;

import android.content.Intent;
import android.net.Uri;

/**
 * Request code and extra keys for UCropActivity. The caller puts the source and destination Uri
 * (and optionally an aspect ratio and a maximum size) into the Intent that starts UCropActivity;
 * the result Intent carries the destination Uri under EXTRA_OUTPUT_URI.
 */
public class UCrop {
    public static final int REQUEST_CROP = 69;

    public static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";
    public static final String EXTRA_MAX_SIZE_X = "com.yalantis.ucrop.MaxSizeX";
    public static final String EXTRA_MAX_SIZE_Y = "com.yalantis.ucrop.MaxSizeY";

    /** The cropped image's Uri from UCropActivity's result Intent. */
    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }
}
