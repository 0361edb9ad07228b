/*
 * Shows the signed-in user's real name, user name, phone and position in four text views. They are
 * read once in onCreate from the user held by MyApplication, so later changes to that user do not
 * reach this open screen.
 */
package com.syredor.android.WisdomRoad.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.base.BaseActivity;
import com.syredor.android.WisdomRoad.bean.User;
import com.syredor.android.WisdomRoad.constant.MyApplication;

/** The signed-in user's own data, opened from the profile screen. */
public class MyInfoActivity extends BaseActivity {

    @Override
    public int getLayoutResource() {
        return R.layout.activity_my_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setmTitle("我的信息");
        // A user must be present here, because a null would fail on the first getter.
        User user = MyApplication.getInstance().getUser_2();
        ((TextView) findView(R.id.tv_real_name)).setText(user.getRealName());
        ((TextView) findView(R.id.tv_user_name)).setText(user.getUserName());
        ((TextView) findView(R.id.tv_phone)).setText(user.getPhone());
        ((TextView) findView(R.id.tv_position)).setText(user.getPositionName());
    }
}
