/*
 * Gson model for the announcement list response: data wraps the list of AnnouncementList items.
 * Each item carries its attachment type, media paths and flags, along with helpers that classify
 * the attachment and format its fields. The attachment checks compare attachment_type to fixed
 * labels with exact case, and getYoutubeLink pulls a video id out of a link. The shared DiffUtil
 * callback turns every list update into a full replace.
 */
package com.pelrania.model

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

import com.google.gson.annotations.SerializedName

import java.util.regex.Pattern

class AnnouncementResponse {
    @SerializedName("data")
    var data: Data? = null

    @SerializedName("resultCode")
    var resultCode = 0

    inner class Data(
        @SerializedName("announcementList")
        val announcementList: List<AnnouncementList>
    )

    class AnnouncementList(
        @SerializedName("id")
        val id: Int,

        @SerializedName("is_read")
        var is_read: Int,

        @SerializedName("announcement_type_id")
        val announcement_type_id: Int,

        @SerializedName("announcement_type")
        val announcement_type: String,

        @SerializedName("is_published")
        val is_published: Int,

        @SerializedName("publishing_start_date")
        val publishing_start_date: String,

        @SerializedName("publishing_end_date")
        val publishing_end_date: String,

        @SerializedName("attachment_type_id")
        val attachment_type_id: Int,

        @SerializedName("attachment_type")
        val attachment_type: String,

        @SerializedName("title")
        val title: String,

        @SerializedName("sub_title")
        val sub_title: String,

        @SerializedName("discription")
        val discription: String,

        @SerializedName("docs_audio_video_path")
        val docs_audio_video_path: String,

        @SerializedName("thumbnail_path")
        val thumbnail_path: String,

        @SerializedName("youtube_link")
        val youtube_link: String,

        @SerializedName("announcement_by")
        val announcement_by: String,

        @SerializedName("is_importance")
        val isImportance: Int,

        var localFilePath: String,

        var isDownload: Boolean
    ) {

        // Extracts the video id from the YouTube link, with a fixed id when the link is empty
        fun getYoutubeLink(): String {
            if (youtube_link.isEmpty()) {
                return "1yfAwb_w-pM"
            }
            val regex = "(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*"
            val pattern = Pattern.compile(
                regex
            )
            val matcher = pattern.matcher(youtube_link)
            var id = ""
            // Only the first match is used. A link with none of the known prefixes returns an
            // empty string, not the fixed id.
            if (matcher.find()) id = matcher.group()
            return id
        }

        fun getAnnouncementBy(): String {
            return "by $announcement_by"
        }

        fun isYoutubeLink(): Boolean {
            // ignoreCase = false makes this check and the ones below case-sensitive, so "video"
            // does not count as a video and "youtube link" does not count as a YouTube link.
            return attachment_type.equals("YouTube Link", ignoreCase = false)
        }

        fun isImageVideo(): Boolean {
            return (attachment_type.equals("Image", ignoreCase = false)
                    || attachment_type.equals("Video", ignoreCase = false))
        }

        fun isVideo(): Boolean {
            return attachment_type.equals("Video", ignoreCase = false)
        }

        fun isAudio(): Boolean {
            return attachment_type.equals("Audio", ignoreCase = false)
        }

        // areItemsTheSame returns false for every pair, so DiffUtil treats each update as all old
        // items removed and all new items inserted. Because no pair ever matches as the same item,
        // areContentsTheSame is never consulted.
        companion object {
            var callback: DiffUtil.ItemCallback<AnnouncementList> = object :
                DiffUtil.ItemCallback<AnnouncementList>() {
                override fun areItemsTheSame(
                    oldItem: AnnouncementList,
                    newItem: AnnouncementList
                ): Boolean {
                    return false
                }

                @SuppressLint("DiffUtilEquals")
                override fun areContentsTheSame(
                    oldItem: AnnouncementList,
                    newItem: AnnouncementList
                ): Boolean {
                    return false
                }
            }
        }
    }
}
