/*
 * Backs a simple string list widget. setData wraps a string array as a list and supplies the
 * context, and getView shows each string in a reused choose_item row.
 */
package com.syredor.android.WisdomRoad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syredor.android.WisdomRoad.R;

import java.util.Arrays;
import java.util.List;

public class SpAdapter extends BaseAdapter{

	private Context mcontext;
	private List<String> mdata;

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public int getCount() {

		// Reports zero rows until setData is called, so getItem and getView are not asked for
		// positions while mdata is still null.
		return mdata==null?0:mdata.size();
	}

	@Override
	public String getItem(int position) {

		return mdata.get(position);
	}

	public void setData(Context context,String[] mdata){
		// Arrays.asList wraps the given array rather than copying it, so later writes to that
		// array show up after the next refresh.
		List<String> datas=Arrays.asList(mdata);
		this.mcontext=context;
		this.mdata=datas;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {

        String data = mdata.get(position);
        RelativeLayout layout;
        // Reuses the recycled row when one is passed in; mcontext must already have been set by
        // setData.
        if (view==null) {
            layout=(RelativeLayout) LayoutInflater.from(mcontext).inflate( R.layout.choose_item,viewGroup,false);
        } else {
            layout=(RelativeLayout) view;
        }
        ((TextView) layout.findViewById( R.id.item_tv )).setText(data);
        return layout;

	}
}
