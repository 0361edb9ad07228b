/*
 * Holds references to every view in one list row, each looked up once when the holder is built so
 * binding code can set views without searching again. The row has two mirrored groups, left and
 * right, each with a name, time, text, a type image, an audio block, a photo and a video block.
 * Every property is declared non-null, so the inflated layout must contain each id listed here.
 */
package com.example.recordevent.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.recordevent.R

class RecordEventSchedulingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val linerLeft: RelativeLayout = itemView.findViewById(R.id.liner_left)
    val tvName: TextView = itemView.findViewById(R.id.tv_name)
    val tvTime: TextView = itemView.findViewById(R.id.tv_time)
    val tvText: TextView = itemView.findViewById(R.id.tv_text)
    val ivImage: ImageView = itemView.findViewById(R.id.iv_type_image)
    /**
     * The left audio block keeps its container, icon and caption separately, so each can be shown
     * or filled on its own.
     */
    val linAudio: LinearLayout = itemView.findViewById(R.id.lin_audio)
    val ivAudio: ImageView = itemView.findViewById(R.id.iv_audio)
    val tvAudioText: TextView = itemView.findViewById(R.id.tv_audio_text)
    val ivPhoto: ImageView = itemView.findViewById(R.id.iv_photo)
    val reVideo: RelativeLayout = itemView.findViewById(R.id.re_video)
    val ivVideo: ImageView = itemView.findViewById(R.id.iv_video)
    //右边的
    val linerRight: RelativeLayout = itemView.findViewById(R.id.liner_right)
    /**
     * The fields from here down repeat the left group's kinds of views for the right side.
     */
    val tvRightText: TextView = itemView.findViewById(R.id.tv_right_text)
    val tvRightTime: TextView = itemView.findViewById(R.id.tv_right_time)
    val ivRightImage: ImageView = itemView.findViewById(R.id.iv_right_image)
    val tvRightName: TextView = itemView.findViewById(R.id.tv_right_name)
    val linRightAudio: LinearLayout = itemView.findViewById(R.id.lin_right_audio)
    val tvRightAudioText: TextView = itemView.findViewById(R.id.tv_right_audio_text)
    val ivRightAudio: ImageView = itemView.findViewById(R.id.iv_right_audio)
    val ivRightPhoto: ImageView = itemView.findViewById(R.id.iv_right_photo)
    val reRightVideo: RelativeLayout = itemView.findViewById(R.id.re_right_video)
    val ivRightVideo: ImageView = itemView.findViewById(R.id.iv_right_video)
}
