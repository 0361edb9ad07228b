/*
 * Inflates its layout through FragmentElectronicDataUploadingBinding and returns the root view,
 * with no listeners and no data loading.
 */
package com.syredor.android.supervision.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syredor.android.supervision.base.TBaseFragment;

public class ElectronicDataUploadingFragment extends TBaseFragment {
    private FragmentElectronicDataUploadingBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        binding = FragmentElectronicDataUploadingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
