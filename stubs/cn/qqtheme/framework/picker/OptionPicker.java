// Stand-in for AndroidPicker 1.x (cn.qqtheme.framework): a SinglePicker of texts.
package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.List;

public class OptionPicker extends SinglePicker<String> {
    private OnOptionPickListener onOptionPickListener;

    public OptionPicker(Activity activity, List<String> items) {
        super(activity, items);
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        onOptionPickListener = listener;
    }

    @Override
    protected void onPicked(int index, String item) {
        super.onPicked(index, item);
        if (onOptionPickListener != null) onOptionPickListener.onOptionPicked(index, item);
    }

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }
}
