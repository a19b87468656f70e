// Stand-in for Firebase ML Vision (com.google.firebase.ml.vision), which Maven Central does not
// serve. It is not that library and runs no ML model: it keeps only what this app calls, written
// from the app's callers.
package com.google.firebase.ml.vision.face;

import android.graphics.Rect;

/** A detected face; the stand-in knows only its bounds. */
public class FirebaseVisionFace {
    private final Rect boundingBox;

    FirebaseVisionFace(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }
}
