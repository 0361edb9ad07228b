/*
 * Takes typed ID details and returns them to the caller. initView titles the screen from the type
 * extra. The confirm button checks the input, packs it into an IdCardBean as JSON, echoes position
 * and type so the caller can match the data to its slot, and finishes.
 */
package com.tortetix.lp.module.scanner.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tortetix.lp.R;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.module.base.BaseActivity;
import com.tortetix.lp.module.lpcase.bean.IdCardBean;

/**
 * 证件信息采集。证件识别（OCR）引擎不在本项目中，这里由用户照证件录入姓名、证件号和住址，
 * 与识别结果一样以结果码 998 返回 extra "info"（IdCardBean 的 JSON），并带回 "position"、"type"
 */
public class ScannerActivity extends BaseActivity {
    /**
     * Sent as the result code itself rather than RESULT_OK, so callers must compare against this
     * value.
     */
    public static final int RESULT_ID_CARD = 998;

    @Override
    public int initLayout() {
        return R.layout.activity_scanner;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent("type", 0) == 0 ? "当事人证件" : "委托人证件");
        findViewById(R.id.iv_back).setOnClickListener(v -> finishAty());
        EditText edName = findViewById(R.id.ed_name);
        EditText edCardNumber = findViewById(R.id.ed_card_number);
        EditText edAddress = findViewById(R.id.ed_address);
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // Name and card number are required; address is optional and is sent as typed,
            // possibly empty.
            if (TextUtil.isEmpty(edName.getText().toString()) || TextUtil.isEmpty(edCardNumber.getText().toString())) {
                ToastUtils.getInstance().toast("请填写姓名和证件号");
                return;
            }
            IdCardBean bean = new IdCardBean();
            bean.name = edName.getText().toString().trim();
            bean.cardNumber = edCardNumber.getText().toString().trim();
            bean.address = edAddress.getText().toString().trim();
            Intent data = new Intent();
            data.putExtra("info", new Gson().toJson(bean));
            // Both extras default to 0 when the caller omitted them, the same 0 that selects the
            // 当事人 title.
            data.putExtra("position", getIntent("position", 0));
            data.putExtra("type", getIntent("type", 0));
            setResult(RESULT_ID_CARD, data);
            finishAty();
        });
    }
}
