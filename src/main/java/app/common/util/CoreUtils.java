package app.common.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.core.base.AppViewModel;
import com.bumptech.glide.Glide;


/** Small helpers shared by the screens and the binding classes. */
public class CoreUtils {

    /** Calls listener with the field's text after every change (AfterTextChangedWatcher). */
    public static void addTextChangeListener(android.widget.EditText editText,
            kotlin.jvm.functions.Function1<? super String, kotlin.Unit> listener) {
        // Each call adds another watcher, and earlier ones stay attached.
        editText.addTextChangedListener(new app.prefs.AfterTextChangedWatcher(listener));
    }

    /** Loads a local image file into view, optionally bypassing Glide's memory and disk caches. */
    public static void loadImageFile(ImageView view, java.io.File file, boolean skipMemoryCache, boolean skipDiskCache) {
        // Pass true for both when a file at the same path was rewritten; otherwise the cached old
        // picture may show.
        Glide.with(view).load(file).skipMemoryCache(skipMemoryCache)
                .diskCacheStrategy(skipDiskCache ? com.bumptech.glide.load.engine.DiskCacheStrategy.NONE
                        : com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                .into(view);
    }

    /** A tap on view opens the image at url full screen (ImagePreviewClickListener). */
    public static void bindClickHandler(ImageView view, String url) {
        view.setOnClickListener(new app.prefs.ImagePreviewClickListener(view, url));
    }

    /** Loads the image at url into view; a null or empty url clears the view. */
    public static void loadMediaPreview(ImageView view, String url) {
        // Clearing cancels any pending load, so a late result cannot fill a reused view.
        if (url == null || url.isEmpty()) {
            Glide.with(view).clear(view);
            view.setImageDrawable(null);
            return;
        }
        // centerCrop fills the view and cuts off whatever overflows.
        Glide.with(view).load(url).centerCrop().into(view);
    }

    /**
     * Hands url to the DownloadManager, into the app's external Downloads folder under the URL's
     * file name, and shows loading; the screen's ACTION_DOWNLOAD_COMPLETE receiver ends it.
     * Returns the download id, which that broadcast carries.
     */
    public static long downloadFile(LinearLayout layout, Activity activity, String url, AppViewModel viewModel) {
        // Loading is switched on here and stays on until the download-complete receiver ends it.
        viewModel.setLoading(true);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setTitle(uri.getLastPathSegment())
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        // Keep this id to match the completion broadcast to this download.
        return ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
