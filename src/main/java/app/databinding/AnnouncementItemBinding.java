/*
 * Abstract data binding for one announcement row. It holds the row's views as final fields and
 * three bindable variables: position, listener and announcement. It also inflates
 * item_announcement. Subclasses such as ItemAnnouncementBinding must implement the four setters,
 * store the value in the protected field and schedule a rebind, because the getters here only read
 * those fields. Views arrive through the constructor in a fixed positional order set by the
 * subclass's mapped view array.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.pelrania.R;
import com.pelrania.model.AnnouncementResponse;

import app.core.listener.Callback;

public abstract class AnnouncementItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView thumbnail;

    @NonNull
    public final AppCompatImageView playPauseButton;

    @NonNull
    public final LinearLayout clickableLayout;

    @NonNull
    public final RelativeLayout mediaLayout;

    @NonNull
    public final AppCompatSeekBar progressBar;

    @NonNull
    public final AppCompatTextView descriptionText;

    @NonNull
    public final AppCompatTextView importantText;

    @NonNull
    public final AppCompatTextView seeMoreText;

    @NonNull
    public final YouTubePlayerView videoPlayer;

    /**
     * Protected so the concrete binding can write them in its setters and read them in
     * executeBindings and the click callback; each stays null until its setter runs.
     */
    @Bindable
    protected Integer position;
    @Bindable
    protected Callback listener;
    @Bindable
    protected AnnouncementResponse.AnnouncementList announcement;

    public AnnouncementItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView ivAdvertise,
            AppCompatImageView ivDownload, AppCompatImageView ivPlayPause,
            LinearLayout llDownload, RelativeLayout rlImageVideo, AppCompatSeekBar sbProgress,
            AppCompatTextView tvDescription, AppCompatTextView tvImportant,
            AppCompatTextView tvIndex, AppCompatTextView tvSeeMore,
            YouTubePlayerView youtubeView) {
        // Arguments are matched by position, not by name: ivAdvertise becomes thumbnail,
        // ivPlayPause playPauseButton, llDownload clickableLayout, rlImageVideo mediaLayout and
        // youtubeView videoPlayer.
        super(bindingComponent, root, localFieldCount);
        this.thumbnail = ivAdvertise;
        this.playPauseButton = ivPlayPause;
        this.clickableLayout = llDownload;
        this.mediaLayout = rlImageVideo;
        this.progressBar = sbProgress;
        this.descriptionText = tvDescription;
        this.importantText = tvImportant;
        this.seeMoreText = tvSeeMore;
        this.videoPlayer = youtubeView;
    }

    /**
     * Inflates R.layout.item_announcement through the data binding inflater. When attachToRoot is true
     * the new root is attached to root. Otherwise root is used only for layout parameters.
     */
    @NonNull
    public static AnnouncementItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component, so the concrete object returned is whichever
        // binding the data binding mapper creates for this layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_announcement, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setAnnouncement(@Nullable AnnouncementResponse.AnnouncementList announcement);

    public abstract void setListener(@Nullable Callback listener);

    public abstract void setNote(@Nullable String note);

    public abstract void setPosition(@Nullable Integer position);

    @Nullable
    public AnnouncementResponse.AnnouncementList getAnnouncement() {
        return announcement;
    }

    @Nullable
    public Callback getListener() {
        return listener;
    }

    @Nullable
    public Integer getPosition() {
        return position;
    }
}
