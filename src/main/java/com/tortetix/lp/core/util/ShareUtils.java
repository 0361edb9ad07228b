/*
 * Shows a share dialog whose three items forward taps to caller callbacks, and builds WeChat
 * SendMessageToWX requests sent through the application's wxapi. The requests carry either a web
 * page, with a thumbnail from a resource or downloaded from a URL, or a full image. When WeChat is
 * not installed, each sharing method shows a toast instead.
 */
package com.tortetix.lp.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.tortetix.lp.R;
import com.tortetix.lp.core.RoadApplication;
import com.tortetix.lp.core.view.dialog.ShareDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * 用于社交分享
 */
public class ShareUtils {

    /**
     * 显示分享的dialog
     */
    public static void showShareDialog(Context mContext, final onShareQQListener onShareQQListener,
                                       final onShareWeChatFriendListener onShareWeChatFriendListener,
                                       final onShareWeChatSpaceListener onShareWeChatSpaceListener) {
        // The callbacks are not null-checked, so each one must be non-null before its dialog item
        // is tapped.
        ShareDialog shareDialog = ShareDialog.show(mContext, true);
        shareDialog.setQQClickListener(new ShareDialog.OnQQClickListener() {
            @Override
            public void onItemClick(View view) {
                onShareQQListener.onQQ();
            }
        });
        shareDialog.setWeChatFriendClickListener(new ShareDialog.OnWeChatFriendClickListener() {
            @Override
            public void onItemClick(View view) {
                onShareWeChatFriendListener.onWeChatFriend();
            }
        });
        shareDialog.setWeChatSpaceClickListener(new ShareDialog.OnWeChatSpaceClickListener() {
            @Override
            public void onItemClick(View view) {
                onShareWeChatSpaceListener.onWeChatSpace();
            }
        });
    }

    public interface onShareQQListener {
        void onQQ();
    }

    public interface onShareWeChatFriendListener {
        void onWeChatFriend();
    }

    public interface onShareWeChatSpaceListener {
        void onWeChatSpace();
    }

    /**
     * These values are passed unchanged as req.scene by the sharing methods below.
     */
    public static final int SHARE_TO_WX_FRIEND = 0;        //分享到好友或聊天
    public static final int SHARE_TO_WX_SPACE = 1;         //分享到朋友圈

    /**
     * The thumbnail comes from a drawable resource id, decoded and turned into bytes by
     * Utils.Bitmap2Bytes.
     */
    public static void sharePageToWx(Context context,
                                     String webPageUrl,
                                     String title,
                                     String description,
                                     int bitmapRes,
                                     int toShare){
        if (RoadApplication.getInstance().wxapi.isWXAppInstalled()){
            //1.初始化一个WXWebpageObject，填写url
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = webPageUrl;

            //2.用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = description;
            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), bitmapRes);
            msg.thumbData = Utils.Bitmap2Bytes(thumb);

            //3.构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "";
            req.message = msg;
            // toShare goes straight into scene, so it should be SHARE_TO_WX_FRIEND or
            // SHARE_TO_WX_SPACE.
            req.scene = toShare;

            //4.调用api接口，发送数据到微信
            RoadApplication.getInstance().wxapi.sendReq(req);
        }else {
            ToastUtils.getInstance().toast("请先安装微信");
        }
    }

    /**
     * 分享页面，缩略图从网络地址加载，加载失败时使用应用图标
     */
    public static void sharePageToWx(final Context context,
                                     final String webPageUrl,
                                     final String title,
                                     final String description,
                                     String bitmapUrl,
                                     final int toShare){
        // Here the request is built and sent inside the image callback, so this method returns
        // before the share is actually sent.
        if (RoadApplication.getInstance().wxapi.isWXAppInstalled()){
            //1.初始化一个WXWebpageObject，填写url
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = webPageUrl;

            //2.用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
            final WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = description;
            BitmapUtils bitmapUtils = new BitmapUtils();
            bitmapUtils.getImage(bitmapUrl, new BitmapUtils.HttpCallBackListener() {
                @Override
                public void onFinish(Bitmap bitmap) {
                    // A null bitmap, whether from a download that finished empty or from onError,
                    // falls back to the launcher icon as the thumbnail.
                    if (null!=bitmap){
                        msg.thumbData = Utils.bmpToByteArray(bitmap,true);
                    }else {
                        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                        msg.thumbData = Utils.Bitmap2Bytes(thumb);
                    }

                    //3.构造一个Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = "";
                    req.message = msg;
                    req.scene = toShare;

                    //4.调用api接口，发送数据到微信
                    RoadApplication.getInstance().wxapi.sendReq(req);
                }

                @Override
                public void onError(Exception e) {
                    // Errors are routed through onFinish(null), so the share is still sent, using
                    // the fallback icon.
                    onFinish(null);
                }
            });

        }else {
            ToastUtils.getInstance().toast("请先安装微信");
        }
    }

    public static void sharePageToQQ(String webPageUrl, String title, String drawableUrl, String description){

    }

    /**
     * Sends the whole resource image, together with a 100x100 thumbnail made from it.
     */
    public static void sharePictureToWx(Context context,
                                        int bitmapRes,
                                        int toShare){
        if (RoadApplication.getInstance().wxapi.isWXAppInstalled()){

            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), bitmapRes);
            WXImageObject imgObj = new WXImageObject(bmp);

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;

            //设置缩略图
            int THUMB_SIZE = 100;
            // Both sides are scaled to 100, ignoring aspect ratio, so a 200x100 image gets a
            // stretched square thumbnail.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
            msg.thumbData = Utils.Bitmap2Bytes(thumbBmp);
            // Only the thumbnail is recycled, after its bytes are copied into thumbData; the full
            // bitmap is kept because imgObj was built from it.
            thumbBmp.recycle();

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "";
            req.message = msg;
            req.scene = toShare;

            if (RoadApplication.getInstance().wxapi!=null){
                RoadApplication.getInstance().wxapi.sendReq(req);
            }

        }else {
            ToastUtils.getInstance().toast("请先安装微信");
        }
    }

}
