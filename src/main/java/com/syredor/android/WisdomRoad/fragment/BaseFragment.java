/*
 * Supplies a shared fragment frame: a status view, a header layout and a container into which each
 * subclass's own layout, named by getLayoutRes, is inflated. The root view is built once and
 * cached, so later onCreateView calls on the same fragment instance return the same view tree.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.classic.common.MultipleStatusView;
import com.syredor.android.WisdomRoad.R;

public abstract class BaseFragment extends Fragment {

    /**
     * Cached root; kept across view recreation, so child views and any state in them survive.
     */
    View rootView;
    protected FrameLayout childContainer;
    protected
    MultipleStatusView multiplestatus;
    protected
    RelativeLayout head_layout;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_base, null);
            multiplestatus = (MultipleStatusView) rootView.findViewById(R.id.base_multiplestatus);
            head_layout = (RelativeLayout) rootView.findViewById(R.id.head_layout);
            childContainer = (FrameLayout) rootView.findViewById(R.id.base_child_container);
            // Passing childContainer as root attaches the subclass layout inside it, so it appears
            // below the shared frame.
            inflater.inflate(getLayoutRes(), childContainer);
        }
        return rootView;
    }

    /**
     * 返回子fragment对应的布局
     */
    public abstract int getLayoutRes();
}
