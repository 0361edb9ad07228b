package com.syredor.android.supervision.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.supervision.base.TBaseFragment;

/**
 * Shows the electronic data upload layout.
 */
public class ElectronicDataUploadingFragment extends TBaseFragment {
    private FragmentElectronicDataUploadingBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned is a fresh inflate, separate from the one held by binding, so the
        // fields in binding are not the ones on screen.
        return inflater.inflate(R.layout.fragment_electronic_data_uploading, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentElectronicDataUploadingBinding.inflate(getLayoutInflater());
    }
}
