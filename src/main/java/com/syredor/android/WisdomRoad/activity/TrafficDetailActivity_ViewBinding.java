/*
 * Binds the traffic detail activity's MapView and six detail TextViews from a view tree. It sends
 * debounced clicks on iv_back to the activity's OnClick handler, which finishes the activity for
 * that id. unbind nulls every bound field, detaches the back listener, and throws if it is called
 * twice.
 */
package com.syredor.android.WisdomRoad.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.syredor.android.WisdomRoad.R;

public class TrafficDetailActivity_ViewBinding implements Unbinder {
    private TrafficDetailActivity target;

    private View viewIvBack;

    public TrafficDetailActivity_ViewBinding(TrafficDetailActivity target) {
        // Without a source view, lookups use the window's decor view, so setContentView must have
        // run first, as it does in TrafficDetailActivity.onCreate.
        this(target, target.getWindow().getDecorView());
    }

    public TrafficDetailActivity_ViewBinding(final TrafficDetailActivity target, View source) {
        this.target = target;

        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        target.mTvEventName = Utils.findRequiredViewAsType(source, R.id.mTvEventName, "field 'mTvEventName'", TextView.class);
        target.mTvDeptName = Utils.findRequiredViewAsType(source, R.id.mTvDeptName, "field 'mTvDeptName'", TextView.class);
        target.mTvEventType = Utils.findRequiredViewAsType(source, R.id.mTvEventType, "field 'mTvEventType'", TextView.class);
        target.mTvEventDesc = Utils.findRequiredViewAsType(source, R.id.mTvEventDesc, "field 'mTvEventDesc'", TextView.class);
        target.mTvOccurTime = Utils.findRequiredViewAsType(source, R.id.mTvOccurTime, "field 'mTvOccurTime'", TextView.class);
        target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.mTvEndTime, "field 'mTvEndTime'", TextView.class);
        // iv_back has no field on the activity; its view is kept only so unbind can remove the
        // listener.
        viewIvBack = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
        viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        TrafficDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail at the check above.
        this.target = null;

        target.mapView = null;
        target.mTvEventName = null;
        target.mTvDeptName = null;
        target.mTvEventType = null;
        target.mTvEventDesc = null;
        target.mTvOccurTime = null;
        target.mTvEndTime = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
