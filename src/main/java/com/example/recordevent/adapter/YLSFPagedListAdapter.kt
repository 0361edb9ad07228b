/*
 * Binds EventEntity items to RecordEventSchedulingHolder rows through the hooks of
 * CommonStateSupportAdapter: it names the row layout, wraps each row view in a holder, and fills
 * that holder per position.
 */
package com.example.recordevent.adapter

import android.view.View

import com.example.recordevent.R
import com.example.recordevent.activity.YLSFRecordEventSchedulingActivity
import com.example.recordevent.common.ui.CommonStateSupportAdapter
import com.example.recordevent.model.EventEntity

/**
 * 分页适配器
 *
 */
class YLSFPagedListAdapter constructor(internal var context: YLSFRecordEventSchedulingActivity) : CommonStateSupportAdapter<EventEntity, RecordEventSchedulingHolder>() {

    override val layoutResId: Int = R.layout.item_paged_list

    override fun createMyViewHolder(itemView: View): RecordEventSchedulingHolder {
        return RecordEventSchedulingHolder(itemView)
    }

    override fun bindMyViewHolder(holder: RecordEventSchedulingHolder, position: Int, fileBean: EventEntity) {
        holder.textView.text = fileBean.eventtitle
        // Flag "1" or "2" shows a type label; any other value, null included, hides it.
        val eventFlag = fileBean.eventFlag
        if ("1" == eventFlag) {
            holder.tvType.visibility = View.VISIBLE
            holder.tvType.text = "首因事件"
        } else if ("2" == eventFlag) {
            holder.tvType.visibility = View.VISIBLE
            holder.tvType.text = "关联事件"
        } else {
            // Clearing the text as well as hiding it keeps a reused holder from carrying an
            // earlier row's label.
            holder.tvType.text = ""
            holder.tvType.visibility = View.GONE
        }
        // Index 1 selects the alternate background; any other value is reset to 0 on the entity
        // itself.
        if (fileBean.index == 1) {
            holder.rel.setBackgroundResource(R.drawable.schedule_event_bg_1)
        } else {
            fileBean.index = 0
            holder.rel.setBackgroundResource(R.drawable.schedule_event_bg)
        }
    }
}
