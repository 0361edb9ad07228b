/*
 * Builds a styled dialog from a fixed layout with a title, an optional content view and two
 * buttons. The Builder only records settings. create() makes a new BaseDialog, fills the layout's
 * title, content frame and buttons from those settings, and returns the dialog without showing it.
 */
package com.syredor.android.WisdomRoad.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syredor.android.WisdomRoad.R;

/**
 * A dialog with a title, the caller's view and a cancel / confirm pair of buttons, made by its Builder.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.Dialog);
        // The layout is set here so that create() can look up its views right after construction.
        setContentView(R.layout.dialog_base);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private View view;
        private boolean negativeShow = true;
        private String positiveText;
        private View.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /** whether the cancel button shows (it closes the dialog) */
        public Builder setNegativeBtnShow(boolean show) {
            this.negativeShow = show;
            return this;
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public BaseDialog create() {
            final BaseDialog dialog = new BaseDialog(context);
            ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
            if (view != null) {
                ((FrameLayout) dialog.findViewById(R.id.dialog_content)).addView(view);
            }
            TextView negative = dialog.findViewById(R.id.dialog_negative);
            // Hidden means GONE, so the button takes no space.
            negative.setVisibility(negativeShow ? View.VISIBLE : View.GONE);
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel only closes the dialog and never calls the positive listener.
                    dialog.dismiss();
                }
            });
            TextView positive = dialog.findViewById(R.id.dialog_positive);
            // Without text, the button keeps the layout's own label.
            if (positiveText != null) {
                positive.setText(positiveText);
            }
            // A caller's listener replaces the default dismissal, so it must call dismiss() itself
            // to close the dialog.
            positive.setOnClickListener(positiveListener != null ? positiveListener : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            return dialog;
        }
    }
}
