/*
 * Binds loss items into a quick-adapter list whose rows let the user edit the standard, num and
 * damage-count fields, and recomputes each item's money as they type. convert first detaches the
 * watchers it left on reused EditTexts, writes the bean's values into the row, sets which fields
 * are editable from status and isZdyPrice, and then attaches fresh watchers that write back into
 * the same bean. Each watcher parses its field, stores it on the bean, recomputes money from the
 * other stored fields and posts the formatted total to tv_loss_total. The bean objects are the
 * shared state, so the list passed to the constructor sees every edit.
 */
package com.tortetix.lp.module.lpcase.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortetix.lp.R;
import com.tortetix.lp.core.util.DoubleUtils;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.module.lpcase.bean.LossDetermineBean;

import java.math.BigDecimal;
import java.util.List;

public class MultiLossAdapter extends BaseQuickAdapter<LossDetermineBean, BaseViewHolder> {

    public MultiLossAdapter(int layoutResId, List<LossDetermineBean> data) {
        super(layoutResId, data);
    }

    /**
     * Stores the watcher in the view's tag under the view's own id and returns it unchanged, so it
     * can wrap the watcher inside the add call and be found again by clearWatcher on the next
     * bind. The view id is a resource id, as View.setTag(int, Object) requires.
     */
    private static TextWatcher track(EditText editText, TextWatcher watcher) {
        editText.setTag(editText.getId(), watcher);
        return watcher;
    }

    /**
     * On a fresh view the tag is null, the instanceof test fails and nothing is removed. The tag
     * still points at the removed watcher until track overwrites it later in the same bind.
     */
    private static void clearWatcher(EditText editText) {
        Object old = editText.getTag(editText.getId());
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, LossDetermineBean bean) {
        // Removal must come before the setText calls below, since setText fires attached watchers;
        // otherwise the previous row's watchers would parse this row's values and write money into
        // the previous bean.
        clearWatcher((EditText) holder.findView(R.id.ed_loss_standard));
        clearWatcher((EditText) holder.findView(R.id.ed_loss_num));
        clearWatcher((EditText) holder.findView(R.id.ed_loss_damage_num));
        holder.setText(R.id.tv_loss_des, bean.name);
        if (TextUtil.isEmpty(bean.commit)) {
            holder.setText(R.id.tv_loss_commit, "暂无");
        } else {
            holder.setText(R.id.tv_loss_commit, bean.commit);
        }
        holder.setText(R.id.ed_loss_standard, bean.standard);
        holder.setText(R.id.tv_loss_unit, bean.unit);
        // A zero or negative num leaves the field empty instead of showing it. For example, num 0
        // shows a blank field, and num 2 is shown through removeOddDecimal.
        if (bean.num.doubleValue() > 0) {
            L.d(bean.lpId + "-adapter-" + bean.num);
            holder.setText(R.id.ed_loss_num, DoubleUtils.removeOddDecimal(String.valueOf(bean.num)));
        } else {
            holder.setText(R.id.ed_loss_num, "");
        }
        holder.setText(R.id.tv_loss_total, DoubleUtils.formatExpenseMoney(bean.money.doubleValue()));
        holder.setText(R.id.ed_loss_damage_num, String.valueOf(bean.damageNum));

        LinearLayout llDamage = (LinearLayout) holder.findView(R.id.ll_damage);
        EditText edLossStandard = (EditText) holder.findView(R.id.ed_loss_standard);
        EditText edLossNum = (EditText) holder.findView(R.id.ed_loss_num);
        EditText edLossDamageNum = (EditText) holder.findView(R.id.ed_loss_damage_num);

        int status = bean.status;
        // The standard field is editable only when isZdyPrice is 1 and the row is still at status
        // 3 or below; any other isZdyPrice locks it even at a low status.
        if (bean.isZdyPrice == 1 && status <= 3)
            edLossStandard.setEnabled(true);
        else
            edLossStandard.setEnabled(false);
        // The same status limit as the standard field: at 3 or below the count fields accept
        // input, above 3 they are locked.
        if (status <= 3) {
            edLossNum.setEnabled(true);
            edLossDamageNum.setEnabled(true);
        } else {
            edLossNum.setEnabled(false);
            edLossDamageNum.setEnabled(false);
        }
        if (!TextUtil.isEmpty(bean.damage)) {
            holder.setText(R.id.tv_loss_damage, bean.damage);
            llDamage.setVisibility(View.VISIBLE);
        } else {
            llDamage.setVisibility(View.GONE);
        }

        // Views are reused by the quick adapter, so watchers from an earlier bind are removed at
        // the start of convert and only this row's watchers stay attached.
        edLossNum.addTextChangedListener(track(edLossNum, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    // Both the entry and the stored standard must be non-empty; if either is
                    // empty, neither num nor money changes.
                    if (!TextUtils.isEmpty(bean.standard)) {
                        String numStr = s.toString();
                        // Text that is not a valid decimal, such as a lone ".", is ignored until
                        // the entry is complete.
                        BigDecimal num;
                        try {
                            num = new BigDecimal(numStr);
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // num is stored only after a successful parse, so a partial entry leaves
                        // the last good value on the bean.
                        bean.num = num;
                        String standardStr = bean.standard;
                        // bean.standard is parsed without a guard here; text that is not a decimal
                        // makes new BigDecimal throw NumberFormatException.
                        BigDecimal standard = new BigDecimal(standardStr);
                        // The int value goes through a string into BigDecimal, so the extra charge
                        // below is computed exactly.
                        String valueStr = String.valueOf(bean.value);
                        BigDecimal value = new BigDecimal(valueStr);
                        int damageNum = bean.damageNum;
                        L.d("" + standard.multiply(num).doubleValue());
                        int threshold = bean.threshold;
                        int value1 = bean.value;
                        BigDecimal money;
                        // money is standard × num, plus value × num × (damageNum − threshold) when
                        // threshold and value are both positive and damageNum exceeds threshold.
                        // For example, standard 10, num 2, value 3, threshold 5 and damageNum 8
                        // give 20 + 3 × 2 × 3 = 38.
                        if (threshold > 0 && value1 > 0) {
                            if (damageNum > threshold) {
                                int num1 = damageNum - threshold;
                                BigDecimal plus = value.multiply(num);
                                String num2Str = String.valueOf(num1);
                                BigDecimal plus1 = plus.multiply(new BigDecimal(num2Str));
                                money = standard.multiply(num).add(plus1);
                            } else {
                                money = standard.multiply(num);
                            }
                        } else {
                            money = standard.multiply(num);
                        }
                        bean.money = money;
                        // The total is written from a Runnable on the view's message queue, after
                        // this callback returns, rather than inside the text change of edLossNum.
                        edLossNum.post(new Runnable() {
                            @Override
                            public void run() {
                                holder.setText(R.id.tv_loss_total, DoubleUtils.formatExpenseMoney(bean.money.doubleValue()));
                            }
                        });
                    }
                }
            }
        }));

        edLossStandard.addTextChangedListener(track(edLossStandard, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the num watcher, this one does not check num first; an empty entry keeps
                // the last standard, and an unparsable one such as "." returns before anything is
                // stored.
                if (!TextUtils.isEmpty(s.toString())) {
                    String standardStr = s.toString();
                    BigDecimal standard;
                    try {
                        standard = new BigDecimal(standardStr);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    bean.standard = standardStr;
                    // bean.num is read back from the bean, so with num 0 the total becomes 0
                    // whatever standard is typed.
                    String numStr = String.valueOf(bean.num);
                    BigDecimal num = new BigDecimal(numStr);
                    String valueStr = String.valueOf(bean.value);
                    BigDecimal value = new BigDecimal(valueStr);
                    int damageNum = bean.damageNum;
                    L.d("" + standard.multiply(num).doubleValue());
                    int threshold = bean.threshold;
                    int value1 = bean.value;
                    BigDecimal money;
                    // Same rule as in the num watcher. For example, standard 12.5, num 1, value 2,
                    // threshold 3 and damageNum 3 do not exceed the threshold, so money is 12.5.
                    if (threshold > 0 && value1 > 0) {
                        if (damageNum > threshold) {
                            int num1 = damageNum - threshold;
                            BigDecimal plus = value.multiply(num);
                            String num2Str = String.valueOf(num1);
                            BigDecimal plus1 = plus.multiply(new BigDecimal(num2Str));
                            money = standard.multiply(num).add(plus1);
                        } else {
                            money = standard.multiply(num);
                        }
                    } else {
                        money = standard.multiply(num);
                    }
                    bean.money = money;
                    edLossStandard.post(new Runnable() {
                        @Override
                        public void run() {
                            holder.setText(R.id.tv_loss_total, DoubleUtils.formatExpenseMoney(bean.money.doubleValue()));
                        }
                    });
                }


            }
        }));

        edLossDamageNum.addTextChangedListener(track(edLossDamageNum, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field keeps the last damageNum. Non-integer text, such as a lone ".",
                // or a value that overflows int, is ignored.
                if (!TextUtils.isEmpty(s.toString())) {
                    // With no stored standard, a typed damage count is not saved, and money is not
                    // recomputed.
                    if (!TextUtils.isEmpty(bean.standard)) {
                        String numDamageStr = s.toString();
                        int damageNum;
                        try {
                            damageNum = Integer.parseInt(numDamageStr);
                        } catch (NumberFormatException e) {
                            return;
                        }
                        bean.damageNum = damageNum;
                        String standardStr = bean.standard;
                        BigDecimal standard = new BigDecimal(standardStr);
                        String numStr = String.valueOf(bean.num);
                        BigDecimal num = new BigDecimal(numStr);
                        String valueStr = String.valueOf(bean.value);
                        BigDecimal value = new BigDecimal(valueStr);
                        L.d("" + standard.multiply(num).doubleValue());
                        int threshold = bean.threshold;
                        int value1 = bean.value;
                        BigDecimal money;
                        if (threshold > 0 && value1 > 0) {
                            // Only the count above threshold adds charge. For example, damageNum
                            // 5, threshold 2, value 4, num 1.5 and standard 10 give 15 + 4 × 1.5 ×
                            // 3 = 33.
                            if (damageNum > threshold) {
                                int num1 = damageNum - threshold;
                                BigDecimal plus = value.multiply(num);
                                String num2Str = String.valueOf(num1);
                                BigDecimal plus1 = plus.multiply(new BigDecimal(num2Str));
                                money = standard.multiply(num).add(plus1);
                            } else {
                                money = standard.multiply(num);
                            }
                        } else {
                            money = standard.multiply(num);
                        }
                        bean.money = money;
                        edLossDamageNum.post(new Runnable() {
                            @Override
                            public void run() {
                                holder.setText(R.id.tv_loss_total, DoubleUtils.formatExpenseMoney(bean.money.doubleValue()));
                            }
                        });
                    }
                }
            }
        }));
    }
}
