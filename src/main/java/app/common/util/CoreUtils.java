package app.common.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Small helpers shared by the screens and the binding classes. */
public class CoreUtils {

    /** Loads the image at url into view; a null or empty url clears the view. */
    public static void loadMediaPreview(ImageView view, String url) {
        if (url == null || url.isEmpty()) {
            Glide.with(view).clear(view);
            view.setImageDrawable(null);
            return;
        }
        Glide.with(view).load(url).centerCrop().into(view);
    }
}
