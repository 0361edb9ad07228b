/*
 * Restricts an EditText to licence-plate input: bind sets a capitals keyboard and installs a
 * filter that upper-cases typed text, drops anything outside A–Z, 0–9 and the listed characters,
 * and then caps the length at 8.
 */
package com.tortetix.lp.core.view.vehicleedittext;

import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

import java.util.Locale;

/**
 * 车牌号输入：字母转大写，只保留省份简称、字母和数字，最多 8 位（新能源车牌）
 */
public class VehicleKeyboardHelper {
    private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领警学港澳挂";

    public static void bind(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            StringBuilder sb = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = Character.toUpperCase(source.charAt(i));
                if ((c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || PROVINCES.indexOf(c) >= 0) {
                    sb.append(c);
                }
            }
            String result = sb.toString().toUpperCase(Locale.ROOT);
            // Returning null keeps the source text unchanged, while returning the rebuilt string
            // replaces it. For example, pasting "ab-1" gives "AB1".
            return result.equals(source.subSequence(start, end).toString()) ? null : result;
        }, new InputFilter.LengthFilter(8)});
    }
}
