/*
 * An Android screen for adding or editing one road-compensation loss item, kept in a single
 * LossDetermineBean. At start it reads the position, type and optional JSON from the launching
 * intent. Type 1 with JSON restores an existing item; otherwise a blank item with zero money and
 * quantity is used. Tapping the description opens RecyclerViewActivity through a registered result
 * launcher, and the item it returns overwrites the bean's catalogue fields before the views are
 * refilled. Text watchers on price, quantity and damage count recompute the money into the bean,
 * and confirm validates the bean and returns it as JSON with result code 10001.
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

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.gson.Gson;
import com.tortetix.lp.R;
import com.tortetix.lp.core.util.DoubleUtils;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.core.util.startAty.StartAtyUtils;
import com.tortetix.lp.module.base.BaseActivity;
import com.tortetix.lp.module.lpcase.bean.LossDetermineBean;
import com.tortetix.lp.module.lpcase.bean.RoadPayDetailListBean;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * @decs: 更改损失
 */
public class AddLossActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvTitle;
    private TextView tvTitleRight;
    private TextView tvLossDes;
    private TextView tvLossUnit;
    private EditText edLossStandard;
    private TextView tvLossTotal;
    private EditText edLossNum;
    private TextView tvLossCommit;
    private TextView tvLossDamage;
    private TextView tvSure;
    private EditText edLossDamageNum;
    /**
     * Holds the picker launcher and its prebuilt Intent, both created in initStartSearch; onClick
     * reads it when the description is tapped.
     */
    private StartAtyUtils.ActivityResultLauncherBean activityResultLauncherBean;
    /**
     * Echoed back unchanged in the confirm result, so the caller knows which slot and which kind
     * of entry the returned item belongs to.
     */
    private int itemPosition;
    private int itemType;
    /**
     * Parsed only once: showContent sets it to null after reading it.
     */
    private String itemJson;
    private LinearLayout llDamage;
    private int isZdyPrice = 0; // 0 0否 1是

    @Override
    public int initLayout() {
        return R.layout.activity_add_loss;
    }

    /**
     * The one place the item's data lives. Views are filled from it and watchers write into it. A
     * default instance exists so a newly picked item can be filled in even when nothing was passed
     * in.
     */
    private LossDetermineBean lossBean = new LossDetermineBean();
    /**
     * Bounds read from the commit text in showContent; onClick checks the standard price against
     * them only for custom-price items.
     */
    private double minRange = 0D;
    private double maxRange = 0D;

    /**
     * Views are bound before showContent fills them. The launcher is registered here during setup,
     * because AndroidX only allows registerForActivityResult before the activity is started.
     */
    @Override
    public void initView() {
        // Both extras default to 0 when absent, which gives a blank, non-restored item.
        itemPosition = getIntent().getIntExtra("itemPosition", 0);
        itemType = getIntent().getIntExtra("itemType", 0);
        itemJson = getIntent().getStringExtra("itemJson");
        tvTitle = findViewById(R.id.tv_title);
        tvTitleRight = findViewById(R.id.tv_title_right);
        tvLossDes = findViewById(R.id.tv_loss_des);
        tvLossUnit = findViewById(R.id.tv_loss_unit);
        edLossStandard = findViewById(R.id.ed_loss_standard);
        tvLossTotal = findViewById(R.id.tv_loss_total);
        edLossNum = findViewById(R.id.ed_loss_num);
        tvLossCommit = findViewById(R.id.tv_loss_commit);
        edLossDamageNum = findViewById(R.id.ed_loss_damage_num);
        tvLossDamage = findViewById(R.id.tv_loss_damage);
        llDamage = findViewById(R.id.ll_damage);

        edLossDamageNum = findViewById(R.id.ed_loss_damage_num);
        tvLossDamage = findViewById(R.id.tv_loss_damage);

        tvSure = findViewById(R.id.tv_sure);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvSure.setOnClickListener(this);
        tvLossDes.setOnClickListener(this);
        tvTitle.setText("添加路赔项");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("批量录入");
        tvTitleRight.setOnClickListener(this);

        initStartSearch();
        showContent();
        // Listeners are attached after the first showContent, so filling the views at start does
        // not trigger a recompute. Later showContent calls from the picker do trigger the
        // watchers.
        initListener();
    }

    /**
     * Chooses the bean, sets which controls are editable from the item's status and custom-price
     * flag, then copies the bean's fields into the views.
     */
    private void showContent() {
        if (itemType == 1 && !TextUtil.isEmpty(itemJson)) {
            Gson gson = new Gson();
            lossBean = gson.fromJson(itemJson, LossDetermineBean.class);
            // Clearing the JSON means a later call, after an item is picked, keeps the current
            // bean instead of re-parsing the original item over the pick.
            itemJson = null;
        } else {
            // This branch runs on every call that does not parse JSON, including the call after a
            // pick, so quantity and money start again at zero.
            lossBean.money = new BigDecimal("0.0");
            lossBean.num = new BigDecimal("0.0");
        }
        int status = lossBean.status;
        // The price field is editable only for a custom-price item whose status is 3 or lower;
        // every other case locks it.
        if (lossBean.isZdyPrice == 1 && status <= 3) {
            edLossStandard.setEnabled(true);
            if (!TextUtil.isEmpty(lossBean.commit)) {
                // Splits on runs of non-digits, so s[1] and s[2] are the second and third digit
                // runs. For "标准 10-20元" the result is ["", "10", "20"], giving min 10 and max 20.
                // A decimal such as 10.5 would split into 10 and 5.
                String regEx = "[^0-9]+";
                Pattern p = Pattern.compile(regEx);
                String[] s = p.split(lossBean.commit);
                if (s.length > 2) {
                    minRange = Double.parseDouble(s[1]);
                    maxRange = Double.parseDouble(s[2]);
                }
            }
        } else {
            edLossStandard.setEnabled(false);
        }

        // Status above 3 locks every input, the title button and confirm, and greys the confirm
        // background.
        if (status <= 3) {
            edLossNum.setEnabled(true);
            edLossDamageNum.setEnabled(true);
            tvLossDes.setEnabled(true);
            tvLossDes.setClickable(true);
            tvTitleRight.setEnabled(true);
            tvTitleRight.setClickable(true);
            tvSure.setEnabled(true);
            tvSure.setClickable(true);
            tvSure.setBackgroundResource(R.drawable.sh_all_blue_24);
        } else {
            edLossNum.setEnabled(false);
            edLossDamageNum.setEnabled(false);
            tvLossDes.setEnabled(false);
            tvLossDes.setClickable(false);

            tvTitleRight.setEnabled(false);
            tvTitleRight.setClickable(false);

            tvSure.setEnabled(false);
            tvSure.setClickable(false);
            tvSure.setBackgroundResource(R.drawable.sh_all_gray_24);
        }
        // The damage row is shown only when the item carries damage text.
        if (!TextUtil.isEmpty(lossBean.damage)) {
            tvLossDamage.setText(lossBean.damage);
            llDamage.setVisibility(View.VISIBLE);
        } else {
            llDamage.setVisibility(View.GONE);
        }
        tvLossDes.setText(lossBean.name);
        tvLossUnit.setText(lossBean.unit);
        edLossStandard.setText(lossBean.standard);
        tvLossTotal.setText(DoubleUtils.formatMoney(lossBean.money.doubleValue()));
        // A zero quantity is shown as an empty field rather than 0.0.
        if (lossBean.num.doubleValue() > 0) {
            edLossNum.setText(DoubleUtils.removeOddDecimal(String.valueOf(lossBean.num)));
        } else {
            edLossNum.setText("");
        }
        edLossDamageNum.setText(String.valueOf(lossBean.damageNum));
        // Uses the placeholder "暂无" when the item has no commit text.
        if (TextUtil.isEmpty(lossBean.commit)) {
            tvLossCommit.setText("暂无");
        } else {
            tvLossCommit.setText(lossBean.commit);
        }
    }

    /**
     * Keeps the bean in step with the views. The three editable fields share one money formula,
     * and the total's watcher writes the shown total back into money.
     */
    private void initListener() {
        tvLossDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The description and unit views are only filled from the bean, so these watchers
                // mainly copy the same value back.
                lossBean.name = s.toString();
            }
        });
        tvLossUnit.addTextChangedListener(new TextWatcher() {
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
                // 标准价格
                if (!TextUtils.isEmpty(s.toString()) && !".".equals(s.toString())) {
                    lossBean.standard = s.toString();
                    BigDecimal standard = new BigDecimal(lossBean.standard);
                    BigDecimal num = new BigDecimal(String.valueOf(lossBean.num));
                    BigDecimal value = new BigDecimal(String.valueOf(lossBean.value));
                    int damageNum = lossBean.damageNum;
                    L.d("" + standard.multiply(num).doubleValue());
                    BigDecimal money;
                    int threshold = lossBean.threshold;
                    int valueJson = lossBean.value;
                    // money = standard × num, plus value × num × (damageNum − threshold) when
                    // threshold and value are both positive and damageNum is above threshold. For
                    // standard 50, num 2, value 10, threshold 3, damageNum 5: 100 + 10×2×2 = 140.
                    // With damageNum 3 the result is just 100.
                    if (threshold > 0 && valueJson > 0) {
                        if (damageNum > threshold) {
                            int jieguo = damageNum - threshold;
                            BigDecimal bigDecimal = value.multiply(num).multiply(new BigDecimal(String.valueOf(jieguo)));
                            money = standard.multiply(num).add(bigDecimal);
                        } else {
                            money = standard.multiply(num);
                        }
                    } else {
                        money = standard.multiply(num);
                    }
                    lossBean.money = money;
                    // Posting delays the total update until after this callback returns. That
                    // setText then fires the total's watcher, which stores the shown text as
                    // money.
                    edLossStandard.post(new Runnable() {
                        @Override
                        public void run() {
                            tvLossTotal.setText(DoubleUtils.formatMoney(money.doubleValue()));
                        }
                    });

                }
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
                // 数量、标准价格
                if (!TextUtils.isEmpty(s.toString()) && !".".equals(s.toString()) && !TextUtils.isEmpty(lossBean.standard)) {
                    BigDecimal num = new BigDecimal(s.toString());
                    lossBean.num = num;

                    BigDecimal standard = new BigDecimal(lossBean.standard);
                    BigDecimal value = new BigDecimal(String.valueOf(lossBean.value));
                    int damageNum = lossBean.damageNum;
                    L.d("" + standard.multiply(num).doubleValue());
                    BigDecimal money;
                    int threshold = lossBean.threshold;
                    int valueJson = lossBean.value;
                    if (threshold > 0 && valueJson > 0) {
                        if (damageNum > threshold) {
                            int jieguo = damageNum - threshold;
                            BigDecimal bigDecimal = value.multiply(num).multiply(new BigDecimal(String.valueOf(jieguo)));
                            money = standard.multiply(num).add(bigDecimal);
                        } else {
                            money = standard.multiply(num);
                        }
                    } else {
                        money = standard.multiply(num);
                    }
                    lossBean.money = money;
                    edLossNum.post(new Runnable() {
                        @Override
                        public void run() {
                            tvLossTotal.setText(DoubleUtils.formatMoney(money.doubleValue()));
                        }
                    });
                }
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
                // 损坏数量、标准价格
                if (!TextUtils.isEmpty(s.toString()) && !".".equals(s.toString()) && !TextUtils.isEmpty(lossBean.standard)) {
                    int damageNum = Integer.parseInt(s.toString());
                    lossBean.damageNum = damageNum;

                    BigDecimal standard = new BigDecimal(lossBean.standard);
                    BigDecimal num = new BigDecimal(String.valueOf(lossBean.num));
                    BigDecimal value = new BigDecimal(String.valueOf(lossBean.value));
                    L.d("" + standard.multiply(num).doubleValue());
                    BigDecimal money;
                    int threshold = lossBean.threshold;
                    int valueJson = lossBean.value;
                    if (threshold > 0 && valueJson > 0) {
                        if (damageNum > threshold) {
                            int jieguo = damageNum - threshold;
                            BigDecimal bigDecimal = value.multiply(num).multiply(new BigDecimal(String.valueOf(jieguo)));
                            money = standard.multiply(num).add(bigDecimal);
                        } else {
                            money = standard.multiply(num);
                        }
                    } else {
                        money = standard.multiply(num);
                    }
                    lossBean.money = money;
                    edLossDamageNum.post(new Runnable() {
                        @Override
                        public void run() {
                            tvLossTotal.setText(DoubleUtils.formatMoney(money.doubleValue()));
                        }
                    });
                }
            }
        });
        // Overwrites money with the number parsed from the shown total. The value sent on confirm
        // is therefore whatever formatMoney produced, not the raw product.
        tvLossTotal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    lossBean.money = new BigDecimal(s.toString());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finishAty();
        } else if (id == R.id.tv_title_right) {
            // Switching to batch entry closes this screen without setting any result.
            StartAtyUtils.getInstance().startAty(AddMultiLossActivity.class, this);
            finishAty();
        } else if (id == R.id.tv_loss_des) {
            // Reuses the same Intent object on every tap. Position 0 is always passed to the
            // picker.
            Intent intent = activityResultLauncherBean.getIntent();
            intent.putExtra("itemPosition", 0);
            activityResultLauncherBean.getResultLauncher().launch(intent);
        } else if (id == R.id.tv_sure) {
            // The null, empty-unit and zero-id checks all show the same prompt. An empty unit or
            // zero lpId means no catalogue item has been picked yet.
            if (lossBean == null) {
                ToastUtils.getInstance().displayToastShort("请添加路赔项");
                return;
            }

            if (TextUtil.isEmpty(lossBean.unit)) {
                ToastUtils.getInstance().displayToastShort("请添加路赔项");
                return;
            }

            if (lossBean.lpId == 0) {
                ToastUtils.getInstance().displayToastShort("请添加路赔项");
                return;
            }

            L.d("adapter:" + lossBean.num.doubleValue());
            // Written as !(x > 0) so that both zero and negative quantities are rejected.
            if (!(lossBean.num.doubleValue() > 0)) {
                ToastUtils.getInstance().displayToastShort("请填写路赔项数量");
                return;
            }
            double standard = Double.parseDouble(lossBean.standard);
            // The range check applies only to custom-price items, and both bounds are inclusive.
            if (lossBean.isZdyPrice == 1 && (minRange > standard || maxRange < standard)) {
                ToastUtils.getInstance().displayToastShort("请按照路赔标准填写");
                return;
            }


            Intent intent = new Intent();
            intent.putExtra("itemPosition", itemPosition);
            intent.putExtra("itemType", itemType);
            Gson gson = new Gson();
            String json = gson.toJson(lossBean);
            intent.putExtra("json", json);
            // Result code 10001 is the same value initStartSearch expects back from the picker.
            setResult(10001, intent);
            finishAty();
        }
    }

    /**
     * Registers the picker callback. On code 10001 with non-empty JSON it copies the chosen entry
     * into the bean, clears quantity and money, and calls showContent. That refill fires the
     * now-attached watchers, so the standard watcher recomputes money with the new price and zero
     * quantity.
     */
    private void initStartSearch() {
        Intent intent = new Intent(mContext, RecyclerViewActivity.class);
        ActivityResultLauncher<Intent> intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Intent data = result.getData();
            if (result.getResultCode() == 10001 && data != null) {
                data.getIntExtra("itemPosition", 0);
                String json = data.getStringExtra("json");
                L.d(json);
                if (!TextUtils.isEmpty(json)) {
                    Gson gson = new Gson();
                    RoadPayDetailListBean.LpLossParamEntityListDTO dto = gson.fromJson(json, RoadPayDetailListBean.LpLossParamEntityListDTO.class);
                    lossBean.lpId = dto.getId();
                    lossBean.name = dto.getName();
                    lossBean.standard = dto.getPrice();
                    lossBean.unit = dto.getUnit();
                    // Both are reset so the previous item's quantity is not priced at the new
                    // rate.
                    lossBean.num = new BigDecimal("0.0");
                    lossBean.money = new BigDecimal("0.0");
                    lossBean.commit = dto.getCommit();
                    lossBean.threshold = dto.getThreshold();
                    lossBean.value = dto.getValue();
                    lossBean.damage = dto.getDamage();
                    lossBean.isZdyPrice = dto.getIsZdyPrice();
                    showContent();
                }
            }
        });
        // Stores the launcher together with the target Intent so the description click can launch
        // it directly.
        activityResultLauncherBean = new StartAtyUtils.ActivityResultLauncherBean(intentActivityResultLauncher, intent);
    }

}
