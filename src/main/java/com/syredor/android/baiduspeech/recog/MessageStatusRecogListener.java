package com.syredor.android.baiduspeech.recog;

import android.os.Handler;
import android.os.Message;

/**
 * Reports recognition states as messages to a handler: what is the state; a finished recognition (arg2 1)
 * carries its text as obj, the result between ” quotes or the error with its code.
 */
public class MessageStatusRecogListener implements IRecogListener {
    public static final int STATUS_READY = 3;
    public static final int STATUS_PARTIAL = 5;
    public static final int STATUS_FINISHED = 6;
    public static final int STATUS_EXIT = 7;

    private final Handler handler;

    public MessageStatusRecogListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onAsrReady() {
        send(STATUS_READY, false, "引擎就绪，可以开始说话");
    }

    @Override
    public void onAsrPartialResult(String[] results) {
        send(STATUS_PARTIAL, false, "临时识别结果，结果是”" + (results.length > 0 ? results[0] : "") + "”");
    }

    @Override
    public void onAsrFinalResult(String[] results) {
        // Results and errors both use STATUS_FINISHED; only the text tells them apart.
        send(STATUS_FINISHED, true, "识别结束，结果是”" + (results.length > 0 ? results[0] : "") + "”");
    }

    @Override
    public void onAsrFinishError(int errorCode, String descMessage) {
        send(STATUS_FINISHED, true, "识别错误, 错误码：" + errorCode + "，" + descMessage);
    }

    @Override
    public void onAsrExit() {
        send(STATUS_EXIT, false, "识别引擎结束并空闲中");
    }

    private void send(int status, boolean finished, String text) {
        // what is the status, arg1 is always 0, arg2 is 1 for a finished recognition, and obj is
        // the text.
        Message msg = Message.obtain(handler, status, 0, finished ? 1 : 0, text);
        // The message is handled on the thread of the handler's looper.
        handler.sendMessage(msg);
    }
}
