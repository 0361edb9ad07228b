/*
 * Attaches behaviour to a CarNumEditText. A text watcher reports the whole plate text to the
 * listener after every change, and a click on the box while it is empty opens a list of province
 * characters. Picking one writes that character into the box, which fires the watcher in turn.
 */
package com.syredor.android.supervision.carnumkey;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Plate keyboard of a CarNumEditText: an empty plate starts with the province, picked from a list;
 * every change of the plate goes to the listener.
 */
public class CarNumHelper {
    private static final String[] PROVINCES = {"京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘", "皖", "鲁",
            "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽", "贵", "粤", "青", "藏", "川", "宁", "琼"};
    private final CarNumEditText editText;

    public CarNumHelper(CarNumEditText editText, IKeyboardListener listener) {
        this.editText = editText;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires for typed and programmatic changes alike, so picking 京 from the list
                // reports "京".
                listener.onNewInput(s.toString());
            }
        });
        editText.setOnClickListener(v -> {
            // The list opens only on an empty box; once any character is there, a click does
            // nothing extra.
            if (TextUtils.isEmpty(editText.getText())) {
                new AlertDialog.Builder(editText.getContext())
                        .setItems(PROVINCES, (dialog, which) -> {
                            // which is the index of the tapped entry in PROVINCES, and setText
                            // replaces any text already there.
                            editText.setText(PROVINCES[which]);
                            // Moves the caret to the end so typing continues after the province.
                            editText.setSelection(editText.length());
                        })
                        .show();
            }
        });
    }

    public void setEnabled(boolean enabled) {
        // A disabled box takes neither typing nor clicks, so the province list cannot open either.
        editText.setEnabled(enabled);
    }
}
