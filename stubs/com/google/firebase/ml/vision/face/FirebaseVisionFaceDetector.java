// Stand-in for Firebase ML Vision (com.google.firebase.ml.vision), which Maven Central does not
// serve. It is not that library and runs no ML model: it keeps only what this app calls, written
// from the app's callers.
package com.google.firebase.ml.vision.face;

import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.util.Collections;
import java.util.List;

/**
 * Finds no real faces: the on-device face model is not part of this build. detectInImage reports
 * the whole image as one face, in a Task that is already complete, so that code built around face
 * detection (e.g. a crop around the face) still runs.
 */
public class FirebaseVisionFaceDetector {
    final FirebaseVisionFaceDetectorOptions options;

    public FirebaseVisionFaceDetector(FirebaseVisionFaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<FirebaseVisionFace>> detectInImage(FirebaseVisionImage image) {
        // A faceless image still gives one face here, where the library gives none.
        Rect bounds = new Rect(0, 0, image.bitmap.getWidth(), image.bitmap.getHeight());
        return Tasks.forResult(Collections.singletonList(new FirebaseVisionFace(bounds)));
    }
}
