/*
 * Binds event-scheduling records to chat-style rows, drawing each record on the left or the right
 * and showing text, video, voice or image content according to its messageType. The click handlers
 * read and write state on the owning activity: they stop any current playback through misPlaying
 * and stopPlay, store the tapped row in position, set that record's state to true in files, rebind
 * every row, and pass the record's thumbnailUrl to playing. Each record's state flag then decides
 * whether its voice icon is a still frame or a running frame animation. Video and image taps open
 * their own activities and pass the URL as the "path" extra.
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
import com.example.recordevent.activity.RecordEventSchedulingPhotoActivity
import com.example.recordevent.activity.RecordEventVideoPlayerActivity
import com.example.recordevent.activity.YLSFRecordEventSchedulingActivity
import com.example.recordevent.common.ApplicationHolder
import com.example.recordevent.common.ui.CommonStateSupportAdapter
import com.example.recordevent.common.util.Tools
import com.example.recordevent.model.EventScheduling

class YLSFRecordEventSchedulingAdapter(context: YLSFRecordEventSchedulingActivity) :
    CommonStateSupportAdapter<EventScheduling, RecordEventSchedulingViewHolder>() {
    /**
     * The owning activity, kept so click handlers can reach its playback flag, stopPlay, playing,
     * the shared files list and its position index, and can start other activities from it; set
     * once in init.
     */
    internal var context: YLSFRecordEventSchedulingActivity
    override val layoutResId = R.layout.item_record_event_schedule

    override fun createMyViewHolder(itemView: View): RecordEventSchedulingViewHolder {
        return RecordEventSchedulingViewHolder(itemView)
    }

    /**
     * Views are recycled, so every branch sets the visibility of all four content views and
     * replaces the click listener; each listener captures the fileBean and position of this bind.
     */
    override fun bindMyViewHolder(
        holder: RecordEventSchedulingViewHolder,
        position: Int,
        fileBean: EventScheduling
    ) {
        // Any position other than exactly "right", including null or empty, takes the left layout,
        // so the later branch runs only for "right".
        if (fileBean.position.isNullOrEmpty() || fileBean.position != "right") {
            //默认为left
            holder.linerRight.visibility = View.GONE
            holder.linerLeft.visibility = View.VISIBLE
            //时间
            var lenght = fileBean.addTime.length
            if (lenght > 0) {
                holder.tvTime.text = Tools.getHHMM(fileBean.addTime)
            } else {
                holder.tvTime.text = fileBean.addTime //时间
            }
            holder.tvName.text = fileBean.realName //姓名
            //判断审核类型
            if (!fileBean.deptType.isNullOrEmpty()) {
                // Only these three values set an icon; any other value, or a null or empty
                // deptType, sets no image here.
                when (fileBean.deptType) {
                    "jj_type" -> {
                        holder.ivImage.setImageResource(R.drawable.jj_type)
                    }
                    "lz_type" -> {
                        holder.ivImage.setImageResource(R.drawable.lz_type)
                    }
                    "dn_type" -> {
                        holder.ivImage.setImageResource(R.drawable.dn_type)
                    }
                }
            }
            // A null messageType is shown as text, like "16".
            if (fileBean.messageType == "16" || fileBean.messageType == null) {//文本
                holder.tvText.visibility = View.VISIBLE
                holder.ivPhoto.visibility = View.GONE
                holder.linAudio.visibility = View.GONE
                holder.reVideo.visibility = View.GONE
                holder.tvText.text = fileBean.messageContent
            } else if (fileBean.messageType == "12") {//视频
                holder.tvText.visibility = View.GONE
                holder.ivPhoto.visibility = View.GONE
                holder.linAudio.visibility = View.GONE
                holder.reVideo.visibility = View.VISIBLE
                // Glide is tied to the application rather than the row, and a null thumbnailUrl is
                // replaced by an empty string before loading.
                Glide.with(ApplicationHolder.application)
                    .load(if (fileBean.thumbnailUrl == null) "" else fileBean.thumbnailUrl)
                    .apply(
                        RequestOptions().placeholder(R.drawable.video_default_img)
                    ).into(holder.ivVideo)
                //视频点击事件
                holder.ivVideo.setOnClickListener {
                    // Any audio that is playing is stopped before the video player opens; unlike
                    // the right-hand video handler, this one does not reset the playing record's
                    // state flag.
                    if (context.misPlaying) {
                        context.stopPlay()
                    }
                    val intent = Intent(
                        context,
                        RecordEventVideoPlayerActivity::class.java
                    )
                    intent.putExtra("path", fileBean.thumbnailUrl)
                    context.startActivity(intent)
                }
            } else if (fileBean.messageType == "13") {//语音
                holder.tvText.visibility = View.GONE
                holder.ivPhoto.visibility = View.GONE
                holder.linAudio.visibility = View.VISIBLE
                holder.reVideo.visibility = View.GONE

                //判断有无音频文字翻译
                if (fileBean.speechTranslation.isNullOrEmpty()) {
                    holder.tvAudioText.visibility = View.GONE
                } else {
                    holder.tvAudioText.visibility = View.VISIBLE
                    holder.tvAudioText.text = fileBean.speechTranslation
                }
                //播放状态
                if (!fileBean.state) {
                    holder.ivAudio.setImageResource(R.drawable.schedule_audio_playing3)
                } else {
                    holder.ivAudio.setImageResource(R.drawable.schedule_play_voice)
                    // The cast relies on schedule_play_voice inflating to an AnimationDrawable;
                    // start is called again on every rebind while state stays true.
                    val animationDrawable = holder.ivAudio.drawable as AnimationDrawable
                    // 启动帧动画
                    animationDrawable.start()
                }

                //语音播放
                holder.linAudio.setOnClickListener {
                    if (context.misPlaying) {
                        context.stopPlay()
                    }
                    // The order matters: stop the old playback, record the new index, mark that
                    // record playing, rebind all rows so its icon animates, and only then start
                    // playback of its URL.
                    context.position = position
                    context.files[context.position].state = true
                    // A full rebind is used because another row's icon may also need to change,
                    // since that record stopped playing.
                    notifyDataSetChanged()
                    //抽离播放
                    context.playing(context.files[context.position].thumbnailUrl)
                }
            } else if (fileBean.messageType == "14") {//图片
                holder.tvText.visibility = View.GONE
                holder.ivPhoto.visibility = View.VISIBLE
                holder.linAudio.visibility = View.GONE
                holder.reVideo.visibility = View.GONE

                //加载图片
                Glide.with(ApplicationHolder.application)
                    .load(fileBean.thumbnailUrl)
                    .apply(
                        RequestOptions().placeholder(R.drawable.video_default_img)
                    ).into(holder.ivPhoto)
                //图片点击事件
                holder.ivPhoto.setOnClickListener {
                    if (context.misPlaying) {
                        context.stopPlay()
                    }
                    // The image viewer gets the URL, the fixed type "server" and the record's
                    // mediaName.
                    val intent = Intent(context, RecordEventSchedulingPhotoActivity::class.java)
                    intent.putExtra("path", fileBean.thumbnailUrl)
                    intent.putExtra("type", "server")
                    intent.putExtra("fileName", fileBean.mediaName)
                    context.startActivity(intent)
                }
            } else {
                // For an unknown messageType all four content views are hidden, so only time, name
                // and icon remain.
                holder.tvText.visibility = View.GONE
                holder.ivPhoto.visibility = View.GONE
                holder.linAudio.visibility = View.GONE
                holder.reVideo.visibility = View.GONE
            }
        } else if (fileBean.position.isNullOrEmpty() || fileBean.position == "right") {
            //右侧消息
            holder.linerRight.visibility = View.VISIBLE
            holder.linerLeft.visibility = View.GONE

            //时间
            var lenght = fileBean.addTime.length
            if (lenght > 0) {
                holder.tvRightTime.text = Tools.getHHMM(fileBean.addTime)
            } else {
                holder.tvRightTime.text = fileBean.addTime
            }
            holder.tvRightName.text = fileBean.realName //姓名

            //判断审核类型
            if (!fileBean.deptType.isNullOrEmpty()) {
                when (fileBean.deptType) {
                    "jj_type" -> {
                        holder.ivRightImage.setImageResource(R.drawable.jj_type)
                    }
                    "lz_type" -> {
                        holder.ivRightImage.setImageResource(R.drawable.lz_type)
                    }
                    "dn_type" -> {
                        holder.ivRightImage.setImageResource(R.drawable.dn_type)
                    }
                }
            }
            // This when has no else branch, so an unknown messageType leaves the four content
            // views as this recycled holder last had them.
            when (fileBean.messageType) {
                "16", null -> { // 文本
                    holder.tvRightText.visibility = View.VISIBLE
                    holder.linRightAudio.visibility = View.GONE
                    holder.ivRightPhoto.visibility = View.GONE
                    holder.reRightVideo.visibility = View.GONE

                    //追加节点状态
                    var messageContent: SpannableString
                    // A title containing "节点" gives "节点：" + content, so "节点" starts at index 0
                    // and, when nodeStatusCn is non-empty, the whole text is colored.
                    if (fileBean.messageTitle != null && fileBean.messageTitle.contains("节点")) {//节点消息
                        var str = "节点："
                        var subStr: String? = fileBean.messageContent
                        str += subStr
                        messageContent = SpannableString(str)
                    } else {
                        // Without nodeStatusCn the content is shown as plain text, and a null
                        // content becomes an empty string.
                        if (fileBean.nodeStatusCn.isNullOrEmpty()) {
                            messageContent =
                                if (fileBean.messageContent != null) SpannableString(fileBean.messageContent) else SpannableString(
                                    ""
                                )
                        } else {
                            // Example: content "A" and nodeStatusCn "B" give "A\n节点：B". "节点" is
                            // found at index 2, so only the last four characters are colored.
                            var str = ""
                            if (fileBean.messageContent != null) str =
                                fileBean.messageContent + "\n"
                            str = str + "节点：" + fileBean.nodeStatusCn

                            messageContent = SpannableString(str)
                        }
                    }
                    //判断审核类型
                    if (!fileBean.nodeStatusCn.isNullOrEmpty()) {
                        // The deptType "jj_type" gets one color and every other deptType gets
                        // another; in both cases the color runs from the first "节点" to the end of
                        // the text.
                        if (!fileBean.deptType.isNullOrEmpty() && fileBean.deptType == "jj_type") {
                            messageContent.setSpan(
                                ForegroundColorSpan(Color.parseColor("#00D3E7")),
                                messageContent.indexOf("节点"),
                                messageContent.length,
                                0
                            )
                        } else {
                            messageContent.setSpan(
                                ForegroundColorSpan(Color.parseColor("#f79709")),
                                messageContent.indexOf("节点"),
                                messageContent.length,
                                0
                            )
                        }
                    }
                    holder.tvRightText.text = messageContent
                }
                "12" -> { // 视频
                    holder.tvRightText.visibility = View.GONE
                    holder.linRightAudio.visibility = View.GONE
                    holder.ivRightPhoto.visibility = View.GONE
                    holder.reRightVideo.visibility = View.VISIBLE
                    Glide.with(ApplicationHolder.application)
                        .load(if (fileBean.thumbnailUrl == null) "" else fileBean.thumbnailUrl)
                        .apply(
                            RequestOptions().placeholder(R.drawable.video_default_img)
                        ).into(holder.ivRightVideo)
                    //视频点击事件
                    holder.ivRightVideo.setOnClickListener {
                        if (context.misPlaying) {
                            context.stopPlay()
                            // Only while audio is playing, the record at the activity's position
                            // has its state cleared and all rows are rebound, so its voice
                            // animation stops before the video opens.
                            context.files[context.position].state = false
                            notifyDataSetChanged()
                        }
                        val intent = Intent(context, RecordEventVideoPlayerActivity::class.java)
                        intent.putExtra("path", fileBean.thumbnailUrl)
                        context.startActivity(intent)
                    }
                }
                "13" -> { // 语音
                    holder.tvRightText.visibility = View.GONE
                    holder.linRightAudio.visibility = View.VISIBLE
                    holder.ivRightPhoto.visibility = View.GONE
                    holder.reRightVideo.visibility = View.GONE

                    //判断有无音频文字翻译
                    if (fileBean.speechTranslation.isNullOrEmpty()) {
                        holder.tvRightAudioText.visibility = View.GONE
                    } else {
                        holder.tvRightAudioText.visibility = View.VISIBLE
                        holder.tvRightAudioText.text = fileBean.speechTranslation
                    }
                    //播放状态
                    if (!fileBean.state) {
                        holder.ivRightAudio.setImageResource(R.drawable.schedule_audio_playing_right3)
                    } else {
                        holder.ivRightAudio.setImageResource(R.drawable.schedule_play_voice_right)
                        // The same AnimationDrawable precondition as on the left applies to
                        // schedule_play_voice_right.
                        val animationDrawable = holder.ivRightAudio.drawable as AnimationDrawable
                        // 启动帧动画
                        animationDrawable.start()
                    }
                    //语音播放
                    holder.linRightAudio.setOnClickListener {
                        if (context.misPlaying) {
                            context.stopPlay()
                        }
                        // This follows the same stop, record index, mark, rebind and play sequence
                        // as the left voice handler, so both sides share the activity's single
                        // playback slot.
                        context.position = position
                        context.files[context.position].state = true
                        notifyDataSetChanged()
                        //抽离播放
                        context.playing(context.files[context.position].thumbnailUrl)
                    }
                }
                "14" -> { // 图片
                    holder.tvRightText.visibility = View.GONE
                    holder.linRightAudio.visibility = View.GONE
                    holder.ivRightPhoto.visibility = View.VISIBLE
                    holder.reRightVideo.visibility = View.GONE
                    // The URL is held in a local variable, and the same value is both loaded into
                    // the thumbnail and passed to the image viewer on tap.
                    var url = fileBean.thumbnailUrl
                    //加载图片
                    Glide.with(ApplicationHolder.application)
                        .load(url)
                        .apply(
                            RequestOptions().placeholder(R.drawable.video_default_img)
                        ).into(holder.ivRightPhoto)
                    holder.ivRightPhoto.setOnClickListener {
                        if (context.misPlaying) {
                            context.stopPlay()
                        }
                        val intent =
                            Intent(context, RecordEventSchedulingPhotoActivity::class.java)
                        intent.putExtra("path", url)
                        intent.putExtra("type", "server")
                        intent.putExtra("fileName", fileBean.mediaName)
                        context.startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Assigns the constructor's activity to the field before any binding can use it.
     */
    init {
        this.context = context
    }
}
