/*
 * Base class for activities. onCreate records the activity in AppManager, sets the subclass layout
 * from initLayout and only then calls initView, so views can be looked up there; onDestroy removes
 * the activity again. finishAty hides the soft keyboard before handing the activity to AppManager.
 * getIntent(key, def) reads an extra and converts it to the type of the default.
 */
package com.tortetix.lp.module.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.tortetix.lp.core.manager.AppManager;
import com.tortetix.lp.core.util.KeyBoardUtils;

/**
 * 路赔模块 Activity 基类：设置布局、初始化控件，登记到 AppManager
 */
public abstract class BaseActivity extends AppCompatActivity {
    public Context mContext;

    public abstract int initLayout();

    public abstract void initView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getInstance().addActivity(this);
        setContentView(initLayout());
        initView();
    }

    public void startAty(Class<? extends Activity> cls) {
        startActivity(new Intent(this, cls));
    }

    public void finishAty() {
        KeyBoardUtils.hideSoftKeyBoard(this);
        AppManager.getInstance().finishActivity(this);
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 取 Intent 参数，按默认值的类型转换（如传入 Integer、按 Long 读取）
     */
    @SuppressWarnings("unchecked")
    public <T> T getIntent(String key, T def) {
        Bundle extras = getIntent().getExtras();
        Object value = extras == null ? null : extras.get(key);
        // No conversion is possible when the extra or the default is missing: an absent extra
        // returns def, otherwise the raw value is cast unchecked.
        if (value == null || def == null) {
            return value == null ? def : (T) value;
        }
        if (def instanceof Long && value instanceof Number) {
            // Numbers convert across boxed types. For example, an Integer 5 read with default 0L
            // returns Long 5.
            return (T) Long.valueOf(((Number) value).longValue());
        } else if (def instanceof Integer && value instanceof Number) {
            return (T) Integer.valueOf(((Number) value).intValue());
        } else if (def instanceof Double && value instanceof Number) {
            return (T) Double.valueOf(((Number) value).doubleValue());
        } else if (def instanceof String) {
            // Any value becomes its string form, so Integer 3 gives "3".
            return (T) String.valueOf(value);
        } else if (def instanceof Boolean && value instanceof String) {
            return (T) Boolean.valueOf((String) value);
        }
        // Other mismatches return the default instead of throwing ClassCastException.
        return def.getClass().isInstance(value) ? (T) value : def;
    }
}
