/*
 * Provides data-binding inflation plus null-tolerant helpers that show, hide and label a loading
 * panel inside a given root view. It also releases a watermark view on destroy if a subclass has
 * assigned mWmv.
 */
package com.syredor.android.supervision.base;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.tortetix.lp.R;

import me.aurelion.x.ui.view.watermark.WaterMarkView;

public class TBaseFragment extends Fragment {
    protected WaterMarkView mWmv;

    public <T extends ViewDataBinding> T setBinding(LayoutInflater inflater, ViewGroup container, int layoutId) {
        // attachToParent is false because the fragment returns this root from onCreateView and the
        // fragment framework adds it to the container; attaching it here too would give the view
        // two parents.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, container, false);
        return (T) binding;
    }

    public void openLoading(View rootView) {
        if (rootView == null) return;
        // Each step returns silently when the root or the progressBar view is missing.
        RelativeLayout tivLayout = rootView.findViewById(R.id.progressBar);
        if (tivLayout == null) return;
        tivLayout.setVisibility(View.VISIBLE);
    }

    public void closeLoading(View rootView) {
        if (rootView == null) return;
        RelativeLayout tivLayout = rootView.findViewById(R.id.progressBar);
        if (tivLayout == null) return;
        tivLayout.setVisibility(View.GONE);
    }

    public void setLoading(View rootView, String title) {
        if (rootView == null) return;
        if (TextUtils.isEmpty(title)) return;
        TextView tv = rootView.findViewById(com.syredor.android.WisdomRoad.R.id.tv_progressBar);
        if (tv == null) return;
        tv.setVisibility(View.VISIBLE);
        tv.setText(title);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWmv != null) {
            mWmv.onDestroy();
        }
    }
}
