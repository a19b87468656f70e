/*
 * On click, opens the image preview activity for one image URL. It wraps the URL in a one-item
 * list, puts that list and a start index in the intent, and launches the activity from the image
 * view's context.
 */
package app.prefs;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.himangi.imagepreview.PreviewFile;

import com.himangi.imagepreview.ImagePreviewActivity;

import java.util.ArrayList;

public final class ImagePreviewClickListener implements View.OnClickListener {
    public final ImageView imageView;
    public final String imageUrl;

    public ImagePreviewClickListener(ImageView imageView, String imageUrl) {
        this.imageView = imageView;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void onClick(View view) {
        ArrayList images = new ArrayList();
        images.add(new PreviewFile(this.imageUrl, ""));
        Intent intent = new Intent(this.imageView.getContext(), ImagePreviewActivity.class);
        intent.putExtra("intent_image_item", images);
        // Index 0 is the only valid position because the list holds a single item.
        intent.putExtra("current_item", 0);
        this.imageView.getContext().startActivity(intent);
    }
}
