/*
 * Renders EventEntity items as list rows that show the title, an optional type label chosen by
 * eventFlag and one of two backgrounds chosen by index, supplying the layout, holder creation and
 * per-item binding that CommonStateSupportAdapter requires.
 */
package com.example.recordevent.adapter

import android.view.View
import com.example.recordevent.R
import com.example.recordevent.activity.RecordEventSchedulingActivity
import com.example.recordevent.common.ui.CommonStateSupportAdapter
import com.example.recordevent.model.EventEntity

class PagedListAdapter( context: RecordEventSchedulingActivity)  :
     CommonStateSupportAdapter<EventEntity, RecordEventSchedulingHolder>() {

    internal var context:RecordEventSchedulingActivity

    init {
        this.context=context
    }
    override val layoutResId = R.layout.item_paged_list

    override fun createMyViewHolder(itemView: View): RecordEventSchedulingHolder {
        return RecordEventSchedulingHolder(
            itemView
        )
    }


    override fun bindMyViewHolder(holder: RecordEventSchedulingHolder, position: Int, fileBean: EventEntity) {
        holder.textView.text=fileBean.eventtitle

            // Flags "1" and "2" each get their own label. Any other value clears the text and sets
            // GONE, so the label takes no space in the row.
            if (fileBean.eventFlag == "1") {
                holder.tvType.setVisibility(View.VISIBLE)
                holder.tvType.setText("首因事件")
            } else if (fileBean.eventFlag == "2") {
                holder.tvType.setVisibility(View.VISIBLE)
                holder.tvType.setText("关联事件")
            } else {
                holder.tvType.setText("")
                holder.tvType.setVisibility(View.GONE)
            }

            // Only index 1 gets the alternate background. Any other value is written back to the
            // item as 0 while it is bound, so binding also changes the model.
            if (fileBean.index == 1) {
                holder.rel.setBackgroundResource(R.drawable.schedule_event_bg_1)
            } else {
                fileBean.index=0
                holder.rel.setBackgroundResource(R.drawable.schedule_event_bg)

            }

        }
}
