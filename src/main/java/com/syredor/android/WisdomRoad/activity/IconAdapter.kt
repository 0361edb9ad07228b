/*
 * Shows each drawable from the top-level iconList as a tile. On tap, it opens that entry's paired
 * activity for a result through the hosting BaseActivity and forwards the host's patrolid entry
 * parameter, or an empty string when there is none.
 */
package com.syredor.android.WisdomRoad.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.example.recordevent.base.BaseActivity
import com.syredor.android.WisdomRoad.R

class IconAdapter : RecyclerView.Adapter<IconAdapter.IconHolder>() {
    override fun getItemCount(): Int {
        return iconList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconHolder {
        return IconHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_record_entry_icon_container, parent, false));
    }

    override fun onBindViewHolder(holder: IconHolder, position: Int) {
        val iconInfo=iconList[position]
        holder.iv.setImageResource((iconInfo.first))
        holder.itemView.setOnClickListener {
            // The cast requires the item view to carry a BaseActivity context, which it gets from
            // the parent passed to onCreateViewHolder.
            val activity=holder.itemView.context as BaseActivity
            // The host's own requestCode is passed so that RecordEntryActivity.onActivityResult
            // can match the reply.
            activity.jump2activityForResult(iconInfo.second, activity.requestCode,"patrolid" to (activity.getStringEntryParam("patrolid")?:""))
        }
    }

    class IconHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv: ImageView = itemView.findViewById(R.id.iv)
    }
}
