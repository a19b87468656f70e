// Stand-in for Firebase ML Vision (com.google.firebase.ml.vision), which Maven Central does not
// serve. It is not that library and runs no ML model: it keeps only what this app calls, written
// from the app's callers.
package com.google.firebase.ml.vision.face;

/** Detector settings. The stand-in detector does not depend on them. */
public class FirebaseVisionFaceDetectorOptions {
    public static final int FAST = 1;
    public static final int NO_LANDMARKS = 1;
    public static final int NO_CLASSIFICATIONS = 1;

    final int performanceMode;
    final int landmarkMode;
    final int classificationMode;

    FirebaseVisionFaceDetectorOptions(int performanceMode, int landmarkMode, int classificationMode) {
        this.performanceMode = performanceMode;
        this.landmarkMode = landmarkMode;
        this.classificationMode = classificationMode;
    }

    public static class Builder {
        private int performanceMode = FAST;
        private int landmarkMode = NO_LANDMARKS;
        private int classificationMode = NO_CLASSIFICATIONS;

        public Builder setPerformanceMode(int mode) {
            performanceMode = mode;
            return this;
        }

        public Builder setLandmarkMode(int mode) {
            landmarkMode = mode;
            return this;
        }

        public Builder setClassificationMode(int mode) {
            classificationMode = mode;
            return this;
        }

        public FirebaseVisionFaceDetectorOptions build() {
            return new FirebaseVisionFaceDetectorOptions(performanceMode, landmarkMode, classificationMode);
        }
    }
}
