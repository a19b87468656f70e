// Stand-in for Firebase ML Vision (com.google.firebase.ml.vision), which Maven Central does not
// serve. It is not that library and runs no ML model: it keeps only what this app calls, written
// from the app's callers.
package com.google.firebase.ml.vision.common;

import android.graphics.Bitmap;

/** An image handed to a detector. */
public class FirebaseVisionImage {
    public final Bitmap bitmap;

    private FirebaseVisionImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static FirebaseVisionImage fromBitmap(Bitmap bitmap) {
        return new FirebaseVisionImage(bitmap);
    }
}
