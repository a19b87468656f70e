package announcement.list

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.base.adapter.BaseBindingAdapter
import app.core.listener.Callback
import app.databinding.AnnouncementItemBinding
import com.pelrania.model.AnnouncementResponse
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback

/**
 * Announcement rows. Taps on "see more", the thumbnail, the audio play/pause button and a started
 * YouTube video are reported to the listener with the row's item and position. The YouTube player
 * of a row cues its video; one audio attachment plays at a time, with its seek bar following it.
 */
class AnnouncementAdapter(
    context: Context,
    private val listener: Callback,
    private val lifecycle: Lifecycle
) : BaseBindingAdapter<AnnouncementResponse.AnnouncementList>(AnnouncementResponse.AnnouncementList.callback) {

    /**
     * The audio player of the row now playing or paused; null when no audio is loaded.
     */
    var player: MediaPlayer? = null

    /**
     * Adapter position of the row whose audio is loaded, or NO_POSITION when none. Seeking and
     * play/pause toggling act only on this row.
     */
    private var playingPosition = RecyclerView.NO_POSITION
    /**
     * Views of that row while they show it. onBindViewHolder moves or clears this as rows are
     * recycled, so progress never lands on another item's row.
     */
    private var playingBinding: AnnouncementItemBinding? = null
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Repeats every 500 ms on the main thread while audio is loaded. Once player is null it
     * returns without posting again, which ends the loop.
     */
    private val progressUpdater = object : Runnable {
        override fun run() {
            val mediaPlayer = player ?: return
            // currentPosition is in milliseconds, the same unit as the max set from duration.
            playingBinding?.progressBar?.progress = mediaPlayer.currentPosition
            handler.postDelayed(this, 500)
        }
    }

    public override fun getItem(position: Int): AnnouncementResponse.AnnouncementList = super.getItem(position)

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewDataBinding {
        return AnnouncementItemBinding.inflate(inflater, parent, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        // The cast holds because createBinding only inflates AnnouncementItemBinding.
        val binding = holder.binding as AnnouncementItemBinding
        // The player view pauses and releases itself with the screen's lifecycle.
        lifecycle.addObserver(binding.videoPlayer)
        // Added once per holder. The position is read when the event comes, so it follows whatever
        // item the recycled row now holds.
        binding.videoPlayer.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                val position = holder.adapterPosition
                // Only the change into PLAYING is reported. NO_POSITION means the row is leaving
                // the list, and the event is dropped.
                if (state == PlayerConstants.PlayerState.PLAYING && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(getItem(position), position, binding.videoPlayer)
                    binding.setAnnouncement(getItem(position))
                }
            }
        })
        // One listener serves three views. Comparing the tapped view with the binding's views
        // picks the extra step taken before the listener is told.
        val reportClick = View.OnClickListener { view ->
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                if (view === binding.seeMoreText) binding.descriptionText.maxLines = Int.MAX_VALUE
                // The audio is started or toggled before the listener sees the tap.
                if (view === binding.playPauseButton) playOrPause(position, binding)
                listener.onItemClick(getItem(position), position, view)
                // The listener may have changed the item (marked read): the row shows it again.
                binding.setAnnouncement(getItem(position))
            }
        }
        binding.seeMoreText.setOnClickListener(reportClick)
        binding.thumbnail.setOnClickListener(reportClick)
        binding.playPauseButton.setOnClickListener(reportClick)
        binding.progressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // fromUser leaves out the updates made by progressUpdater. Bars of other rows
                // never move the player.
                if (fromUser && holder.adapterPosition == playingPosition) player?.seekTo(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as BindingViewHolder).binding as AnnouncementItemBinding
        val item = getItem(position)
        binding.setAnnouncement(item)
        binding.setListener(listener)
        binding.setPosition(position)
        // Only an isImportance of 1 shows the label; any other value hides it.
        binding.importantText.visibility = if (item.isImportance == 1) View.VISIBLE else View.GONE
        // A recycled row shows the audio state of the item it now holds.
        if (position == playingPosition) {
            // The playing item may now sit in a different view, and progress updates follow it
            // here.
            playingBinding = binding
            showPlaying(binding, player?.isPlaying == true)
        } else {
            // This view held the playing item before it was recycled. Dropping it stops updates
            // from reaching it.
            if (playingBinding === binding) playingBinding = null
            showPlaying(binding, false)
            binding.progressBar.progress = 0
        }
        // Cueing loads the video without playing it. A start is reported through onStateChange.
        if (item.isYoutubeLink()) {
            binding.videoPlayer.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
                override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                    youTubePlayer.cueVideo(item.getYoutubeLink(), 0f)
                }
            })
        }
    }

    /**
     * Starts the row's audio, or pauses and resumes it when it is the row already loaded. Any
     * other row's audio is released first.
     */
    private fun playOrPause(position: Int, binding: AnnouncementItemBinding) {
        val mediaPlayer = player
        // Same row with a loaded player: toggle it instead of loading again.
        if (mediaPlayer != null && position == playingPosition) {
            if (mediaPlayer.isPlaying) mediaPlayer.pause() else mediaPlayer.start()
            showPlaying(binding, mediaPlayer.isPlaying)
            return
        }
        // Releasing first keeps a single player and resets the old row's button and bar.
        releasePlayer()
        playingPosition = position
        playingBinding = binding
        // Preparation runs asynchronously. Playback, the seek bar's range and the progress loop
        // start only in the prepared callback.
        player = MediaPlayer().apply {
            setDataSource(getItem(position).docs_audio_video_path)
            setOnPreparedListener {
                // The range is in milliseconds, e.g. a 90 s clip gives 90000.
                playingBinding?.progressBar?.max = it.duration
                it.start()
                playingBinding?.let { row -> showPlaying(row, true) }
                handler.post(progressUpdater)
            }
            // The player is kept after completion, so the next tap on this row goes through the
            // toggle and calls start again.
            setOnCompletionListener {
                playingBinding?.let { row ->
                    showPlaying(row, false)
                    row.progressBar.progress = 0
                }
            }
            prepareAsync()
        }
    }

    /**
     * Stops and frees the audio player and resets the row that used it.
     */
    fun releasePlayer() {
        // The loop is stopped first, so no pending run reads the player being released.
        handler.removeCallbacks(progressUpdater)
        player?.release()
        player = null
        playingBinding?.let {
            showPlaying(it, false)
            it.progressBar.progress = 0
        }
        playingBinding = null
        playingPosition = RecyclerView.NO_POSITION
    }

    /**
     * Only the button's icon changes; callers reset the progress bar.
     */
    private fun showPlaying(binding: AnnouncementItemBinding, playing: Boolean) {
        binding.playPauseButton.setImageResource(
            if (playing) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play
        )
    }
}
