/*
 * Lets the user pick who travels along on a patrol and submit them. onCreate reads the patrol id
 * from the intent, takes a department id from the user's stored department list JSON, and requests
 * that department's staff, which fill a three-column grid. Tapping a grid item toggles its
 * selected flag and adds or removes its name and user id in the parallel collName and collId
 * lists; a dialog appends typed names to a separate view mirrored in othername. Submitting joins
 * names and ids with commas and sends them with the patrol id and othername, closing the screen
 * when the result code is 0.
 */
package com.syredor.android.WisdomRoad.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bean.GetDepartmentListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.woodenfish.qutils.http.getHttpBase;
import com.google.gson.Gson;
import com.tortetix.lp.core.http.ApiManager;
import com.tortetix.lp.core.http.BeanCode;
import com.tortetix.lp.core.http.BeanConvertUtils;
import com.tortetix.lp.core.http.OkGoUtils;
import com.tortetix.lp.core.http.OnResultListener;
import com.tortetix.lp.core.util.Utils;
import com.tortetix.lp.module.roadpay.bean.GongBean;
import com.tortetix.lp.module.roadpay.bean.XunPeopleBean;
import com.utils.NewUserInfoManager;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.adapter.simpleAdapter1;
import com.syredor.android.WisdomRoad.base.SuperActivity;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.utils.QUtils;
import com.syredor.android.WisdomRoad.view.BaseDialog;
import com.syredor.android.WisdomRoad.view.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShiXingActivity extends SuperActivity implements AdapterView.OnItemClickListener {
    String[] colleagueId;
    String[] colleagueName;
    private List<Map<String, Object>> dataList;
    /**
     * Names of the selected people in selection order; every tap changes this list and collId
     * together.
     */
    ArrayList collName;
    /**
     * User ids of the selected people, kept as strings so that remove(Object) finds the same
     * string built on deselect.
     */
    ArrayList collId;
    @BindView(R.id.tv_deal)
    TextView tvDeal;
    @BindView(R.id.btn_input)
    TextView btnInput;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_entourage)
    TextView mTvEntourage;
    private TextView tvTitle;
    @BindView(R.id.tv_shuruentourage)
    TextView shurTvEntourage;  //输入的 随行人员
    private BaseDialog mInputDlg;
    private StringBuffer mSbInput;
    private StringBuffer mSbSelected;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.main_title)
    RelativeLayout mainTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    String collNameString = "";
    String collIdString = "";
    /**
     * Patrol the companions belong to, read from the "patrolId" intent extra and sent as patrolId
     * on submit.
     */
    public String patrolid;
    /**
     * Whole text of the typed-names view, refreshed after each dialog submit and sent as
     * otherName; stays "" if the dialog is never used.
     */
    String othername = "";
    /**
     * Department whose staff are requested; stays null when no department list is stored.
     */
    String deptId;
    List<String> list = new ArrayList<>();

    private RecyclerView gridView;
    private simpleAdapter1 simpleAdapter1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sui_xing);
        ButterKnife.bind(this);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("当前随行人员");
        collName = new ArrayList<>();
        collId = new ArrayList<>();
        patrolid = getIntent().getStringExtra("patrolId");
        gridView = (RecyclerView) findViewById(R.id.gridview);
        // The adapter starts empty; rows arrive later through addData in the staff request's
        // success callback.
        simpleAdapter1 = new simpleAdapter1(null);
        gridView.setLayoutManager(new GridLayoutManager(this, 3));
        gridView.setAdapter(simpleAdapter1);
        simpleAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The item's button flag records whether it is selected, so one tap selects and
                // the next deselects.
                if (simpleAdapter1.getData().get(position).isButton()) {
                    simpleAdapter1.getData().get(position).setButton(false);
                    // remove(Object) drops the first equal entry and does nothing when none
                    // matches; the size checks only skip the call on empty lists.
                    if (collName.size() > 0) {
                        collName.remove(simpleAdapter1.getData().get(position).getName());
                    }
                    if (collId.size() > 0) {
                        // The id is turned into a String with + "" both here and when added below,
                        // so the removal finds an equal element.
                        collId.remove(simpleAdapter1.getData().get(position).getUserId() + "");
                    }
                } else {
                    simpleAdapter1.getData().get(position).setButton(true);
                    collName.add(simpleAdapter1.getData().get(position).getName());
                    collId.add(simpleAdapter1.getData().get(position).getUserId() + "");
                }
                // Rebuilds the displayed text from scratch, each name followed by a comma, e.g.
                // selecting A then B shows "A,B,".
                String mText = "";
                for (int i = 0; i < collName.size(); i++) {
                    mText += collName.get(i) + ",";
                }
                mTvEntourage.setText(mText);
                // Redraws the grid so the changed selected flag shows on the tapped item.
                simpleAdapter1.notifyDataSetChanged();
            }
        });
        dataList = new ArrayList<Map<String, Object>>();
        String userDeptList = NewUserInfoManager.getUserDeptList(getApplicationContext());
        if (!TextUtils.isEmpty(userDeptList)) {
            GetDepartmentListBean bean = new Gson().fromJson(userDeptList, GetDepartmentListBean.class);
            // Each entry overwrites deptId, so the last department in the stored list is the one
            // queried.
            for (GetDepartmentListBean.DataDTO dataDTO : bean.getData()) {
                deptId = dataDTO.getId();
            }
        }
        // This only starts the request; the staff list reaches the grid through the adapter, and
        // the returned value is the dataList field itself.
        dataList = getDataList(deptId);
    }

    /**
     * gridview每item项点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This handler reads rows from dataList and stores each name and id with a trailing comma,
        // unlike the grid handler, so contains and remove must use the same comma-suffixed form.
        if (collName.contains(dataList.get(position).get("colleagueName") + ",")) {
            collName.remove(dataList.get(position).get("colleagueName") + ",");
            collId.remove(dataList.get(position).get("colleagueId") + ",");
            // A light grey background marks the item as deselected.
            view.setBackgroundColor(Color.argb(255, 245, 245, 245));
            String mText = "";
            // Stored names already end in a comma, so plain concatenation yields "A,B,".
            for (int i = 0; i < collName.size(); i++) {
                mText += collName.get(i);
            }
            mTvEntourage.setText(mText);
        } else {
            collName.add(dataList.get(position).get("colleagueName") + ",");
            collId.add(dataList.get(position).get("colleagueId") + ",");
            // A light blue background marks the item as selected.
            view.setBackgroundColor(Color.argb(255, 211, 234, 255));
            String mText = "";
            for (int i = 0; i < collName.size(); i++) {
                mText += collName.get(i);
            }
            mTvEntourage.setText(mText);

        }
    }

    /**
     * Joins the items with commas and trims the last one, e.g. ["A","B"] builds "A,B," and returns
     * "A,B"; null or empty returns "" and skips the substring, which would throw on an empty
     * string.
     */
    public String ArrayList2String(ArrayList<String> arrayList) {
        String str = "";
        if (arrayList != null && arrayList.size() > 0) {
            for (String s : arrayList) {
                str += s + ",";
            }
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    @OnClick({R.id.tv_start, R.id.tv_deal, R.id.btn_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_deal://提交
                // Names and ids are sent as two comma-joined strings in the same order, so the nth
                // name goes with the nth id.
                collNameString = ArrayList2String(collName);
                collIdString = ArrayList2String(collId);
                summitData(collNameString, collIdString);
                break;
            case R.id.btn_input:
                showInputDlg();
                break;
        }
    }

    private void summitData(String collNameString, String collIdString) {
        Map<String, Object> params = new HashMap<>();
        params.put("patrolId", patrolid);
        params.put("colleagueId", collIdString);
        params.put("colleagueName", collNameString);
        params.put("otherName", othername);
        // Sends the four parameters through GetTe with the user's token prefixed by "Bearer ";
        // only the success callback adds handling, the others defer to OnResultListener.
        OkGoUtils.getInstance().GetTe(ApiManager.SUIXINGRENYUANUP, null, params, "Bearer " + NewUserInfoManager.getUserToken(MyApplication.getContext())
                , new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String body) {
                        super.onSuccess(body);
                        GongBean bean = BeanConvertUtils.getInstance().convertBean(body, GongBean.class, BeanCode.CREATE_EVENT);
                        // Code 0 shows the server message and closes the screen; any other code is
                        // passed to getHttpBase.setCode with this activity and the message.
                        if (bean.getCode() == 0) {
                            Toast.makeText(getApplicationContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                            finish();
                        } else
                            getHttpBase.getInstance().setCode(ShiXingActivity.this, bean.getCode(), bean.getMsg());
                    }

                    @Override
                    public void onError(String body) {
                        super.onError(body);
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                    }
                });
    }

    /**
     * Posts orgId = deptid as JSON with the bearer token; a zero code adds the returned people to
     * the grid, any other code shows a "no personnel data" toast. It returns dataList at once
     * without waiting for the reply.
     */
    private List<Map<String, Object>> getDataList(String deptid) {

        Map<String, Object> map = new HashMap<>();
        map.put("orgId", deptid);
        OkGoUtils.getInstance().UpJsonForJsonTe4(ApiManager.SUIXINGRENYUANCHA, Utils.mapToJson(map), "Bearer " + NewUserInfoManager.getUserToken(MyApplication.getContext()), new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                QUtils.out("当前随行人员" + body);
                XunPeopleBean bean = BeanConvertUtils.getInstance().convertBean(body, XunPeopleBean.class, BeanCode.CREATE_EVENT);
                if (bean.getCode() != 0) {
                    Toast.makeText(getApplicationContext(), "暂无人员数据", Toast.LENGTH_SHORT).show();
                } else {
                    // addData appends to whatever the adapter already holds.
                    simpleAdapter1.addData(bean.getData());
                }
            }


            @Override
            public void onError(String body) {
                super.onError(body);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
            }
        });
        return dataList;
    }

    /**
     * Shows a dialog with one input and only a submit button; submitting appends the typed text to
     * the typed-names view, adding a comma only when needed, and copies the result into othername.
     */
    private void showInputDlg() {
        View input = View.inflate(this, R.layout.view_entourage_input_layout, null);
        final ClearEditText etInput = input.findViewById(R.id.et_input);
        mInputDlg = new BaseDialog.Builder(this).setTitle("输入随行人员").setView(input)
                .setNegativeBtnShow(false).setPositiveButton("提交", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSbInput = new StringBuffer();
                        mSbInput.append(etInput.getText().toString());

                        String preferText = shurTvEntourage.getText().toString();
                        // Examples: "" plus "Wang" gives "Wang", "Li" gives "Li,Wang", "Li," gives
                        // "Li,Wang"; empty input still goes through, so "Li" becomes "Li,".
                        if (!preferText.equals("")) {
                            if (preferText.charAt(preferText.length() - 1) == ',') {
                                shurTvEntourage.setText(preferText + etInput.getText().toString());
                            } else {
                                shurTvEntourage.setText(preferText + "," + etInput.getText().toString());
                            }
                        } else {
                            shurTvEntourage.setText(preferText + etInput.getText().toString());
                        }
                        // othername holds the full accumulated text, not just the latest entry.
                        othername = shurTvEntourage.getText().toString();
                        mInputDlg.dismiss();
                    }
                }).create();
        mInputDlg.show();
    }

    @OnClick(R.id.iv_back)
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
