/*
 * Shows the logged-in user's personal page and, based on the app code of MyApplication's getUser_2
 * record, fills one of two panels: a stacked bar chart of monthly counts or a top-three ranking.
 * onCreate sets the title and version text, finds the two panel containers, and then calls
 * getInstanceValue, which starts at most one request and switches panel visibility. Each request
 * callback writes straight into the ButterKnife fields, and tvVersion is used right after
 * super.onCreate, so binding has to be finished by then. Three clickable texts either confirm
 * logout or open the profile or password screens.
 */
package com.syredor.android.WisdomRoad.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.base.BaseActivity;
import com.syredor.android.WisdomRoad.bean.PersonalEventFinishBean;
import com.syredor.android.WisdomRoad.bean.Top;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.PreferencesUtils;
import com.syredor.android.WisdomRoad.utils.Tools;
import com.syredor.android.WisdomRoad.utils.Util;
import com.syredor.android.WisdomRoad.view.StackBarChart02View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PersonalInformationActivity extends BaseActivity {


    @BindView(R.id.stack_view)
    StackBarChart02View stackView;
    @BindView(R.id.top1_day)
    TextView top1Day;
    @BindView(R.id.top1_name)
    TextView top1Name;
    @BindView(R.id.top2_day)
    TextView top2Day;
    @BindView(R.id.top2_name)
    TextView top2Name;
    @BindView(R.id.top3_day)
    TextView top3Day;
    @BindView(R.id.top3_name)
    TextView top3Name;
    @BindView(R.id.tv_exit_login)
    TextView tvExitLogin;
    @BindView(R.id.tv_personal)
    TextView tvPersonal;
    @BindView(R.id.tv_update_pwd)
    TextView tvUpdatePwd;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.buttom_context_iv)
    ImageView buttomContextIv;
    @BindView(R.id.buttom_context_tv)
    TextView buttomContextTv;
    /**
     * Found by hand in onCreate rather than bound; getInstanceValue toggles it against rl_paihang
     * so only one panel shows.
     */
    private LinearLayout ll_chart;
    private RelativeLayout rl_paihang;//排行榜主页面
    List<String> chartLabels = new LinkedList<String>();// 日期轴标注
    /**
     * Four parallel series for the stacked chart, filled in step with chartLabels so index i in
     * every list refers to the same month; they are only appended to.
     */
    List<Double> dataSeriesA = new ArrayList<Double>();
    List<Double> dataSeriesB = new ArrayList<Double>();
    List<Double> dataSeriesC = new ArrayList<Double>();
    List<Double> dataSeriesD = new ArrayList<Double>();

    @Override
    public int getLayoutResource() {
        return R.layout.activity_personal_information;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setmTitle("个人信息");
        // Both containers must be looked up before getInstanceValue runs, because it sets their
        // visibility immediately.
        ll_chart = (LinearLayout) findView(R.id.ll_chart);
        rl_paihang = (RelativeLayout) findView(R.id.rl_paihang);

        tvVersion.setText(Util.getVerName(this));

        getInstanceValue();
    }


    private void getInstanceValue() {
        // With a null app code nothing is requested, no toast appears and both panels keep their
        // layout visibility.
        if (MyApplication.getInstance().getUser_2().getAppCode() != null) {

            String appCode = MyApplication.getInstance().getUser_2().getAppCode();
            // The code string picks the panel: "1" requests monthly data and shows the chart, "2"
            // requests the ranking and shows the ranking panel.
            if ("1".equals(appCode)) {
                getData();
                ll_chart.setVisibility(View.VISIBLE);
                rl_paihang.setVisibility(View.GONE);
            } else if ("2".equals(appCode)) {
                getTOPData();
                ll_chart.setVisibility(View.GONE);
                rl_paihang.setVisibility(View.VISIBLE);
            } else {
                // Any other non-null code, such as "3", shows a permission toast and leaves both
                // panels as laid out.
                showToast("请检查权限");
            }
        }
    }


    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        // Concatenating with "" turns the user id into its string form for the query map.
        params.put("userId", "" + MyApplication.getInstance().getUser_2().getUserId());
        // The generic type on CallBack sets the type the response is parsed into; only onSuccess
        // is overridden, so failures do nothing here.
        HttpClient.get(this, "http://203.0.113.10:8881/qljtApp/client/queryMonthCount", params, new CallBack<List<PersonalEventFinishBean>>() {
            @Override
            public void onSuccess(List<PersonalEventFinishBean> personalEventFinishBean) {
                // An empty or null list leaves the chart undrawn.
                if (!Tools.ListisNull(personalEventFinishBean)) {
                    for (int i = 0; i < personalEventFinishBean.size(); i++) {
                        chartLabels.add(Tools.showCapitalMonth(personalEventFinishBean.get(i).getMonth()));
                        // The series take the counts in the order NUMBER4, NUMBER2, NUMBER1,
                        // NUMBER3, so series A holds NUMBER4, not NUMBER1.
                        dataSeriesA.add(Double.valueOf(personalEventFinishBean.get(i).getNUMBER4()));
                        dataSeriesB.add(Double.valueOf(personalEventFinishBean.get(i).getNUMBER2()));
                        dataSeriesC.add(Double.valueOf(personalEventFinishBean.get(i).getNUMBER1()));
                        dataSeriesD.add(Double.valueOf(personalEventFinishBean.get(i).getNUMBER3()));

                    }

                    // All five lists have the same length here, one entry per returned record;
                    // invalidate makes the view redraw with the new data.
                    stackView.initView(chartLabels, dataSeriesA, dataSeriesB, dataSeriesC, dataSeriesD, 30d, 0d);
                    stackView.invalidate();// 重绘

                }
            }
        });

    }


    private void getTOPData() {
        HashMap<String, String> params = new HashMap<>();
        // Both ids are sent as strings: the user id and the department id.
        params.put("userId", String.valueOf(MyApplication.getInstance().getUser_2().getUserId()));
        params.put("deptmentId", String.valueOf(MyApplication.getInstance().getUser_2().getDepartmentId()));

        HttpClient.post(this, "http://203.0.113.10:8881/qljtApp/client/loginTop", params, new CallBack<Top>() {
            @Override
            public void onSuccess(Top top) {
                if (!Tools.ListisNull(top.getUser())) {

                    // A nonzero status below 4 counts as a ranking, so status 2 gives the smiling
                    // icon and "排名第2位…"; status 0 or 4 and above shows the other icon and the
                    // login-day count instead.
                    if (top.getStatus()!=0&& top.getStatus()<4){
                        buttomContextIv.setImageResource(R.mipmap.xiaolian01);
                        buttomContextTv.setText("排名第"+ top.getStatus()+"位，继续保持哦！");
                    }
                    else {
                        buttomContextIv.setImageResource(R.mipmap.xiaolian02);
                        buttomContextTv.setText("您已登录"+top.getDay()+"天，未上榜");
                    }


                    // Only indexes 0 to 2 go to the three rows; more users are ignored, and with
                    // fewer than three the remaining rows keep their previous text.
                    for (int i = 0; i < top.getUser().size(); i++) {
                        Top.UserBean userBean = top.getUser().get(i);
                        if (i==0){
                            top1Name.setText(String.valueOf(userBean.getREAL_NAME()));
                            top1Day.setText(String.valueOf(userBean.getCOUNTS()));
                        }else if (i==1){
                            top2Name.setText(String.valueOf(userBean.getREAL_NAME()));
                            top2Day.setText(String.valueOf(userBean.getCOUNTS()));
                        }else if (i==2){
                            top3Name.setText(String.valueOf(userBean.getREAL_NAME()));
                            top3Day.setText(String.valueOf(userBean.getCOUNTS()));
                        }
                    }

                }
            }
        });

    }

    /**
     * The binding class sends all three clicks here, and the view id picks the action.
     */
    @OnClick({R.id.tv_exit_login, R.id.tv_personal, R.id.tv_update_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_exit_login:
                AlertDialog.Builder builder = new AlertDialog.Builder(PersonalInformationActivity.this);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The in-memory flag and the stored preference are both cleared, so the
                        // logged-out state holds in memory and in storage.
                        MyApplication.isLogin = false;
                        PreferencesUtils.putBoolean(PersonalInformationActivity.this, "isLogin", false);//同步更新到本地持久存储
                        startActivity(new Intent(PersonalInformationActivity.this, LoginActivity.class));
                        // LoginActivity is started first, and MyApplication.prefectExit is called
                        // afterwards.
                        MyApplication.prefectExit();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });

                AlertDialog alert = builder.create();
                alert.setTitle("温馨提示");
                alert.setMessage("确定退出登录吗?");
                // The window exists once create() has run, so the enter and exit animation can be
                // set before show().
                Window window = alert.getWindow();
                //设置窗口的进入退出动画
                window.setWindowAnimations(R.style.dialogWindowAnim);
                alert.show();
                break;
            case R.id.tv_personal:
                startActivity(new Intent(PersonalInformationActivity.this, MyInfoActivity.class));
                break;
            case R.id.tv_update_pwd:
                startActivity(new Intent(PersonalInformationActivity.this, AccountSureActivity.class));
                break;
        }
    }
}
