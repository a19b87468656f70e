// Stand-in for the himangi ImagePreview library (com.himangi.imagepreview), which Maven Central
// does not serve. It is not that library: it keeps only what this app calls, written from the
// app's callers.
package com.himangi.imagepreview;

import java.io.Serializable;

/** One image for ImagePreviewActivity: its URL and a description. */
public class PreviewFile implements Serializable {
    final String url;
    final String description;

    public PreviewFile(String url, String description) {
        this.url = url;
        this.description = description;
    }
}
