/*
 * Builds a custom AMap marker info window. getInfoWindow first copies the marker's position,
 * snippet and title into fields. It then inflates map_info_window, shows the constructor's text as
 * the name, clears the address line and registers this object as the click listener for the
 * navigation and call areas. Because getInfoContents returns null, getInfoWindow supplies the
 * window.
 */
package com.syredor.android.WisdomRoad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.constant.MyApplication;

public class InfoWindowAdapter implements AMap.InfoWindowAdapter, View.OnClickListener {

    /**
     * Read from MyApplication.mInstance when the adapter is constructed, so that field must
     * already be set by then or the inflation in initView has no context.
     */
    private Context mContext = MyApplication.mInstance;
    private LinearLayout navigation, call;
    private TextView nameTV, addrTV;
    private LatLng latLng;
    private String snippet, agentName,content;

    public InfoWindowAdapter(String content) {
        this.content = content;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // initData runs first so the fields hold this marker's data before the view is built.
        // Every call inflates a new view.
        initData(marker);
        return initView();
    }

    private void initData(Marker marker) {
        latLng = marker.getPosition();
        snippet = marker.getSnippet();
        agentName = marker.getTitle();
    }

    private View initView() {
        View infoWindow = LayoutInflater.from(mContext).inflate(R.layout.map_info_window, (ViewGroup) null);
        navigation = infoWindow.findViewById(R.id.navigation_LL);
        call = infoWindow.findViewById(R.id.call_LL);
        nameTV = infoWindow.findViewById(R.id.agent_name);
        addrTV = infoWindow.findViewById(R.id.agent_addr);
        // The name line always shows the constructor's content string, not the marker title saved
        // in agentName.
        nameTV.setText(content);
        addrTV.setText("");
        navigation.setOnClickListener(this);
        call.setOnClickListener(this);
        return infoWindow;
    }

    @Override
    public void onClick(View view) {
        // Clicks from the navigation and call areas are told apart by view id.
        switch (view.getId()) {
            case R.id.navigation_LL:
                break;
            case R.id.call_LL:
                break;
            default:
                break;
        }
    }
}
