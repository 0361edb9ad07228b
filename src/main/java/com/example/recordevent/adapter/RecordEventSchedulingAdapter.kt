/*
 * Renders a chat-like timeline of EventScheduling messages, putting each row in a right or left
 * column by its position field and then showing the text, photo, audio or video view that its
 * messageType code selects. Both columns follow the same scheme: a timestamp and sender name, a
 * type icon, and one content view made visible while the others are hidden. Photo and video taps
 * open viewer activities. Audio taps drive the owning activity's shared playback members
 * (misPlaying, position, files, stopPlay, playing) and then redraw the list so the playing row
 * animates.
 */
package com.example.recordevent.adapter

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.example.recordevent.R
import com.example.recordevent.activity.RecordEventSchedulingActivity
import com.example.recordevent.activity.RecordEventSchedulingPhotoActivity
import com.example.recordevent.activity.RecordEventVideoPlayerActivity
import com.example.recordevent.common.ApplicationHolder
import com.example.recordevent.common.ui.CommonStateSupportAdapter
import com.example.recordevent.common.util.Tools
import com.example.recordevent.model.EventScheduling

class RecordEventSchedulingAdapter(context: RecordEventSchedulingActivity) :
    CommonStateSupportAdapter<EventScheduling, RecordEventSchedulingViewHolder>() {
    /**
     * The owning activity, used to start viewer activities and to reach its playback members. The
     * click handlers index its files list with this adapter's position, so that list is expected
     * to match this adapter's items index for index.
     */
    internal var context: RecordEventSchedulingActivity

    init {
        this.context=context
    }

    override val layoutResId = R.layout.item_record_event_schedule

    override fun createMyViewHolder(itemView: View): RecordEventSchedulingViewHolder {
        return RecordEventSchedulingViewHolder(
            itemView
        )
    }

    /**
     * Each type branch below sets the visibility of every content view in its column. Holders are
     * recycled, and a view left visible by an earlier item would otherwise show through.
     */
    override fun bindMyViewHolder(holder: RecordEventSchedulingViewHolder, position: Int, fileBean: EventScheduling) {

        // Only the exact value "right" selects the right column. Null, empty or any other value
        // falls through to the left column, and the unused column is set to GONE.
        if(!fileBean.position.isNullOrEmpty()&&(fileBean.position=="right")){
            holder.linerRight.setVisibility(View.VISIBLE)
            holder.linerLeft.setVisibility(View.GONE)
            // A non-empty addTime is formatted by Tools.getHHMM. An empty one is shown as it is,
            // so getHHMM is only called with non-empty input.
            if(fileBean.addTime.length>0){
                holder.tvRightTime.text=Tools.getHHMM(fileBean.addTime)
            }else{
                holder.tvRightTime.text=fileBean.addTime
            }

            holder.tvRightName.text=fileBean.realName

            when (fileBean.messageType) {
                // a missing message type is shown as text
                "16", null -> {
                    holder.tvRightText.setVisibility(View.VISIBLE)
                    holder.linRightAudio.setVisibility(View.GONE)
                    holder.ivRightPhoto.setVisibility(View.GONE)
                    holder.reRightVideo.setVisibility(View.GONE)
                    holder.ivRightImage.setImageResource(R.drawable.schedule_list_text)

                    val content: String
                    // The node marker reaches the text in two ways. If messageTitle contains it,
                    // the content is prefixed with the marker. Otherwise a non-empty nodeStatusCn
                    // is appended on its own line after any content. For example, content "abc"
                    // with a status gives "abc", a newline, then the marker and the status; a null
                    // content gives only the marker and the status.
                    if (fileBean.messageTitle?.contains("节点") == true) {

                        content = "节点：" + fileBean.messageContent
                    } else {
                        content = if (fileBean.nodeStatusCn.isNullOrEmpty()) {
                            fileBean.messageContent ?: ""
                        } else {
                            (if (fileBean.messageContent == null) "" else fileBean.messageContent + "\n") +
                                    "节点：" + fileBean.nodeStatusCn
                        }
                    }
                    val s1 = SpannableString(content)
                    // The coloured span runs from the first occurrence of the marker to the end of
                    // the text. Whenever nodeStatusCn is non-empty, both branches above put the
                    // marker into the string, so indexOf finds it. If messageContent itself
                    // contains the marker, the colouring starts at that earlier point.
                    if (!fileBean.nodeStatusCn.isNullOrEmpty()) {
                        val color = Color.parseColor("#f79709")
                        s1.setSpan(
                            ForegroundColorSpan(color),
                            s1.indexOf("节点"),
                            s1.length,
                            0
                        )
                    }

                    holder.tvRightText.setText(s1)
                }
                "14" -> {
                    holder.tvRightText.setVisibility(View.GONE)
                    holder.linRightAudio.setVisibility(View.GONE)
                    holder.ivRightPhoto.setVisibility(View.VISIBLE)
                    holder.reRightVideo.setVisibility(View.GONE)
                    holder.ivRightImage.setImageResource(R.drawable.schedule_list_photo)
                    // The URL is held in a local so the click handler opens the same thumbnailUrl
                    // that was loaded into the view.
                    val url=fileBean.thumbnailUrl
                    // Glide is given the application rather than the activity, so the load follows
                    // the application's lifetime. The placeholder shows until the image arrives,
                    // and a later load into the same recycled view replaces this one.
                    Glide.with(ApplicationHolder.application)
                        .load(url)
                        .apply(
                            RequestOptions().placeholder(
                                R.drawable.video_default_img
                            )
                        )
                        .into(holder.ivRightPhoto)

                    // Running audio is stopped before the viewer opens. The photo activity
                    // receives the URL as path, the fixed tag server as type, and mediaName as
                    // fileName.
                    holder.ivRightPhoto.setOnClickListener {
                        if (context.misPlaying) {
                            context.stopPlay()
                        }
                        //查看图片
                        val intent = Intent(context, RecordEventSchedulingPhotoActivity::class.java)
                        intent.putExtra("path", url)
                        intent.putExtra("type", "server")
                        intent.putExtra("fileName", fileBean.mediaName)
                        context.startActivity(intent)
                    }
                }
                "13" -> {
                    holder.tvRightText.setVisibility(View.GONE)
                    holder.linRightAudio.setVisibility(View.VISIBLE)
                    holder.ivRightPhoto.setVisibility(View.GONE)
                    holder.reRightVideo.setVisibility(View.GONE)

                    // The transcription line appears only when speechTranslation is non-empty.
                    if (fileBean.speechTranslation.isNullOrEmpty()) {
                        holder.tvRightAudioText.setVisibility(View.GONE)
                    } else {
                        holder.tvRightAudioText.setVisibility(View.VISIBLE)
                        holder.tvRightAudioText.setText(fileBean.speechTranslation)
                    }

                    holder.ivRightImage.setImageResource(R.drawable.schedule_list_audio)
                    // state marks the item that is playing. When it is false, a static frame is
                    // shown. When it is true, an animated drawable is loaded and started, and the
                    // cast requires that drawable resource to be an AnimationDrawable.
                    if (!fileBean.state) {
                        holder.ivRightAudio.setImageResource(R.drawable.schedule_audio_playing_right3)
                    } else {
                        holder.ivRightAudio.setImageResource(R.drawable.schedule_play_voice_right)
                        val frameAnim = holder.ivRightAudio.drawable as AnimationDrawable
                        frameAnim.start()
                    }

                    // A tap stops any current playback and stores this row's bound position in the
                    // activity. It then marks that file as playing, redraws the list so the row
                    // picks up its animated drawable, and plays the URL stored in thumbnailUrl.
                    holder.linRightAudio.setOnClickListener {
                        if (context.misPlaying) {
                            context.stopPlay()
                        }
                        this@RecordEventSchedulingAdapter.context.position = position
                        context.files[this@RecordEventSchedulingAdapter.context.position].state = true
                        // notifyDataSetChanged rebinds every visible row, which is what turns the
                        // newly marked item's static frame into the running animation.
                        notifyDataSetChanged()
                        context.playing(context.files[this@RecordEventSchedulingAdapter.context.position].thumbnailUrl)
                    }
                }
                "12" -> {

                    holder.tvRightText.setVisibility(View.GONE)
                    holder.linRightAudio.setVisibility(View.GONE)
                    holder.ivRightPhoto.setVisibility(View.GONE)
                    holder.reRightVideo.setVisibility(View.VISIBLE)
                    holder.ivRightImage.setImageResource(R.drawable.schedule_list_video)

                    // The video row shows an image loaded from thumbnailUrl. The same URL is
                    // passed to the player activity as path when the row is tapped.
                    Glide.with(ApplicationHolder.application)
                        .load(fileBean.thumbnailUrl?:"")
                        .apply(
                            RequestOptions().placeholder(
                                R.drawable.video_default_img
                            )
                        )
                        .into(holder.ivRightVideo)

                    // If audio is playing, it is stopped and the item at the activity's stored
                    // position is set back to not playing. The list is then redrawn so that row's
                    // animation stops before the player opens.
                    holder.ivRightVideo.setOnClickListener {
                        if (context.misPlaying) {
                            context.stopPlay()
                            context.files[context.position].state = false
                            notifyDataSetChanged()
                        }
                        //播放视频
                        val intent = Intent(context, RecordEventVideoPlayerActivity::class.java)
                        intent.putExtra("path", fileBean.thumbnailUrl)
                        context.startActivity(intent)
                    }
                }
            }



        }else{
            // The left column repeats the right column's scheme with its own views. Its text
            // branch shows messageContent plainly, without the node marker or colouring.
            holder.linerRight.setVisibility(View.GONE)
            holder.linerLeft.setVisibility(View.VISIBLE)
            if(fileBean.addTime.length>0){
                holder.tvTime.text=Tools.getHHMM(fileBean.addTime)
            }else{
                holder.tvTime.text=fileBean.addTime
            }

            holder.tvName.text=fileBean.realName
            // A null messageType is treated as text here as well, the same as in the right column.
            if (fileBean.messageType == "16" || fileBean.messageType == null) {
                holder.tvText.setVisibility(View.VISIBLE)
                holder.ivPhoto.setVisibility(View.GONE)
                holder.linAudio.setVisibility(View.GONE)
                holder.reVideo.setVisibility(View.GONE)
                holder.ivImage.setImageResource(R.drawable.schedule_list_text)
                holder.tvText.setText(fileBean.messageContent)

            } else if (fileBean.messageType == "12") {

                holder.tvText.setVisibility(View.GONE)
                holder.ivPhoto.setVisibility(View.GONE)
                holder.linAudio.setVisibility(View.GONE)
                holder.reVideo.setVisibility(View.VISIBLE)
                holder.ivImage.setImageResource(R.drawable.schedule_list_video)
                Glide.with(ApplicationHolder.application)
                    .load(fileBean.thumbnailUrl?:"")
                    .apply(
                        RequestOptions().placeholder(
                            R.drawable.video_default_img
                        )
                    )
                    .into(holder.ivVideo)
                // Any running audio is stopped, then the player opens with thumbnailUrl as path.
                holder.ivVideo.setOnClickListener {
                    if (context.misPlaying) {
                        context.stopPlay()
                    }
                    //播放视频
                    val intent = Intent(context, RecordEventVideoPlayerActivity::class.java)
                    intent.putExtra("path", fileBean.thumbnailUrl)
                    context.startActivity(intent)
                }


            } else if (fileBean.messageType == "13") {

                holder.tvText.setVisibility(View.GONE)
                holder.ivPhoto.setVisibility(View.GONE)
                holder.linAudio.setVisibility(View.VISIBLE)
                holder.reVideo.setVisibility(View.GONE)

                if (fileBean.speechTranslation.isNullOrEmpty()) {
                    holder.tvAudioText.setVisibility(View.GONE)
                } else {
                    holder.tvAudioText.setVisibility(View.VISIBLE)
                    holder.tvAudioText.setText(fileBean.speechTranslation)
                }

                holder.ivImage.setImageResource(R.drawable.schedule_list_audio)
                if (!fileBean.state) {
                    holder.ivAudio.setImageResource(R.drawable.schedule_audio_playing3)
                } else {
                    holder.ivAudio.setImageResource(R.drawable.schedule_play_voice)
                    val frameAnim = holder.ivAudio.drawable as AnimationDrawable
                    frameAnim.start()
                }

                // This follows the same sequence as the right column: stop playback, store the
                // position, mark the file as playing, redraw the list, then play thumbnailUrl.
                holder.linAudio.setOnClickListener {
                    if (context.misPlaying) {
                        context.stopPlay()
                    }
                    this@RecordEventSchedulingAdapter.context.position = position
                    context.files[this@RecordEventSchedulingAdapter.context.position].state = true
                    notifyDataSetChanged()
                    context.playing(context.files[this@RecordEventSchedulingAdapter.context.position].thumbnailUrl)
                }
            } else if (fileBean.messageType == "14") {
                holder.tvText.setVisibility(View.GONE)
                holder.ivPhoto.setVisibility(View.VISIBLE)
                holder.linAudio.setVisibility(View.GONE)
                holder.reVideo.setVisibility(View.GONE)
                holder.ivImage.setImageResource(R.drawable.schedule_list_photo)

                Glide.with(ApplicationHolder.application)
                    .load(fileBean.thumbnailUrl)
                    .apply(
                        RequestOptions().placeholder(
                            R.drawable.video_default_img
                        )
                    )
                    .into(holder.ivPhoto)

                // Opens the photo viewer with the same extras as the right column: thumbnailUrl as
                // path, server as type and mediaName as fileName.
                holder.ivPhoto.setOnClickListener {
                    if (context.misPlaying) {
                        context.stopPlay()
                    }
                    //查看图片
                    val intent = Intent(context, RecordEventSchedulingPhotoActivity::class.java)
                    intent.putExtra("path", fileBean.thumbnailUrl)
                    intent.putExtra("type", "server")
                    intent.putExtra("fileName", fileBean.mediaName)
                    context.startActivity(intent)
                }

            } else {
                // An unrecognised messageType hides every content view, so the row shows no
                // message body.
                holder.tvText.setVisibility(View.GONE)
                holder.ivPhoto.setVisibility(View.GONE)
                holder.linAudio.setVisibility(View.GONE)
                holder.reVideo.setVisibility(View.GONE)
            }
        }

    }
}
