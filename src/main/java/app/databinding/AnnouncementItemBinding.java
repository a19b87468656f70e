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

/**
 * Abstract binding for one announcement row. It exposes the views that row code reaches directly,
 * plus the position, listener and announcement values.
 */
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

    @Bindable
    protected Integer position;
    @Bindable
    protected Callback listener;
    @Bindable
    protected AnnouncementResponse.AnnouncementList announcement;

    /**
     * Arguments are positional and subclasses must pass views in this order. The second image view
     * is not kept, and the third becomes playPauseButton. The third text view is not kept, and the
     * fourth becomes seeMoreText.
     */
    public AnnouncementItemBinding(Object obj, View view, int i, AppCompatImageView appCompatImageView,
            AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3,
            LinearLayout linearLayout, RelativeLayout relativeLayout, AppCompatSeekBar appCompatSeekBar,
            AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2,
            AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4,
            YouTubePlayerView youTubePlayerView) {
        super(obj, view, i);
        this.thumbnail = appCompatImageView;
        this.playPauseButton = appCompatImageView3;
        this.clickableLayout = linearLayout;
        this.mediaLayout = relativeLayout;
        this.progressBar = appCompatSeekBar;
        this.descriptionText = appCompatTextView;
        this.importantText = appCompatTextView2;
        this.seeMoreText = appCompatTextView4;
        this.videoPlayer = youTubePlayerView;
    }

    /**
     * Inflates R.layout.item_announcement through the data binding inflater. When z is true the
     * new root is attached to viewGroup. Otherwise viewGroup is used only for layout parameters.
     */
    @NonNull
    public static AnnouncementItemBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean z) {
        return (AnnouncementItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_announcement, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setAnnouncement(@Nullable AnnouncementResponse.AnnouncementList announcementList);

    public abstract void setListener(@Nullable Callback callback);

    /**
     * No note field is declared. ItemAnnouncementBinding accepts the value and discards it.
     */
    public abstract void setNote(@Nullable String str);

    public abstract void setPosition(@Nullable Integer num);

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
