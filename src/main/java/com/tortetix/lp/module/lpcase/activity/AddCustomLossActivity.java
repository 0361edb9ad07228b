/*
 * Shows a form for one custom loss item, fills it from JSON passed in the intent or from zeros,
 * and keeps a LossDetermineBean in step with each edit through text watchers. Edits to the price,
 * quantity or damage count recompute the bean's money and post it to the total view, whose own
 * watcher writes the shown text back into money. Confirm checks name, unit, price and quantity in
 * that order, then posts name, unit, price and organisation id to the add-custom-loss endpoint. A
 * successful reply with a nonzero id returns the whole bean as JSON, with the item position and
 * type, under result code 10001. A token error resends the request once.
 */
package com.tortetix.lp.module.lpcase.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tortetix.lp.R;
import com.tortetix.lp.core.http.ApiManager;
import com.tortetix.lp.core.http.BeanCode;
import com.tortetix.lp.core.http.BeanConvertUtils;
import com.tortetix.lp.core.http.CallBackCheckBean;
import com.tortetix.lp.core.http.OkGoUtils;
import com.tortetix.lp.core.http.OnResultListener;
import com.tortetix.lp.core.manager.UserInfoManager;
import com.tortetix.lp.core.util.DoubleUtils;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.core.util.Utils;
import com.tortetix.lp.module.base.BaseActivity;
import com.tortetix.lp.module.lpcase.bean.AddCustomLossBean;
import com.tortetix.lp.module.lpcase.bean.LossDetermineBean;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class AddCustomLossActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the form's whole state. Watchers write into it, the calculators read num, standard,
     * value, threshold and damageNum from it, and onClick and addCustomLoss read it. showContent
     * may replace this instance with one parsed from JSON, so watchers must read the field each
     * time rather than keep a reference.
     */
    private LossDetermineBean lossBean = new LossDetermineBean();
    private TextView tvTitle;

    private LinearLayout llDamage;
    private EditText edLossDes, edLossUnit, edLossStandard, edLossNum, edLossCommit, edLossDamageNum;
    private TextView tvLossTotal, tvLossDamage, tvSure;
    private int isZdyPrice = 0;
    private double minRange = 0.0;
    private double maxRange = 0.0;
    private int itemPosition, itemType;
    private String itemJson;

    //令牌错误后是否已重发过一次
    private boolean addCustomLossTokenRetried = false;

    @Override
    public int initLayout() {
        return R.layout.activity_custom_add_loss;
    }

    @Override
    public void initView() {
        // Missing extras default to position 0 and type 0, which sends showContent down the
        // fresh-bean branch; itemJson may be null.
        itemPosition = getIntent().getIntExtra("itemPosition", 0);
        itemType = getIntent().getIntExtra("itemType", 0);
        itemJson = getIntent().getStringExtra("itemJson");
        tvTitle = findViewById(R.id.tv_title);

        edLossDes = findViewById(R.id.ed_loss_des);
        edLossUnit = findViewById(R.id.ed_loss_unit);
        edLossStandard = findViewById(R.id.ed_loss_standard);
        tvLossTotal = findViewById(R.id.tv_loss_total);
        edLossNum = findViewById(R.id.ed_loss_num);
        edLossCommit = findViewById(R.id.ed_loss_commit);
        edLossDamageNum = findViewById(R.id.ed_loss_damage_num);
        tvLossDamage = findViewById(R.id.tv_loss_damage);

        llDamage = findViewById(R.id.ll_damage);
        edLossDamageNum = findViewById(R.id.ed_loss_damage_num);
        tvLossDamage = findViewById(R.id.tv_loss_damage);

        tvSure = findViewById(R.id.tv_sure);

        findViewById(R.id.iv_back).setOnClickListener(this);
        tvSure.setOnClickListener(this);
        tvTitle.setText("添加自定义路赔项");

        // showContent runs before initListener, so its setText calls fill the fields without
        // firing any watcher, and money loaded from JSON is not recomputed when the screen opens.
        showContent();

        initListener();


    }

    private void showContent() {
        // Only itemType 1 with non-empty JSON rebuilds the bean from that JSON; any other case
        // keeps the default bean and sets only money and num.
        if (itemType == 1 && !TextUtil.isEmpty(itemJson)) {
            lossBean = new Gson().fromJson(itemJson, LossDetermineBean.class);
        } else {
            // Money and num start at zero so the later doubleValue and String.valueOf calls on
            // them have values to work with.
            lossBean.money = new BigDecimal("0.0");
            lossBean.num = new BigDecimal("0.0");
        }

        // The damage row is shown only when the bean carries damage text, but the damage count
        // field below is filled either way.
        if (!TextUtil.isEmpty(lossBean.damage)) {
            tvLossDamage.setText(lossBean.damage);
            llDamage.setVisibility(View.VISIBLE);
        } else {
            llDamage.setVisibility(View.GONE);
        }

        edLossDes.setText(lossBean.name);
        edLossUnit.setText(lossBean.unit);
        edLossCommit.setText(lossBean.commit);
        edLossStandard.setText(lossBean.standard);

        tvLossTotal.setText(DoubleUtils.formatMoney(lossBean.money.doubleValue()));

        // A quantity of zero or less leaves the field empty, so a fresh item opens with no
        // quantity typed in.
        if (lossBean.num.doubleValue() > 0) {
            edLossNum.setText(DoubleUtils.removeOddDecimal(String.valueOf(lossBean.num)));
        }
        // damageNum is an int, so a fresh bean shows 0 here.
        edLossDamageNum.setText(String.valueOf(lossBean.damageNum));
    }

    /**
     * The name, unit and remark watchers copy text into the bean as typed, empty text included;
     * the price, quantity and damage count watchers parse their input and recompute money.
     */
    private void initListener() {
        edLossCommit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                lossBean.commit = s.toString();
            }
        });
        edLossDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                lossBean.name = s.toString();
            }
        });

        edLossUnit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                lossBean.unit = s.toString();
            }
        });

        edLossStandard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text returns early, so clearing the price keeps the previous standard and
                // money in the bean.
                if (TextUtils.isEmpty(s.toString()))
                    return;
                String p = s.toString();
                final BigDecimal bdP;
                try {
                    bdP = new BigDecimal(p);
                } catch (NumberFormatException e) {
                    return;
                }
                // standard is stored only after it parses, so the quantity and damage watchers,
                // which build a BigDecimal from it without a try, see text that parsed here.
                lossBean.standard = p;
                String d = String.valueOf(lossBean.num);
                BigDecimal bdD = new BigDecimal(d);
                String s1 = String.valueOf(lossBean.value);
                BigDecimal bdO = new BigDecimal(s1);
                int nm = lossBean.damageNum;

                // Logs only the base product of price and quantity, not the final money.
                L.d(bdP.multiply(bdD).doubleValue() + "");

                final BigDecimal decimal;
                // money is price × num, plus value × num × (damageNum − threshold) when threshold
                // and value are both positive and damageNum exceeds threshold. Example: price 10,
                // num 2, value 4, threshold 3, damageNum 5 gives 20 + 4×2×2 = 36; with damageNum 3
                // it gives 20.
                if (lossBean.threshold > 0 && lossBean.value > 0) {
                    if (nm > lossBean.threshold) {
                        int num = nm - lossBean.threshold;
                        BigDecimal st = bdO.multiply(bdD);
                        BigDecimal dpt = st.multiply(new BigDecimal(String.valueOf(num)));
                        decimal = bdP.multiply(bdD).add(dpt);
                    } else {
                        decimal = bdP.multiply(bdD);
                    }
                } else {
                    decimal = bdP.multiply(bdD);
                }
                lossBean.money = decimal;
                // The total is set on a later pass of the UI queue rather than inside this
                // watcher; the total view's watcher then replaces money with the value parsed from
                // the shown text.
                edLossStandard.post(new Runnable() {
                    @Override
                    public void run() {
                        tvLossTotal.setText(DoubleUtils.formatMoney(decimal.doubleValue()));
                    }
                });
            }
        });

        edLossNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString()))
                    return;
                String n = s.toString();
                // Text that is not a plain decimal number, such as a lone ".", is ignored until the
                // entry is complete.
                final BigDecimal bdD;
                try {
                    bdD = new BigDecimal(n);
                } catch (NumberFormatException e) {
                    return;
                }
                // num is stored before the standard check, so a quantity typed before the price
                // still counts once the price is entered.
                lossBean.num = bdD;
                // Without a price there is nothing to multiply, so money is left as it was.
                if (TextUtils.isEmpty(lossBean.standard))
                    return;
                String p = lossBean.standard;
                final BigDecimal bdP = new BigDecimal(p);
                String s1 = String.valueOf(lossBean.value);
                BigDecimal bdO = new BigDecimal(s1);
                int nm = lossBean.damageNum;

                L.d(bdP.multiply(bdD).doubleValue() + "");

                final BigDecimal decimal;
                // Same formula as the price watcher, with the newly typed quantity as num and the
                // stored standard as price.
                if (lossBean.threshold > 0 && lossBean.value > 0) {
                    if (nm > lossBean.threshold) {
                        int num = nm - lossBean.threshold;
                        BigDecimal st = bdO.multiply(bdD);
                        BigDecimal dpt = st.multiply(new BigDecimal(String.valueOf(num)));
                        decimal = bdP.multiply(bdD).add(dpt);
                    } else {
                        decimal = bdP.multiply(bdD);
                    }
                } else {
                    decimal = bdP.multiply(bdD);
                }
                lossBean.money = decimal;
                edLossNum.post(new Runnable() {
                    @Override
                    public void run() {
                        tvLossTotal.setText(DoubleUtils.formatMoney(decimal.doubleValue()));
                    }
                });
            }
        });

        edLossDamageNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Unlike num, nothing is stored until a standard exists. The text is parsed with
                // Integer.parseInt, and text that is not a whole number is ignored.
                if (TextUtils.isEmpty(s.toString()) || TextUtils.isEmpty(lossBean.standard))
                    return;
                int nm;
                try {
                    nm = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    return;
                }
                // The freshly parsed nm, not an older bean value, is what the threshold comparison
                // below uses.
                lossBean.damageNum = nm;

                String p = lossBean.standard;
                final BigDecimal bdP = new BigDecimal(p);
                String d = String.valueOf(lossBean.num);
                BigDecimal bdD = new BigDecimal(d);
                String s1 = String.valueOf(lossBean.value);
                BigDecimal bdO = new BigDecimal(s1);

                L.d(bdP.multiply(bdD).doubleValue() + "");

                final BigDecimal decimal;
                // Same formula again; here only the damage count changes, so the surcharge grows
                // by value × num for each unit above threshold.
                if (lossBean.threshold > 0 && lossBean.value > 0) {
                    if (nm > lossBean.threshold) {
                        int num = nm - lossBean.threshold;
                        BigDecimal st = bdO.multiply(bdD);
                        BigDecimal dpt = st.multiply(new BigDecimal(String.valueOf(num)));
                        decimal = bdP.multiply(bdD).add(dpt);
                    } else {
                        decimal = bdP.multiply(bdD);
                    }
                } else {
                    decimal = bdP.multiply(bdD);
                }
                lossBean.money = decimal;
                edLossDamageNum.post(new Runnable() {
                    @Override
                    public void run() {
                        tvLossTotal.setText(DoubleUtils.formatMoney(decimal.doubleValue()));
                    }
                });
            }
        });

        // Every change to the total text, including the updates posted by the three calculators,
        // is parsed back into money.
        tvLossTotal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // money ends up as the value read from the displayed text, replacing the
                // BigDecimal the calculator stored.
                if (!TextUtils.isEmpty(s.toString()))
                    lossBean.money = new BigDecimal(s.toString());

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finishAty();
                break;

            case R.id.tv_sure:
                // The checks run in order and the first failing one shows its message and stops,
                // so only one message appears per tap.
                if (lossBean == null) {
                    ToastUtils.getInstance().displayToastShort("请添加路赔项");
                    return;
                }
                if (TextUtil.isEmpty(lossBean.name)) {
                    ToastUtils.getInstance().displayToastShort("请填写路赔项名称");
                    return;
                }
                if (TextUtil.isEmpty(lossBean.unit)) {
                    ToastUtils.getInstance().displayToastShort("请添加路赔项单位");
                    return;
                }
                if (TextUtil.isEmpty(lossBean.standard)) {
                    ToastUtils.getInstance().displayToastShort("请填写路赔项标准");
                    return;
                }
                // Rejects a quantity of zero or less; a fresh bean starts at zero, so a quantity
                // must be typed before the request is sent.
                if (!(lossBean.num.doubleValue() > 0)) {
                    ToastUtils.getInstance().displayToastShort("请填写路赔项数量");
                    return;
                }
                addCustomLoss();
                break;
        }
    }

    /**
     * 添加自定义路赔项
     */
    private void addCustomLoss() {
        // Only name, unit, price and organisation id go to the server; remark, quantity, money and
        // damage stay local and reach the caller through the returned JSON.
        Map<String, Object> params = new HashMap<>();
        params.put("name", lossBean.name);
        params.put("unit", lossBean.unit);
        params.put("price", lossBean.standard);//单价
        params.put("orgId", UserInfoManager.getOrgId(this));
        // The map is sent as a JSON body string rather than as form fields.
        String json = Utils.mapToJson(params);

        OkGoUtils.getInstance().POST(ApiManager.ADD_CUSTOM_LOSS, null, null, json, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                // The retry flag is cleared on any success callback, even one whose reply fails
                // the check, so a later confirm can again retry once after a token error.
                addCustomLossTokenRetried = false;
                AddCustomLossBean data = BeanConvertUtils.getInstance().convertBean(json, AddCustomLossBean.class, BeanCode.USER_TOKEN);
                if (CallBackCheckBean.isSuccess(data)) {
                    // An id of 0 counts as failure: the message is shown, the bean keeps lpId 0
                    // and the screen stays open.
                    lossBean.lpId = data.getId();
                    if (lossBean.lpId == 0) {
                        ToastUtils.getInstance().displayToastShort("添加自定义路赔项失败！请联系管理员");
                        return;
                    }

                    Intent intent = new Intent();
                    intent.putExtra("itemPosition", itemPosition);
                    intent.putExtra("itemType", itemType);
                    // The returned JSON carries the new lpId together with every field edited on
                    // this screen.
                    String returnJson = new Gson().toJson(lossBean);
                    intent.putExtra("json", returnJson);
                    // The result code 10001 and the extras itemPosition, itemType and json form
                    // what is handed back to the calling screen.
                    setResult(10001, intent);

                    finishAty();
                } else {
                    // On a rejected reply the server's own message is shown and the form stays
                    // open for another try.
                    ToastUtils.getInstance().displayToastShort(data.getMsg());
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // After a token error the same request is sent again once with the current bean values.
                if (!addCustomLossTokenRetried) {
                    // The flag is set before resending, so a second token error on the resent call
                    // stops there. It stays true until a success callback clears it.
                    addCustomLossTokenRetried = true;
                    addCustomLoss();
                }
            }
        });
    }

}
