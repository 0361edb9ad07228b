/*
 * Edits one text value: the intent's "title" labels the screen and "str" seeds the input box.
 * Submitting non-empty text posts a plain EventBusMessage whose code is the title and whose
 * message is the text, then closes the screen, so receivers tell fields apart by the title string.
 */
package com.syredor.android.supervision.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.utils.EventBusMessage;
import com.syredor.android.supervision.ActivityCleanEventEditTextBinding;
import com.syredor.android.supervision.base.TBaseActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * 输入文本框
 */
public class CleanEventEditTextActivity extends TBaseActivity {
    private ActivityCleanEventEditTextBinding binding;

    private String title;
    private String str;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityCleanEventEditTextBinding) setBinding(this, R.layout.activity_clean_event_edit_text);
        EventBus.getDefault().register(this);
        initViews();

    }

    private void initViews() {
        title = getIntent().getStringExtra("title");
        str = getIntent().getStringExtra("str");
        initTitle(this, title);
        binding.appCompatEditText.setText(str);
        binding.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows a prompt built from the title and keeps the screen open.
                if (TextUtils.isEmpty(binding.appCompatEditText.getText())) {
                    Toast.makeText(CleanEventEditTextActivity.this, "请输入" + title, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Not sticky: only subscribers registered at this moment receive it.
                EventBus.getDefault().post(new EventBusMessage(title, binding.appCompatEditText.getText() + ""));
                finish();
            }
        });
    }

    /**
     * Empty body; messages reaching this screen are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(EventBusMessage message) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
