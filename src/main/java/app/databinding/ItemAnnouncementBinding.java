/*
 * Concrete AnnouncementItemBinding that fills one announcement row from an AnnouncementList and
 * forwards row clicks. Setters store their value, set a bit in dirtyFlags (0x1 position, 0x2
 * listener, 0x4 announcement) and request a rebind. executeBindings reads the announcement's
 * fields, turns its flags into visibilities and a date background, and writes them to the views.
 * invalidateAll sets 0x10, which triggers those updates and is the only bit that attaches the
 * click listener, so attachment happens on the constructor's full pass. Position and listener are
 * read at click time, not bound to views.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.pelrania.BR;
import com.pelrania.R;
import com.pelrania.generated.callback.OnClickListener;
import com.pelrania.model.AnnouncementResponse;

import app.common.util.CoreUtils;
import app.core.listener.Callback;

/**
 * Binding for one announcement row. It also handles clicks on clickableLayout through
 * OnClickListener with source id 1.
 */
public class ItemAnnouncementBinding extends AnnouncementItemBinding implements OnClickListener.Listener {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 12 to 17 are found by these ids; slots 0 to 11 are filled by mapBindings without
        // an entry here. The total of 18 must match the size passed in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_download, 12);
        sViewsWithIds.put(R.id.tv_important, 13);
        sViewsWithIds.put(R.id.tv_see_more, 14);
        sViewsWithIds.put(R.id.tvIndex, 15);
        sViewsWithIds.put(R.id.iv_play_pause, 16);
        sViewsWithIds.put(R.id.sb_progress, 17);
    }

    /**
     * Starts at -1, so the row counts as pending until the constructor's invalidateAll overwrites
     * it with 0x10.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final CardView card;
    @NonNull
    public final RelativeLayout audioLayout;
    @NonNull
    public final AppCompatImageView videoIcon;
    @NonNull
    public final AppCompatTextView dateText;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView authorText;
    @NonNull
    public final AppCompatTextView subtitleText;
    /**
     * Built once in the constructor with source id 1, and the same object is attached on every
     * full pass.
     */
    @Nullable
    public final android.view.View.OnClickListener clickListener;

    public ItemAnnouncementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    // The view array is mapped once and shared with the super constructor
    private ItemAnnouncementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positional mapping: slot 3 becomes thumbnail, 16 playPauseButton, 10 clickableLayout, 2
        // mediaLayout, 17 progressBar, 9 descriptionText, 13 importantText, 14 seeMoreText and 1
        // videoPlayer. Slots 12 and 15 go to the ivDownload and tvIndex parameters.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[12],
                (AppCompatImageView) bindings[16], (LinearLayout) bindings[10], (RelativeLayout) bindings[2],
                (AppCompatSeekBar) bindings[17], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[13],
                (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[14], (YouTubePlayerView) bindings[1]);
        this.thumbnail.setTag(null);
        this.clickableLayout.setTag(null);
        this.card = (androidx.cardview.widget.CardView) bindings[0];
        this.card.setTag(null);
        this.audioLayout = (android.widget.RelativeLayout) bindings[11];
        this.audioLayout.setTag(null);
        this.videoIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.videoIcon.setTag(null);
        this.dateText = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.dateText.setTag(null);
        this.titleText = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.titleText.setTag(null);
        this.authorText = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.authorText.setTag(null);
        this.subtitleText = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.subtitleText.setTag(null);
        this.mediaLayout.setTag(null);
        this.descriptionText.setTag(null);
        this.videoPlayer.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll, so the field already holds the listener when a binding
        // pass attaches it to clickableLayout.
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter called during this pass marks
        // the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String announcementDiscription = null;
        java.lang.String announcementPublishingStartDate = null;
        java.lang.String announcementTitle = null;
        boolean announcementYoutubeLink;
        boolean announcementVideo;
        java.lang.String announcementAnnouncementBy = null;
        java.lang.String announcementDocsAudioVideoPath = null;
        java.lang.String announcementSubTitle = null;
        boolean announcementUnread;
        boolean announcementImageVideo;
        boolean announcementAudio;
        int videoVisibility = 0;
        int audioLayoutVisibility = 0;
        Drawable dateTextBackground = null;
        int mediaLayoutVisibility = 0;
        int youtubePlayerVisibility = 0;
        AnnouncementResponse.AnnouncementList announcement = this.announcement;

        // 0x14 means the announcement changed or a full invalidate. Position (0x1) and listener
        // (0x2) are in no mask here, because the click callback reads them directly.
        if ((dirtyFlags & 0x14L) != 0) {
            if (announcement != null) {
                // read announcement.discription
                announcementDiscription = announcement.getDiscription();
                // read announcement.publishing_start_date
                announcementPublishingStartDate = announcement.getPublishing_start_date();
                // read announcement.title
                announcementTitle = announcement.getTitle();
                // read announcement.youtubeLink
                announcementYoutubeLink = announcement.isYoutubeLink();
                // read announcement.video
                announcementVideo = announcement.isVideo();
                // read announcement.announcementBy
                announcementAnnouncementBy = announcement.getAnnouncementBy();
                // read announcement.docs_audio_video_path
                announcementDocsAudioVideoPath = announcement.getDocs_audio_video_path();
                // read announcement.sub_title
                announcementSubTitle = announcement.getSub_title();
                // read announcement.is_read
                int announcementIsRead = announcement.is_read();
                // Only 0 counts as unread; any other value, such as 1 or 2, counts as read and
                // picks the grey background.
                announcementUnread = (announcementIsRead) == 0;
                // read announcement.imageVideo
                announcementImageVideo = announcement.isImageVideo();
                // read announcement.audio
                announcementAudio = announcement.isAudio();
            } else {
                // With no announcement all texts are null and every media flag is false, so each
                // media view becomes GONE. Unread is true, so the date gets the unread background.
                announcementDiscription = null;
                announcementPublishingStartDate = null;
                announcementTitle = null;
                announcementYoutubeLink = false;
                announcementVideo = false;
                announcementAnnouncementBy = null;
                announcementDocsAudioVideoPath = null;
                announcementSubTitle = null;
                announcementUnread = true;
                announcementImageVideo = false;
                announcementAudio = false;
            }
            // Repeats the outer 0x14 test, so it always passes here. The bits go only into the
            // local copy: 0x100 or 0x80 for the YouTube flag, 0x1000 or 0x800 for video, 0x4000 or
            // 0x2000 for image or video, 0x40 or 0x20 for audio, and 0x400 or 0x200 for unread.
            if ((dirtyFlags & 0x14L) != 0) {
                if (announcementYoutubeLink) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if (announcementVideo) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if (announcementImageVideo) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if (announcementAudio) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            // Each media flag maps to VISIBLE or GONE, never INVISIBLE, so hidden views take no
            // space. For example, an item whose only true flag is audio shows audioLayout and
            // hides videoPlayer, videoIcon and mediaLayout.
            youtubePlayerVisibility = (announcementYoutubeLink) ? View.VISIBLE : View.GONE;
            videoVisibility = (announcementVideo) ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x14L) != 0) {
                if (announcementUnread) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }

            mediaLayoutVisibility = (announcementImageVideo) ? View.VISIBLE : View.GONE;
            audioLayoutVisibility = (announcementAudio) ? View.VISIBLE : View.GONE;
            // unread announcements get the yellow date background, read ones the grey one
            dateTextBackground = this.dateText.getContext().getDrawable((announcementUnread) ? R.drawable.yellow_rounded_date_shape : R.drawable.grey_rounded_date_shape);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // loadMediaPreview receives the path even when it is null, as it is with no
            // announcement; the thumbnail is reloaded on every announcement change.
            CoreUtils.loadMediaPreview(this.thumbnail, announcementDocsAudioVideoPath);
            this.audioLayout.setVisibility(audioLayoutVisibility);
            this.videoIcon.setVisibility(videoVisibility);
            this.dateText.setBackground(dateTextBackground);
            TextViewBindingAdapter.setText(this.dateText, announcementPublishingStartDate);
            TextViewBindingAdapter.setText(this.titleText, announcementTitle);
            TextViewBindingAdapter.setText(this.authorText, announcementAnnouncementBy);
            TextViewBindingAdapter.setText(this.subtitleText, announcementSubTitle);
            this.mediaLayout.setVisibility(mediaLayoutVisibility);
            TextViewBindingAdapter.setText(this.descriptionText, announcementDiscription);
            this.videoPlayer.setVisibility(youtubePlayerVisibility);
        }
        // Only a full invalidate (0x10) attaches the listener. Later setAnnouncement calls give
        // 0x4 and skip this, and the same listener object stays attached.
        if ((dirtyFlags & 0x10L) != 0) {
            this.clickableLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Fields are read at click time, so the latest position, listener and announcement set on
        // this binding are used even if no binding pass has run since.
        Integer position = this.position;
        Callback listener = this.listener;
        AnnouncementResponse.AnnouncementList announcement = this.announcement;

        // A null listener drops the click. sourceId is not checked, because clickListener, with id
        // 1, is the only source. Announcement and position may be null and are passed through as
        // they are.
        if (listener != null) {
            listener.onItemClick(announcement, position, callbackArg_0);
        }
    }

    @Override
    public void setListener(@Nullable Callback Listener) {
        this.listener = Listener;
        synchronized (this) {
            // Bit 0x2 is in no executeBindings mask, so no view changes; the rebind only clears
            // the flag, and the new listener is used at the next click.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setNote(@Nullable String Note) {
    }

    @Override
    public void setAnnouncement(@Nullable AnnouncementResponse.AnnouncementList Announcement) {
        this.announcement = Announcement;
        synchronized (this) {
            // 0x4 selects the 0x14 block, so every text, visibility, the background and the
            // thumbnail are recomputed from the new announcement.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.announcement);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        this.position = Position;
        synchronized (this) {
            // Like the listener, position only matters at click time, so bit 0x1 updates no view.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit remains, including position or listener bits that change no view.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites all pending bits with 0x10, which covers both the announcement block and
            // the click listener.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Four ids are accepted, including BR.note. An unknown id returns false, and a wrong type
        // throws ClassCastException at the cast.
        if (BR.announcement == variableId) {
            setAnnouncement((AnnouncementResponse.AnnouncementList) variable);
        }
        else if (BR.listener == variableId) {
            setListener((Callback) variable);
        }
        else if (BR.note == variableId) {
            setNote((String) variable);
        }
        else if (BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
