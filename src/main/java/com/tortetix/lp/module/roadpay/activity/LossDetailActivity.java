/*
 * Shows one road-compensation item for viewing and editing and keeps its LossDetermineBean in step
 * with the screen. initView reads the intent extras and binds the views. showContent then fills
 * the views from the bean, and only afterwards does initListener attach the text watchers. An edit
 * to the unit price, quantity or damaged count recomputes the item's money with one shared formula
 * and posts the formatted total to the total view. The total view's own watcher then writes that
 * displayed value back into the bean. With status fixed at 6, the price, quantity, damaged-count
 * and description fields all end up disabled.
 */
package com.tortetix.lp.module.roadpay.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tortetix.lp.R;
import com.tortetix.lp.core.util.DoubleUtils;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.module.base.BaseActivity;
import com.tortetix.lp.module.lpcase.bean.LossDetermineBean;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class LossDetailActivity extends BaseActivity implements View.OnClickListener{

    private TextView tvTitle;

    private TextView tvLossDes;
    private TextView tvLossUnit;
    private EditText edLossStandard;
    private TextView tvLossTotal;
    private EditText edLossNum;
    private TextView tvLossCommit;
    private EditText edLossDamageNum;
    private TextView tvLossDamage;
    private LinearLayout llDamage;

    /**
     * Starts as an empty bean and is replaced by the parsed JSON when itemType is 1. Every watcher
     * below writes into whichever instance this field holds at that moment.
     */
    private LossDetermineBean lossBean = new LossDetermineBean();
    private int itemPosition;
    private int itemType;
    private String itemJson;
    private int isZdyPrice = 0;
    /**
     * showContent fills minRange and maxRange from the second and third pieces of lossBean.commit,
     * and only when custom pricing is enabled.
     */
    private double minRange = 0;
    private double maxRange = 0;


    @Override
    public int initLayout() {
        return R.layout.activity_loss_detail;
    }

    @Override
    public void initView() {
        // itemPosition and itemType default to 0 when the extra is absent. itemType 1 is the only
        // value that makes showContent load itemJson.
        itemPosition = getIntent().getIntExtra("itemPosition",0);
        itemType = getIntent().getIntExtra("itemType",0);
        itemJson = getIntent().getStringExtra("itemJson");

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvLossDes = (TextView) findViewById(R.id.tv_loss_des);
        tvLossUnit = (TextView) findViewById(R.id.tv_loss_unit);
        edLossStandard = (EditText) findViewById(R.id.ed_loss_standard);
        tvLossTotal = (TextView) findViewById(R.id.tv_loss_total);
        edLossNum = (EditText) findViewById(R.id.ed_loss_num);
        tvLossCommit = (TextView) findViewById(R.id.tv_loss_commit);
        edLossDamageNum = (EditText) findViewById(R.id.ed_loss_damage_num);
        tvLossDamage = (TextView) findViewById(R.id.tv_loss_damage);
        edLossDamageNum = (EditText) findViewById(R.id.ed_loss_damage_num);
        tvLossDamage = (TextView) findViewById(R.id.tv_loss_damage);
        llDamage = (LinearLayout) findViewById(R.id.ll_damage);
        findViewById(R.id.iv_back).setOnClickListener(this);

        tvTitle.setText("添加路赔项");
        tvTitle.setText(itemType==0?"添加路赔项":"添加路赔项");

        // showContent must run before initListener. Otherwise its setText calls would fire the
        // watchers, recompute money and overwrite the bean's fields while the views are still
        // being filled.
        showContent();
        initListener();
    }

    private void showContent() {
        // If itemType is not 1 or the JSON is empty, the default bean from the field initializer
        // is shown instead.
        if(itemType==1 && !TextUtil.isEmpty(itemJson)){
            lossBean = new Gson().fromJson(itemJson,LossDetermineBean.class);
        }

        // Because status is 6, both `status <= 3` tests fail. The price field is disabled even
        // when isZdyPrice is 1, and the quantity, damaged-count and description fields are
        // disabled too.
        int status = 6;
        if(lossBean.isZdyPrice == 1 && status <= 3){
            edLossStandard.setEnabled(true);
            //将要解析的字符串赋值
            if (!TextUtil.isEmpty(lossBean.commit)) {
                // Splits on runs of non-digits. For example, commit "from 10 to 20" gives ["",
                // "10", " 20"]-style pieces ["", "10", "20"], so cs[1] = 10 and cs[2] = 20. A
                // commit that starts with a digit has no leading empty piece, and a decimal point
                // also acts as a separator.
                String regEx = "[^0-9]+";
                Pattern pattern = Pattern.compile(regEx);
                String[] cs = pattern.split(lossBean.commit);

                minRange = Double.parseDouble(cs[1]);
                maxRange = Double.parseDouble(cs[2]);
            }
        }else{
            edLossStandard.setEnabled(false);
        }

        if(status <= 3){
            edLossNum.setEnabled(true);
            edLossDamageNum.setEnabled(true);
            tvLossDes.setEnabled(true);
            tvLossDes.setClickable(true);
        }else{
            edLossNum.setEnabled(false);
            edLossDamageNum.setEnabled(false);
            tvLossDes.setEnabled(false);
            tvLossDes.setClickable(false);
        }

        // The damage row is shown only when the bean carries damage text, and it is removed from
        // the layout otherwise.
        if(!TextUtil.isEmpty(lossBean.damage)){
            tvLossDamage.setText(lossBean.damage);
            llDamage.setVisibility(View.VISIBLE);
        }else{
            llDamage.setVisibility(View.GONE);
        }

        tvLossDes.setText(lossBean.name);
        tvLossUnit.setText(lossBean.unit);
        edLossStandard.setText(lossBean.standard);
        tvLossTotal.setText(DoubleUtils.formatMoney(lossBean.money.doubleValue()));
        // Quantity is written only when it is positive, so a zero quantity leaves the field empty.
        // The damaged count is an int and is always written, 0 included.
        if(lossBean.num.doubleValue()>0){
            edLossNum.setText(DoubleUtils.removeOddDecimal(String.valueOf(lossBean.num)));
        }
        edLossDamageNum.setText(String.valueOf(lossBean.damageNum));
        // An empty commit shows placeholder text instead of a blank.
        if(TextUtil.isEmpty(lossBean.commit)){
            tvLossCommit.setText("暂无");
        }else{
            tvLossCommit.setText(lossBean.commit);
        }
    }

    private void initListener(){
        //理赔项目
        this.tvLossDes.addTextChangedListener(new TextWatcher() {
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

        //计量单位
        this.tvLossUnit.addTextChangedListener(new TextWatcher() {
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

        //定价
        this.edLossStandard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is ignored, so clearing the price field keeps the previous standard
                // and total instead of resetting them.
                if(!TextUtils.isEmpty(s.toString())){
                      lossBean.standard = s.toString();
                    //计算
                    BigDecimal standard = new BigDecimal(lossBean.standard);
                    // num and value are converted through String.valueOf before building
                    // BigDecimal. This gives short decimals such as 0.1 rather than the exact
                    // binary expansion that new BigDecimal(double) would produce.
                    BigDecimal quantity = new BigDecimal(String.valueOf(lossBean.num));
                    BigDecimal money = new BigDecimal(String.valueOf(lossBean.value));
                    int num = lossBean.damageNum;
                    L.d(standard.multiply(quantity).doubleValue()+"");
                    BigDecimal extraTotal = null;
                    // Total = standard × quantity, plus value × quantity × (damageNum − threshold)
                    // when threshold and value are positive and damageNum exceeds threshold.
                    // Example: standard 50, quantity 2, value 10, threshold 3, damageNum 5 gives
                    // surplus 2, so 100 + 10 × 2 × 2 = 140. With damageNum 3 the total is just
                    // 100.
                    if(lossBean.threshold>0 && lossBean.value>0){
                        //如果数量超过阈值值
                        if(num>lossBean.threshold){
                            //计算超出的数量
                            int surplusNum = num-lossBean.threshold;
                            extraTotal = money.multiply(quantity).multiply(new BigDecimal(String.valueOf(surplusNum)));
                            extraTotal = standard.multiply(quantity).add(extraTotal);
                        }else{
                            extraTotal = standard.multiply(quantity);
                        }
                    }else{
                        extraTotal = standard.multiply(quantity);
                    }
                    lossBean.money = extraTotal;
                    BigDecimal total = extraTotal;

                    // The total is set on a later pass of the main looper, after this callback
                    // returns. The total view's watcher then replaces lossBean.money with the
                    // formatted value shown.
                    edLossStandard.post(new Runnable() {
                        @Override
                        public void run() {
                            tvLossTotal.setText(DoubleUtils.formatMoney(total.doubleValue()));
                        }
                    });
                }
            }
        });
        //数量
        this.edLossNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A quantity typed while no standard is set is dropped entirely: lossBean.num is
                // not updated and no total is computed.
                if(!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(lossBean.standard)){
                    BigDecimal quantity = new BigDecimal(String.valueOf(s.toString()));
                    lossBean.num = quantity;
                    //计算
                    BigDecimal standard = new BigDecimal(lossBean.standard);
                    BigDecimal money = new BigDecimal(String.valueOf(lossBean.value));
                    // The damaged count used here is the last value stored in the bean, not one
                    // read from its field.
                    int num = lossBean.damageNum;
                    L.d(standard.multiply(quantity).doubleValue()+"");
                    BigDecimal extraTotal = null;
                    if(lossBean.threshold>0 && lossBean.value>0){
                        //如果数量超过阈值值
                        if(num>lossBean.threshold){
                            //计算超出的数量
                            int surplusNum = num-lossBean.threshold;

                            extraTotal = money.multiply(quantity).multiply(new BigDecimal(String.valueOf(surplusNum)));
                            extraTotal = standard.multiply(quantity).add(extraTotal);
                        }else{
                            extraTotal = standard.multiply(quantity);
                        }
                    }else{
                        extraTotal = standard.multiply(quantity);
                    }
                    lossBean.money = extraTotal;
                    BigDecimal total = extraTotal;

                    edLossNum.post(new Runnable() {
                        @Override
                        public void run() {
                            tvLossTotal.setText(DoubleUtils.formatMoney(total.doubleValue()));
                        }
                    });
                }
            }
        });
        //被毁坏数量
        this.edLossDamageNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // As with quantity, a damaged count typed before a standard exists is not stored
                // in the bean. Integer.parseInt accepts whole numbers only.
                if(!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(lossBean.standard)){
                    int num = Integer.parseInt(s.toString());
                    lossBean.damageNum = num;

                    //计算
                    BigDecimal standard = new BigDecimal(lossBean.standard);
                    BigDecimal quantity = new BigDecimal(String.valueOf(lossBean.num));
                    BigDecimal money = new BigDecimal(String.valueOf(lossBean.value));
                    L.d(standard.multiply(quantity).doubleValue()+"");
                    BigDecimal extraTotal = null;
                    if(lossBean.threshold>0 && lossBean.value>0){
                        //如果数量超过阈值值
                        if(num>lossBean.threshold){
                            //计算超出的数量
                            int surplusNum = num-lossBean.threshold;
                            extraTotal = money.multiply(quantity).multiply(new BigDecimal(String.valueOf(surplusNum)));
                            extraTotal = standard.multiply(quantity).add(extraTotal);
                        }else{
                            extraTotal = standard.multiply(quantity);
                        }
                    }else{
                        extraTotal = standard.multiply(quantity);
                    }
                    lossBean.money = extraTotal;
                    BigDecimal total = extraTotal;

                    edLossDamageNum.post(new Runnable() {
                        @Override
                        public void run() {
                            tvLossTotal.setText(DoubleUtils.formatMoney(total.doubleValue()));
                        }
                    });
                }
            }
        });
        //理赔金额
        this.tvLossTotal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Last write wins: money ends up as the number parsed from the displayed total,
                // not the BigDecimal computed by the watchers above.
                if(!TextUtils.isEmpty(s.toString())){
                    double money = Double.valueOf(s.toString());
                    lossBean.money = new BigDecimal(s.toString());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled, and it closes the screen through BaseActivity's
        // finishAty.
        switch (v.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
        }
    }
}
