/*
 * Connects an EmergenciesReportActivity to its layout. The constructor finds each required view by
 * id under a root, casts it and stores it in the activity's field. It also gives three of those
 * views debounced click listeners that all forward to onViewClicked. unbind clears those fields
 * and listeners and may run only once. The layout must contain every id looked up here, but unlike
 * the one-report binding it needs no rl_end_pile or rl_yache.
 */
package com.syredor.android.WisdomRoad.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syredor.android.WisdomRoad.R;

public class EmergenciesReportActivity_ViewBinding implements Unbinder {
    /**
     * Activity being filled in; unbind sets this to null, and that null is what the repeat-call
     * check tests.
     */
    private EmergenciesReportActivity target;

    /**
     * The three views that received listeners, held only so that unbind can detach them.
     */
    private View etRoadView;
    private View reportPlayPhotoView;
    private View reportPlayVideoView;

    /**
     * Searches from the window's decor view, so setContentView must already have run for the
     * required ids to be found.
     */
    public EmergenciesReportActivity_ViewBinding(EmergenciesReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any missing id or wrong widget class makes the matching Utils call throw, naming the field
     * in its message, so binding stops at the first mismatch.
     */
    public EmergenciesReportActivity_ViewBinding(final EmergenciesReportActivity target, View source) {
        this.target = target;

        View view;
        target.endK = Utils.findRequiredViewAsType(source, R.id.end_K, "field 'endK'", TextView.class);
        target.endPileEt = Utils.findRequiredViewAsType(source, R.id.end_pile_et, "field 'endPileEt'", EditText.class);
        // Looked up once as a View and then reused for the typed field, the unbind handle and the
        // listener.
        view = Utils.findRequiredView(source, R.id.et_road, "field 'etRoad' and method 'onViewClicked'");
        target.etRoad = Utils.castView(view, R.id.et_road, "field 'etRoad'", EditText.class);
        etRoadView = view;
        // The debounced listener ignores taps that arrive before it re-arms, which keeps a double
        // tap from running the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The road field, photo and video share one handler, which receives the clicked
                // view to tell which one fired.
                target.onViewClicked(p0);
            }
        });
        target.flTapes = Utils.findRequiredViewAsType(source, R.id.fl_tapes, "field 'flTapes'", FrameLayout.class);
        target.lenghtEt = Utils.findRequiredViewAsType(source, R.id.lenght_et, "field 'lenghtEt'", EditText.class);
        target.llPile = Utils.findRequiredViewAsType(source, R.id.ll_pile, "field 'llPile'", LinearLayout.class);
        target.llTapes = Utils.findRequiredViewAsType(source, R.id.ll_tapes, "field 'llTapes'", LinearLayout.class);
        target.playVoice = Utils.findRequiredViewAsType(source, R.id.play_voice, "field 'playVoice'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.reportKm = Utils.findRequiredViewAsType(source, R.id.report_km, "field 'reportKm'", TextView.class);
        target.reportLength = Utils.findRequiredViewAsType(source, R.id.report_length, "field 'reportLength'", TextView.class);
        target.reportName = Utils.findRequiredViewAsType(source, R.id.report_name, "field 'reportName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.report_play_photo, "field 'reportPlayPhoto' and method 'onViewClicked'");
        target.reportPlayPhoto = Utils.castView(view, R.id.report_play_photo, "field 'reportPlayPhoto'", TextView.class);
        reportPlayPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.report_play_video, "field 'reportPlayVideo' and method 'onViewClicked'");
        target.reportPlayVideo = Utils.castView(view, R.id.report_play_video, "field 'reportPlayVideo'", TextView.class);
        reportPlayVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.reportTime = Utils.findRequiredViewAsType(source, R.id.report_time, "field 'reportTime'", TextView.class);
        target.reportTo = Utils.findRequiredViewAsType(source, R.id.report_to, "field 'reportTo'", TextView.class);
        // Only rl_endpile is bound here; this activity has no rl_end_pile field to fill.
        target.rlEndpile = Utils.findRequiredViewAsType(source, R.id.rl_endpile, "field 'rlEndpile'", RelativeLayout.class);
        target.rlLength = Utils.findRequiredViewAsType(source, R.id.rl_length, "field 'rlLength'", RelativeLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.rlVoice = Utils.findRequiredViewAsType(source, R.id.rl_voice, "field 'rlVoice'", RelativeLayout.class);
        target.startK = Utils.findRequiredViewAsType(source, R.id.start_K, "field 'startK'", TextView.class);
        target.startPileEt = Utils.findRequiredViewAsType(source, R.id.start_pile_et, "field 'startPileEt'", EditText.class);
        target.tvPile = Utils.findRequiredViewAsType(source, R.id.tv_pile, "field 'tvPile'", TextView.class);
    }

    @Override
    public void unbind() {
        EmergenciesReportActivity target = this.target;
        // Unbinding twice is an error, detected because the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity's view fields are null, so its code must not use
        // them once unbind has run.
        target.endK = null;
        target.endPileEt = null;
        target.etRoad = null;
        target.flTapes = null;
        target.lenghtEt = null;
        target.llPile = null;
        target.llTapes = null;
        target.playVoice = null;
        target.recyclerView = null;
        target.reportKm = null;
        target.reportLength = null;
        target.reportName = null;
        target.reportPlayPhoto = null;
        target.reportPlayVideo = null;
        target.reportTime = null;
        target.reportTo = null;
        target.rlEndpile = null;
        target.rlLength = null;
        target.rlTitle = null;
        target.rlVoice = null;
        target.startK = null;
        target.startPileEt = null;
        target.tvPile = null;

        // Detaching each listener removes the anonymous listener that captured target, so the
        // views no longer reach the activity.
        etRoadView.setOnClickListener(null);
        etRoadView = null;
        reportPlayPhotoView.setOnClickListener(null);
        reportPlayPhotoView = null;
        reportPlayVideoView.setOnClickListener(null);
        reportPlayVideoView = null;
    }
}
