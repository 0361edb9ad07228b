/*
 * Runs a full-screen chart filter: the "type" extra decides which controls are shown, and the last
 * selection saved for this user and type is restored. The user can step the year, toggle twelve
 * month entries, and pick a day range and an hour range. On completion a ChartSceenSelect is both
 * saved to preferences and returned in the result intent. np1Value to np4Value hold the last
 * accepted picker values, and those fields, not the pickers, are what gets saved, so every
 * listener must keep them in sync.
 */
package com.syredor.android.WisdomRoad.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.adapter.ChartScreenAdapter;
import com.syredor.android.WisdomRoad.bean.ChartSceenSelect;
import com.syredor.android.WisdomRoad.bean.ScreenBean;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.em.MyToast;
import com.syredor.android.WisdomRoad.utils.DateUtils;
import com.syredor.android.WisdomRoad.utils.LogUtil;
import com.syredor.android.WisdomRoad.utils.PreferencesUtils;
import com.syredor.android.WisdomRoad.utils.Tools;
import com.syredor.android.WisdomRoad.view.CustomNumberPicker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ChartScreenActivity extends Activity implements RadioGroup.OnCheckedChangeListener {

    private ChartScreenAdapter adapter;
    @BindView(R.id.before_day)
    TextView beforeDay;
    @BindView(R.id.next_day)
    TextView nextDay;
    @BindView(R.id.current_day)
    TextView currentDay;
    /**
     * Timestamp for the shown year. It starts at the current time, may be replaced by the saved
     * year, and moves one year per arrow click.
     */
    private long currentTime;
    /**
     * Twelve month entries, 1 to 12, each selected by default; replaced by the saved list when one
     * exists. The adapter receives this same list through setData, and setScreenData edits it in
     * place, so those edits are what tv_complte saves.
     */
    List<ScreenBean> list;
    @BindView(R.id.np1)
    CustomNumberPicker np1;
    @BindView(R.id.np2)
    CustomNumberPicker np2;
    @BindView(R.id.np3)
    CustomNumberPicker np3;
    @BindView(R.id.np4)
    CustomNumberPicker np4;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.ll_selece)
    LinearLayout llSelece;
    @BindView(R.id.two_rb)
    RadioButton twoRb;
    @BindView(R.id.three_rb)
    RadioButton threeRb;
    @BindView(R.id.ll_select_year)
    RadioGroup llSelectYear;
    @BindView(R.id.tv_complte)
    TextView tvComplte;
    private int userId;
    /**
     * Read from the intent and also part of the preferences key, so each type keeps its own saved
     * filter.
     */
    private String type;
    /**
     * "2" or "3", set only by onCheckedChanged. It stays null if no radio button ends up checked.
     */
    private String myearselect;
    /**
     * Zero means "not chosen" to the restore code in initView, which skips zero values and keeps
     * the picker defaults.
     */
    public int np1Value;
    public int np2Value;
    public int np3Value;
    public int np4Value;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chartscreen);
        // Stretches the window to fill the screen whatever size the theme would give it.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Must run before getInstanceValue and initView, since both use the bound views.
        ButterKnife.bind(this);
        getInstanceValue();
        initView();
    }

    private void getInstanceValue() {
        // The user id forms the preferences key together with type, e.g. "42_0" for user 42 and
        // type "0".
        userId = MyApplication.getInstance().getUser_2().getUserId();
        type = getIntent().getStringExtra("type");
        LogUtil.i("test", "type" + type);
        // The intent must carry a "type" extra, because equals is called on it directly. Type "8"
        // hides the month grid, the pickers and the year group.
        if (type.equals("8")) {
            recycle.setVisibility(View.GONE);
            llSelece.setVisibility(View.GONE);
            llSelectYear.setVisibility(View.GONE);
        }else if ("5".equals(type) || "7".equals(type)||"3".equals(type)||"6".equals(type)||"4".equals(type)||"9".equals(type)) {
            recycle.setVisibility(View.GONE);
            llSelece.setVisibility(View.GONE);
            llSelectYear.setVisibility(View.VISIBLE);
        }else if ("0".equals(type)) {
            recycle.setVisibility(View.VISIBLE);
            llSelece.setVisibility(View.VISIBLE);
            llSelectYear.setVisibility(View.GONE);
        }
    }

    private void initView() {
        // Registered before the setChecked calls below, so restoring the checked button also fills
        // myearselect.
        llSelectYear.setOnCheckedChangeListener(this);
        adapter = new ChartScreenAdapter(this);
        // Six columns put the twelve months in two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 6);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        recycle.setAdapter(adapter);
        currentTime = DateUtils.getCurrentTime();
        list = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            ScreenBean screenBean = new ScreenBean((i + 1) + "月", true);
            screenBean.setMonth(i + 1);
            list.add(screenBean);
        }
        np1.setMinValue(1);
        np1.setMaxValue(31);
        np2.setMinValue(1);
        np2.setMaxValue(31);
        // Defaults cover a full span: days 1 to 31 and hours 0 to 23. np2Value and np4Value are
        // read back here because setValue does not notify the change listener.
        np2.setValue(31);
        np2Value = np2.getValue();
        np3.setMinValue(0);
        np3.setMaxValue(23);
        np4.setMinValue(0);
        np4.setMaxValue(23);
        np4.setValue(23);
        np4Value = np4.getValue();
        np1.setBackgroundColor(Color.WHITE);//设置NumberPicker的背景为白色
        setNumberPickerDividerColor(np1);//设置NumberPicker的分隔线颜色
        np2.setBackgroundColor(Color.WHITE);//设置NumberPicker的背景为白色
        setNumberPickerDividerColor(np2);//设置NumberPicker的分隔线颜色
        np3.setBackgroundColor(Color.WHITE);//设置NumberPicker的背景为白色
        setNumberPickerDividerColor(np3);//设置NumberPicker的分隔线颜色
        np4.setBackgroundColor(Color.WHITE);//设置NumberPicker的背景为白色
        setNumberPickerDividerColor(np4);//设置NumberPicker的分隔线颜色
        // Blocking focus on each picker and its children keeps the inner text field from taking
        // focus, so values change only by scrolling.
        np1.setFocusable(false);
        np1.setFocusableInTouchMode(false);
        np1.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        np2.setFocusable(false);
        np2.setFocusableInTouchMode(false);
        np2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        np3.setFocusable(false);
        np3.setFocusableInTouchMode(false);
        np3.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        np4.setFocusable(false);
        np4.setFocusableInTouchMode(false);
        np4.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        np1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker view, int oldVal, int newVal) {
                // The start day is accepted only if it does not exceed the end day. For example,
                // with np2 at 15, scrolling np1 to 20 shows a toast and snaps np1 back to the last
                // accepted np1Value. np2's own listener does no such check.
                if (newVal <= np2.getValue()) {
                    np1Value = newVal;
                } else {
                    MyToast.INSTANCE.showToast("左边日期必须小于等于右边");
                    np1.setValue(np1Value);
                }
            }
        });
        np2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker view, int oldVal, int newVal) {
                np2Value = newVal;
            }
        });
        np3.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker view, int oldVal, int newVal) {
                // Same rule for hours: np3 must be no greater than np4, otherwise it reverts to
                // np3Value.
                if (newVal <= np4.getValue()) {
                    np3Value = newVal;
                } else {
                    MyToast.INSTANCE.showToast("左边时间必须小于等于右边");
                    np3.setValue(np3Value);
                }
            }
        });
        np4.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker view, int oldVal, int newVal) {
                np4Value = newVal;
            }
        });
        // Loads the selection saved by tv_complte under the same "userId_type" key. If it is null,
        // the defaults built above stay.
        ChartSceenSelect object = PreferencesUtils.getObject(this, userId + "_" + type, ChartSceenSelect.class);
        if (object != null) {
            LogUtil.i("test", "bean" + object);
            currentTime = object.getYear();
            if (object.getSelectbean() != null) {
                list = object.getSelectbean();
            }
            // Saved zeros are skipped, so for np3 a saved hour 0 leaves the default of 0 anyway.
            if (object.getNp1Value() != 0) {
                np1Value = object.getNp1Value();
                np1.setValue(object.getNp1Value());
            }
            if (object.getNp2Value() != 0) {
                np2Value = object.getNp2Value();
                np2.setValue(object.getNp2Value());
            }
            if (object.getNp3Value() != 0) {
                np3Value = object.getNp3Value();
                np3.setValue(object.getNp3Value());
            }
            if (object.getNp4Value() != 0) {
                np4Value = object.getNp4Value();
                np4.setValue(object.getNp4Value());
            }
            // A missing year choice falls back to two. A value other than "2" or "3" leaves both
            // buttons unchecked.
            if (Tools.isNull(object.getYearselect())) {
                twoRb.setChecked(true);
            } else {
                if ("2".equals(object.getYearselect())) {
                    twoRb.setChecked(true);
                } else if ("3".equals(object.getYearselect())) {
                    threeRb.setChecked(true);
                }
            }
        } else {
            twoRb.setChecked(true);
        }
        // Runs after the restore, so the shown year and the adapter data reflect any saved state.
        currentDay.setText(DateUtils.getYearFormat(currentTime));
        adapter.setData(list);
    }

    @OnClick({R.id.before_day, R.id.next_day, R.id.tv_complte})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Stepping back has no lower limit.
            case R.id.before_day:
                currentTime = DateUtils.getBeforeYear(currentTime);
                currentDay.setText(DateUtils.getYearFormat(currentTime));
                break;
            case R.id.next_day:
                // Forward stops at the current year. It compares the shown text with getNowYear,
                // so both must use the same year format.
                if (!DateUtils.getNowYear().equals(currentDay.getText())) {
                    currentTime = DateUtils.getnextYear(currentTime);
                    currentDay.setText(DateUtils.getYearFormat(currentTime));
                }
                break;
            // Collects all state into one bean, saves it under the key read in initView, returns
            // it as the "screen" extra with result code 1, and closes.
            case R.id.tv_complte:
                Intent intent = new Intent();
                ChartSceenSelect bean = new ChartSceenSelect();
                bean.setYear(currentTime);
                bean.setNp1Value(np1Value);
                bean.setNp2Value(np2Value);
                bean.setNp3Value(np3Value);
                bean.setNp4Value(np4Value);
                bean.setYearselect(myearselect);
                bean.setSelectbean(list);
                intent.putExtra("screen", bean);
                PreferencesUtils.putObject(this, userId + "_" + type, bean);
                LogUtil.i("test", "np1Value" + np1Value);
                setResult(1, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the two radio ids to the strings stored in yearselect. Any other id leaves
        // myearselect unchanged.
        if (checkedId == R.id.three_rb) {
            myearselect = "3";
        } else if (checkedId == R.id.two_rb) {
            myearselect = "2";
        }
    }

    /**
     * position is a zero-based index into list, so position 0 is month 1. An index outside 0 to 11
     * throws IndexOutOfBoundsException.
     */
    public void setScreenData(int position, boolean isSelect) {
        LogUtil.i("test", "position" + position);
        list.get(position).setIsselect(isSelect);
    }

    /**
     * Replaces NumberPicker's private mSelectionDivider drawable through reflection. If that field
     * does not exist, nothing changes, and a failed set only prints the stack trace.
     */
    private void setNumberPickerDividerColor(NumberPicker number) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(number, new ColorDrawable(ContextCompat.getColor(this, R.color.indicatorTitleColor)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }

    }

}
