/*
 * Profile screen: shows the logged-in user's real name and organisation, the app version, and a
 * logout action. Logout clears stored login info, opens the login screen and closes the host
 * activity. The name is read from user JSON stored by NewUserInfoManager and parsed with Gson.
 */
package com.tortetix.lp.module.main.fragment;

import android.view.View;
import android.widget.TextView;

import com.bean.NewUserInfoBean;
import com.google.gson.Gson;
import com.tortetix.lp.R;
import com.tortetix.lp.core.manager.UserInfoManager;
import com.tortetix.lp.core.util.VersionUtils;
import com.tortetix.lp.core.util.startAty.StartAtyUtils;
import com.tortetix.lp.module.base.BaseActivity;
import com.tortetix.lp.module.base.BaseFragment;
import com.tortetix.lp.module.login.activity.RoadPayLoginActivity;
import com.tortetix.lp.module.main.activity.MainActivity;
import com.utils.NewUserInfoManager;

public class MineFragment extends BaseFragment {
    TextView tvName;
    TextView tvOrg;
    TextView tvVersion;

    @Override
    public int initLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(View view) {
        tvName = view.findViewById(R.id.tv_name);
        tvOrg = view.findViewById(R.id.tv_org);
        tvVersion = view.findViewById(R.id.tv_version);
        view.findViewById(R.id.tv_login_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored login info is cleared first, before the login screen is opened and the
                // host closed.
                UserInfoManager.cleanUserLoginInfo(mContext);
                StartAtyUtils.getInstance().startAty(RoadPayLoginActivity.class, mContext);
                // Hosted by HelloActivity or MainActivity, both lp BaseActivity screens.
                ((BaseActivity) getActivity()).finishAty();
            }
        });

        // Name and org are filled only when logged in and the stored user JSON is non-empty;
        // logged in with no stored JSON leaves both views as the layout defines them.
        if (UserInfoManager.getLoginState(mContext)) {
            String userInfo = NewUserInfoManager.getUserInfo(getContext());
            if (userInfo != null && !userInfo.isEmpty()) {
                tvName.setVisibility(View.VISIBLE);
                // The JSON is parsed only to read the real name; the org label comes from
                // UserInfoManager, not from this JSON.
                NewUserInfoBean.DataDTO newUserInfoBean = new Gson().fromJson(userInfo, NewUserInfoBean.DataDTO.class);
                tvName.setText(newUserInfoBean.getRealName());
                tvOrg.setText(UserInfoManager.getOrgName(mContext));
            }
        } else {
            tvName.setVisibility(View.GONE);
        }
        // The version is shown whether or not the user is logged in.
        tvVersion.setText(VersionUtils.getVerName(mContext));
    }
}
