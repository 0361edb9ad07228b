// Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang.wheelpicker): the option the user confirmed.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionPickedListener {
    void onOptionPicked(int position, Object item);
}
