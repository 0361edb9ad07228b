/*
 * Fills one row of the event list from an EventEntity. It gives CommonStateSupportAdapter the row
 * layout and a holder factory, and bindMyViewHolder sets the title, flag label, location line,
 * pile or place text, start time and status views. Each data-dependent visibility gets a definite
 * value in every branch, so a reused holder never keeps the previous row's state.
 */
package com.example.recordevent.fragment

import android.view.View
import com.example.recordevent.R
import com.example.recordevent.common.setVisible
import com.example.recordevent.common.ui.CommonStateSupportAdapter

class RecordEventListAdapter :
    CommonStateSupportAdapter<EventEntity, RecordEventListViewHolder>() {

    override val layoutResId: Int = R.layout.layout_item_record_event_list

    override fun createMyViewHolder(itemView: View): RecordEventListViewHolder {
        return RecordEventListViewHolder(itemView)
    }

    override fun bindMyViewHolder(
        holder: RecordEventListViewHolder,
        position: Int,
        datum: EventEntity
    ) {
        // 交通事件名称
        holder.tvStatus.setText(datum.eventtitle)
        // 事件标志
        if (datum.eventFlag == "1") {
            holder.tvMain.visibility = View.VISIBLE
            holder.tvMain.text = "首因事件"
        } else if (datum.eventFlag == "2") {
            holder.tvMain.visibility = View.VISIBLE
            holder.tvMain.text = "关联事件"
        } else {
            // Any eventFlag other than "1" or "2", including null, clears and hides the label.
            holder.tvMain.text = ""
            holder.tvMain.visibility = View.GONE
        }

        // 路段以及方向与桩号
        if (datum.direction.isNullOrEmpty() && datum.startPilenoPadded.isEmpty()) {
            // With no direction and no padded start pile, only the title text before its first
            // comma is shown. For example, a title "X,Y" gives "立交：X", and a title with no comma
            // is shown whole. The pile view is hidden.
            holder.tvRoadAndDirection.setText("立交：${datum.eventtitle?.substringBefore(",")}")
            holder.tvPile.setText("")
            holder.tvPile.setVisible(false)
        } else {
            if (datum.eventtitle?.contains("区,") == true) {
                holder.tvRoadAndDirection.setText(datum.roadAndDirectionStr)
                holder.tvPile.setVisible(true)
                // The title is cut at the first comma and then at the first "区", and "区" is
                // appended again, so "北服务区,拥堵" gives "服务区：北服务区". If a "区" appears earlier in the
                // title, the cut happens there instead.
                holder.tvPile.setText("服务区：${datum.eventtitle?.substringBefore(",")?.substringBefore("区")}区")
            } else if (datum.eventtitle?.contains("站,") == true) {
                holder.tvRoadAndDirection.setText(datum.roadAndDirectionStr)
                holder.tvPile.setVisible(true)
                holder.tvPile.setText("收费站：${datum.eventtitle?.substringBefore(",")}")
            } else {
                holder.tvPile.setVisible(true)
                holder.tvRoadAndDirection.setText(datum.roadAndDirectionStr)

                if (datum.startPilenoPadded.isEmpty()) {
                    holder.tvPile.setText("桩号：无")
                } else {
                    // Shows a range when an end pile exists, e.g. start K10 and end K12 give
                    // "桩号：K10 至 K12"; otherwise it shows only the start.
                    holder.tvPile.setText(
                        "桩号：" + datum.startPilenoPadded + if (datum.endPilenoPadded.isNotEmpty()) {
                            " 至 ${datum.endPilenoPadded}"
                        } else {
                            ""
                        }
                    )
                }
            }
        }
        // 事件发生时间
        holder.tvTime.setText(datum.startdate)
        // 事件状态
        if (datum.warningstatus == "2") {
            // Warning status "2" shows the type in tvEventDone, plus the queue length when one is
            // given. Any other status shows the type in tvEvent and always hides the length.
            holder.tvEvent.visibility = View.GONE
            holder.tvEventDone.visibility = View.VISIBLE
            holder.tvEventDone.setText(datum.eventtype)
            if (datum.blocklength.isNullOrEmpty()) {
                holder.tvBlock.visibility = View.GONE
            } else {
                holder.tvBlock.visibility = View.VISIBLE
                holder.tvBlock.setText("压车：${datum.blocklength} km")
            }

        } else {
            holder.tvEvent.visibility = View.VISIBLE
            holder.tvEventDone.visibility = View.GONE
            holder.tvEvent.setText(datum.eventtype)
            holder.tvBlock.visibility = View.GONE
        }
    }
}
