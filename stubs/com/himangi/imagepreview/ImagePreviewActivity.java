// Stand-in for the himangi ImagePreview library (com.himangi.imagepreview), which Maven Central
// does not serve. It is not that library: it keeps only what this app calls, written from the
// app's callers.
package com.himangi.imagepreview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Shows the images of the "intent_image_item" extra (a list of PreviewFile) full screen in one
 * ImageView, starting at index "current_item"; a tap shows the next one.
 */
public class ImagePreviewActivity extends Activity {
    private List<PreviewFile> images;
    private int current;
    private ImageView imageView;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = (List<PreviewFile>) getIntent().getSerializableExtra("intent_image_item");
        current = getIntent().getIntExtra("current_item", 0);
        imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> {
            current = (current + 1) % images.size();
            show();
        });
        setContentView(imageView);
        show();
    }

    private void show() {
        PreviewFile image = images.get(current);
        imageView.setContentDescription(image.description);
        Glide.with(this).load(image.url).into(imageView);
    }
}
