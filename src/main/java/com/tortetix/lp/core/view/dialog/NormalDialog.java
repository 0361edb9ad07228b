/*
 * Builds a two-button dialog with a title, a confirm button and a cancel button. The Builder holds
 * the texts, color resource ids, listeners, a bold flag and a cancel flag. create() makes a new
 * dialog with the dialog_normal theme, fills dialog_normal's views and connects each button to its
 * listener with BUTTON_POSITIVE or BUTTON_NEGATIVE. Neither button closes the dialog on its own;
 * the listeners must dismiss it.
 */
package com.tortetix.lp.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortetix.lp.R;
import com.tortetix.lp.core.util.TextUtil;

public class NormalDialog extends Dialog {
	
	/**
	 * Static and replaced by each create(); the button handlers use the local dialog, not these
	 * fields.
	 */
	private static TextView tv_confirm;
	private static TextView tv_cancel;
	private static TextView tv_title;


	public NormalDialog(Context context) {
		super(context);
	}

	public NormalDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	
	public static class Builder {
		private Context context;
		private String title;
		private String cancel_btnText;
		private int cancel_btnColor;
		private boolean cancel;
		private DialogInterface.OnClickListener cancel_btnClickListener;
		private DialogInterface.OnClickListener confirm_btnClickListener;
		private String confirm_btnText;
		private int confirm_btnColor;
		private boolean bold;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setCancle(boolean bool) {
			this.cancel = bool;
			return this;
		}

		/**
		 * When bold is true, create() draws the title with fake bold on its Paint.
		 */
		public Builder setTitle(String title, boolean bold) {
			this.title = title;
			this.bold = bold;
			return this;
		}

		public Builder setConfirmButton(String btnText, int btnColor, DialogInterface.OnClickListener listener) {
			this.confirm_btnText = btnText;
			this.confirm_btnColor = btnColor;
			this.confirm_btnClickListener = listener;
			return this;
		}

		public Builder setCancelButton(String btnText,  int btnColor, DialogInterface.OnClickListener listener) {
			this.cancel_btnText = btnText;
            this.cancel_btnColor = btnColor;
			this.cancel_btnClickListener = listener;
			return this;
		}

		public NormalDialog create() {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A final local rather than a static field, so each button handler reports the dialog
			// that this call built.
			final NormalDialog dialog = new NormalDialog(context,R.style.dialog_normal);
			View layout = inflater.inflate(R.layout.dialog_normal, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);

			tv_confirm = layout.findViewById(R.id.tv_confirm);
			tv_cancel = layout.findViewById(R.id.tv_cancel);
			tv_title = layout.findViewById(R.id.tv_title);

			tv_title.setText(TextUtil.isEmptyConvert(title));
			if (this.bold) {
				// Fake bold affects only this new TextView's paint; when bold is false, the
				// layout's text style is left as it is.
				tv_title.getPaint().setFakeBoldText(true);
			}
			tv_confirm.setText(confirm_btnText);
			tv_cancel.setText(cancel_btnText);

			// Colors that were never set stay 0; 0 and -1 both keep the layout's colors.
			if (cancel_btnColor != -1 && cancel_btnColor != 0) {
				tv_cancel.setTextColor(context.getResources().getColor(cancel_btnColor));
			}
			if (confirm_btnColor != -1 && confirm_btnColor != 0) {
				tv_confirm.setTextColor(context.getResources().getColor(confirm_btnColor));
			}


			tv_confirm.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A button with no listener set ignores clicks; the listener is read when the
					// button is clicked, not in create().
					if (confirm_btnClickListener != null) {
						confirm_btnClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
					}

				}
			});
			tv_cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (cancel_btnClickListener != null) {
						cancel_btnClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
					}

				}
			});
			dialog.setContentView(layout);

			// cancel defaults to false, so the dialog stays open on the back key and on outside
			// touches unless setCancle(true) was called.
			if (!cancel) {
				// 设置点击屏幕Dialog不消失
				dialog.setCancelable(false);
			} else {
				//设置点击屏幕Dialog消失
				dialog.setCancelable(true);
			}
			return dialog;
		}


	}

}
