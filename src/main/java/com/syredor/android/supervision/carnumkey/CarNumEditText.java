package com.syredor.android.supervision.carnumkey;

import android.content.Context;
import android.text.InputFilter;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The edit box of a plate number: upper case, at most maxCnt characters.
 */
public class CarNumEditText extends AppCompatEditText {

    public CarNumEditText(Context context) {
        super(context);
        setSingleLine();
        setHint("请输入车牌号");
        setFilters(new InputFilter[]{new InputFilter.AllCaps()});
    }

    public void setMaxCnt(int maxCnt) {
        // The new array replaces every filter set before, so AllCaps is listed again or upper
        // casing would be lost.
        setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(maxCnt)});
    }
}
