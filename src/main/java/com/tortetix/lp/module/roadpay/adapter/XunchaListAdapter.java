/*
 * Lists patrol vehicles with plate, station, inspector, GPS-binding icon and a state label, and
 * gives standby vehicles a button that opens a patrol screen. convert derives visibility from
 * accState and isBind. It then attaches a click listener that puts the vehicle's data into an
 * Intent for an activity named by a fixed class string and finishes the current activity.
 */
package com.tortetix.lp.module.roadpay.adapter;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortetix.lp.R;
import com.tortetix.lp.module.roadpay.bean.XunCarBean;

import java.util.List;

public class XunchaListAdapter extends BaseQuickAdapter<XunCarBean.DataBean.RecordsBean, BaseViewHolder> {
    public XunchaListAdapter(int layoutResId, List<XunCarBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, XunCarBean.DataBean.RecordsBean item) {
        // A missing station name shows "驻点：暂无" rather than an empty label.
        holder.setText(R.id.tv_status,item.getCarNum());

        if(!TextUtils.isEmpty(item.getLocationName())){
            holder.setText(R.id.tv_des,"驻点："+item.getLocationName());
        }else {
            holder.setText(R.id.tv_des,"驻点：暂无");

        }

        // This visibility is provisional: the accState check below runs after it and decides
        // whether tv_type finally shows.
        if(!TextUtils.isEmpty(item.getOperUserName())){
            holder.setGone(R.id.tv_type,false);
            holder.setText(R.id.tv_type,"巡查人："+item.getOperUserName());

        }else {
            holder.setText(R.id.tv_type,"巡查人：");
            holder.setGone(R.id.tv_type,true);
        }

        // accState "0", "1" or "2" hides the inspector line; every other value shows it, even when
        // only the bare "巡查人：" prefix was set. equals is called on getAccState here and below, so
        // it must be non-null.
        if(item.getAccState().equals("0") || item.getAccState().equals("2") || item.getAccState().equals("1")){
            holder.setGone(R.id.tv_type,true);
        }else {
            holder.setGone(R.id.tv_type,false);

        }

        // isBind "0" hides the GPS icon and "1" shows it; null, empty or other values leave it as
        // the reused row had it.
        if(!TextUtils.isEmpty(item.getIsBind())){
            if(item.getIsBind().equals("0")){
                holder.setGone(R.id.iv_gps,true);
            }else {
                if(item.getIsBind().equals("1")){
                    holder.setGone(R.id.iv_gps,false);
                }
            }
        }



        // The same standby states show the tv_deal1 button and "待命中". "4" and "5" get fixed
        // labels, and any other state is shown as its raw value; the button is hidden in all these
        // non-standby cases.
        if(item.getAccState().equals("0") || item.getAccState().equals("2") || item.getAccState().equals("1")){
            holder.findView(R.id.tv_deal1).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_number,"状态："+"待命中");

        }else {
            if(item.getAccState().equals("4")){
                holder.findView(R.id.tv_deal1).setVisibility(View.GONE);
                holder.setText(R.id.tv_number,"状态："+"清障救援");
            }else {
                if(item.getAccState().equals("5")){
                    holder.findView(R.id.tv_deal1).setVisibility(View.GONE);
                    holder.setText(R.id.tv_number,"状态："+"道路巡查");
                }else {
                    holder.findView(R.id.tv_deal1).setVisibility(View.GONE);
                    holder.setText(R.id.tv_number,"状态："+item.getAccState());

                }

            }


        }


        // A new listener is set on each bind, so it always captures the item now in this row.
        holder.findView(R.id.tv_deal1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Because the target is a class-name string, the compiler cannot check it; a wrong
                // name only fails when startActivity runs.
                ComponentName comp = new ComponentName(getContext(),
                        "com.syredor.android.WisdomRoad.activity.RenHomeActivity");//跳转到巡查界面
                Intent intent = new Intent();

                intent.putExtra("carNum",item.getCarNum());
                intent.putExtra("carId",item.getId());
                intent.putExtra("zhudian",""+item.getLocationName());
                intent.putExtra("isbind",item.getIsBind());

                intent.setComponent(comp);
                intent.setAction("android.intent.action.VIEW");
                getContext().startActivity(intent);
                // The cast requires the adapter's context to be an Activity. It is finished after
                // the new screen starts, removing this list from the back stack.
                Activity activity = (Activity) getContext();
                activity.finish();
            }
        });

    }
}
