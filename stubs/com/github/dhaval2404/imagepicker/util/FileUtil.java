// Stand-in for the dhaval2404 ImagePicker library (com.github.dhaval2404.imagepicker), which Maven
// Central does not serve. It is not that library: it keeps only what this app calls, written from
// the app's callers.
package com.github.dhaval2404.imagepicker.util;

import java.io.File;
import java.io.IOException;

public class FileUtil {
    /**
     * A new, empty .jpg file in the temporary folder (the app's cache folder on Android), or null
     * when it cannot be made.
     */
    public static File getImageFile() {
        try {
            return File.createTempFile("IMG_", ".jpg");
        } catch (IOException e) {
            return null;
        }
    }
}
