/*
 * Runs one speech recognition while on screen, with the recognizer, listener chain and start
 * params given through the static setInput before the activity starts. onCreate builds a status
 * line and a button, joins the input's listener chain and then starts the recognizer. The reports
 * update the status and play sounds. A final result closes with RESULT_OK, while an error leaves
 * the dialog open. The finished flag decides whether closing must cancel the recognizer, and
 * onDestroy leaves the chain.
 */
package com.syredor.android.baiduspeech.dialog;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syredor.android.baiduspeech.R;
import com.syredor.android.baiduspeech.recog.IRecogListener;


/**
 * The speech input dialog: runs one recognition with the input set beforehand (setInput), shows its state
 * and texts, and closes with RESULT_OK or, on an error or cancel, without.
 * The recognition also reports to the input's listener chain, so the calling screen gets the texts too.
 */
public class BaiduASRDigitalDialog extends Activity implements IRecogListener {
    /**
     * Static, so every instance of the dialog uses the input from the most recent setInput call.
     */
    private static DigitalDialogInput input;
    private TextView status;
    private Button button;
    /**
     * Set once the recognition is over, or when there is nothing to run; after that, closing need
     * not cancel anything.
     */
    private boolean finished;

    public static void setInput(DigitalDialogInput digitalDialogInput) {
        input = digitalDialogInput;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bdspeech_digital_layout);
        LinearLayout tips = findViewById(R.id.tips_container);
        findViewById(R.id.dialog_linear).setBackgroundResource(R.drawable.bdspeech_digital_bg);
        status = new TextView(this);
        status.setPadding(32, 32, 32, 32);
        status.setTextColor(0xFFFFFFFF);
        status.setText("正在启动语音识别…");
        tips.addView(status);
        button = new Button(this);
        button.setText("取消");
        button.setBackgroundResource(R.drawable.bdspeech_btn_normal);
        button.setTextColor(0xFFFFFFFF);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an unfinished recognition is cancelled, so the button also closes after an
                // error or when no input was set.
                if (!finished) {
                    input.getMyRecognizer().cancel();
                    sound(R.raw.bdspeech_recognition_cancel);
                }
                finish();
            }
        });
        tips.addView(button);
        // With no input the dialog only shows that recognition is not ready, and finished keeps
        // the button from reaching the recognizer.
        if (input == null) {
            status.setText("语音识别未就绪");
            finished = true;
            return;
        }
        // The dialog joins the chain before the start, so the ready report cannot come before it
        // is listening.
        input.getListener().addListener(this);
        input.getMyRecognizer().start(input.getStartParams());
    }

    @Override
    public void onAsrReady() {
        sound(R.raw.bdspeech_recognition_start);
        status.setText("请说话");
    }

    @Override
    public void onAsrPartialResult(String[] results) {
        // Shows the first candidate text, or nothing when the engine gave none.
        status.setText(results.length > 0 ? results[0] : "");
    }

    @Override
    public void onAsrFinalResult(String[] results) {
        finished = true;
        sound(R.raw.bdspeech_recognition_success);
        // Only the outcome is returned; the texts reach the caller through the listener chain.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onAsrFinishError(int errorCode, String descMessage) {
        finished = true;
        sound(R.raw.bdspeech_recognition_error);
        // The dialog stays open with the code and message, and the button now only closes it.
        status.setText("未能识别（" + errorCode + "）：" + descMessage);
        button.setText("关闭");
    }

    @Override
    public void onAsrExit() {
        finished = true;
    }

    private void sound(int raw) {
        // MediaPlayer.create returns null when the sound cannot be prepared; the sound is then
        // skipped.
        MediaPlayer player = MediaPlayer.create(this, raw);
        if (player != null) {
            // Each player frees itself when its sound ends, so repeated sounds leave no players
            // behind.
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the chain stops reports to a closed screen. A recognition still running, for
        // example when the user leaves with the back key, is cancelled.
        if (input != null) {
            input.getListener().removeListener(this);
            if (!finished) {
                input.getMyRecognizer().cancel();
            }
        }
    }
}
