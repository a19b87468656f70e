package app.common.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Small helpers shared by the screens and the binding classes. */
public class CoreUtils {

    /** Calls listener with the field's text after every change (AfterTextChangedWatcher). */
    public static void addTextChangeListener(android.widget.EditText editText,
            kotlin.jvm.functions.Function1<? super String, kotlin.Unit> listener) {
        editText.addTextChangedListener(new app.prefs.AfterTextChangedWatcher(listener));
    }

    /** Loads a local image file into view, optionally bypassing Glide's memory and disk caches. */
    public static void loadImageFile(ImageView view, java.io.File file, boolean skipMemoryCache, boolean skipDiskCache) {
        Glide.with(view).load(file).skipMemoryCache(skipMemoryCache)
                .diskCacheStrategy(skipDiskCache ? com.bumptech.glide.load.engine.DiskCacheStrategy.NONE
                        : com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                .into(view);
    }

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
