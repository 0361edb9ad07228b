/*
 * Lays one CarNumEditText across the row and offers plain get and set of its text.
 */
package com.syredor.android.supervision.carnumkey;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Plate number field: the plate is typed into one CarNumEditText, which CarNumHelper watches.
 */
public class CarNumView extends LinearLayout {
    private final CarNumEditText editText;

    public CarNumView(Context context) {
        this(context, null);
    }

    public CarNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        editText = new CarNumEditText(context);
        // Width 0 with weight 1 makes the box take the row's full width.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public CarNumEditText getEditText() {
        return editText;
    }

    public void setInputContent(String content) {
        // Null becomes empty text, and the caret ends after the last character.
        editText.setText(content == null ? "" : content);
        editText.setSelection(editText.length());
    }

    public String getInputContent() {
        // Never returns null: a missing Editable reads as "".
        return editText.getText() == null ? "" : editText.getText().toString();
    }
}
