/*
 * Shows the signed-in user's profile and handles logout. onCreateView binds the views, then
 * onViewCreated reads the stored user info JSON and fills in the version, name, email, department
 * and avatar, falling back to empty values when no info is stored. The logout click clears the
 * stored login data and token, opens the login screen and finishes the host activity.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bean.NewUserInfoBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.tortetix.lp.core.manager.UserInfoManager;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.core.view.CircleImageView;
import com.utils.NewUserInfoManager;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.activity.HomePageActivity;
import com.syredor.android.WisdomRoad.activity.gateway.LoginNewActivity;
import com.syredor.android.WisdomRoad.utils.Util;

public class DispatchMineFragment extends BaseFragment {
    private Unbinder bind;

    /**
     * Stays null when no user info is stored, which is why each read below checks it first.
     */
    private NewUserInfoBean.DataDTO newUserInfoBean;

    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_org)
    TextView tvOrg;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_dispatch_mine;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String userInfo = NewUserInfoManager.getUserInfo(getContext());

        if (!TextUtil.isEmpty(userInfo)) {
            // The stored text is parsed directly as the DataDTO type, not as the outer response
            // bean.
            newUserInfoBean = new Gson().fromJson(userInfo, NewUserInfoBean.DataDTO.class);
        }

        // Builds the label as "v", then the version name, then " release".
        tvVersion.setText("v" + Util.getVerName(getContext()) + " release");
        tvName.setText(Util.isEmptyConvert(newUserInfoBean != null ? newUserInfoBean.getRealName() : ""));
        tvEmail.setText(Util.isEmptyConvert(newUserInfoBean != null ? newUserInfoBean.getEmail() : ""));

        // The department text comes from its own stored value, not from the parsed user info.
        String nameShow = NewUserInfoManager.getDeptFullNameShow(getContext());

        tvOrg.setText(nameShow);

        // The placeholder avatar is shown while the image loads and when no head URL is stored.
        Glide.with(getContext()).load(Util.isEmptyConvert(newUserInfoBean != null ? newUserInfoBean.getHeadUrl() : ""))
                .apply(new RequestOptions().placeholder(R.drawable.icon_default_avatar)).into(ivAvatar);
    }

    /**
     * Only tv_login_out is registered, so the id check always passes for clicks routed here.
     */
    @OnClick({R.id.tv_login_out})
    public void OnClick(View view) {
        if (view.getId() == R.id.tv_login_out) {
            // Stored login info and the token are both cleared before the login screen opens, so
            // that screen starts signed out.
            NewUserInfoManager.cleanUserLoginInfo(getContext());
            UserInfoManager.setCleanToken(getActivity(), null);
            Intent intent = new Intent(getActivity(), LoginNewActivity.class);
            startActivity(intent);
            // The host must be HomePageActivity or the cast throws; finishing it removes the home
            // screen from the back stack behind the login screen.
            HomePageActivity activity = (HomePageActivity) getActivity();
            activity.finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after the base class inflates the view, and the Unbinder is kept so that
        // onDestroyView can release the bound fields.
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bind.unbind();
    }
}
