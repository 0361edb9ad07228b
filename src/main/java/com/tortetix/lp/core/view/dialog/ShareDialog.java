/*
 * Bottom sheet with three share targets and a cancel button. show builds, positions and shows the
 * dialog and slides the panel up. Each target click calls its listener, if one is set, and then
 * slides the panel down, after which DialogAnimUtils dismisses the dialog.
 */
package com.tortetix.lp.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.tortetix.lp.R;
import com.tortetix.lp.core.view.dialog.anim.DialogAnimUtils;

/**
 * 分享方式底部弹窗：QQ、微信好友、朋友圈
 */
public class ShareDialog extends Dialog {
    /**
     * These are read from the dialog when an item is clicked, not captured in show, so the setters
     * still work when called on the returned dialog after show.
     */
    private OnQQClickListener qqClickListener;
    private OnWeChatFriendClickListener weChatFriendClickListener;
    private OnWeChatSpaceClickListener weChatSpaceClickListener;

    public ShareDialog(Context context) {
        super(context);
    }

    /**
     * cancelable governs both the back key and taps outside the panel.
     */
    public static ShareDialog show(Context context, boolean cancelable) {
        final ShareDialog dialog = new ShareDialog(context);
        dialog.setContentView(R.layout.dialog_share);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        // Bottom gravity, full width, content height and no window background make the window hug
        // the panel at the screen's bottom edge.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawable(null);
        // The panel is looked up once and shared by all four click handlers and the enter
        // animation.
        final View layout = dialog.findViewById(R.id.bottom_dialog_layout);
        dialog.findViewById(R.id.tv_share_qq).setOnClickListener(v -> {
            if (dialog.qqClickListener != null) {
                dialog.qqClickListener.onItemClick(v);
            }
            DialogAnimUtils.slideToDown(dialog, layout);
        });
        dialog.findViewById(R.id.tv_share_wechat_friend).setOnClickListener(v -> {
            if (dialog.weChatFriendClickListener != null) {
                dialog.weChatFriendClickListener.onItemClick(v);
            }
            DialogAnimUtils.slideToDown(dialog, layout);
        });
        dialog.findViewById(R.id.tv_share_wechat_space).setOnClickListener(v -> {
            if (dialog.weChatSpaceClickListener != null) {
                dialog.weChatSpaceClickListener.onItemClick(v);
            }
            DialogAnimUtils.slideToDown(dialog, layout);
        });
        // Cancel slides the panel out without calling any listener.
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> DialogAnimUtils.slideToDown(dialog, layout));
        dialog.show();
        DialogAnimUtils.slideToUp(layout);
        return dialog;
    }

    /**
     * Passing null removes the handler; that item then only closes the dialog.
     */
    public void setQQClickListener(OnQQClickListener listener) {
        this.qqClickListener = listener;
    }

    public void setWeChatFriendClickListener(OnWeChatFriendClickListener listener) {
        this.weChatFriendClickListener = listener;
    }

    public void setWeChatSpaceClickListener(OnWeChatSpaceClickListener listener) {
        this.weChatSpaceClickListener = listener;
    }

    public interface OnQQClickListener {
        void onItemClick(View view);
    }

    public interface OnWeChatFriendClickListener {
        void onItemClick(View view);
    }

    public interface OnWeChatSpaceClickListener {
        void onItemClick(View view);
    }
}
