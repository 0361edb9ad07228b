package com.syredor.android.baiduspeech.dialog;

import com.syredor.android.baiduspeech.recog.ChainRecogListener;
import com.syredor.android.baiduspeech.recog.MyRecognizer;

import java.util.Map;

/** What the speech dialog works with: the recognizer, the listener chain it reports to, and the start params. */
public class DigitalDialogInput {
    private final MyRecognizer myRecognizer;
    private final ChainRecogListener listener;
    private final Map<String, Object> startParams;

    /**
     * The params map is held as given, so later changes to it reach the next start.
     */
    public DigitalDialogInput(MyRecognizer myRecognizer, ChainRecogListener listener, Map<String, Object> startParams) {
        this.myRecognizer = myRecognizer;
        this.listener = listener;
        this.startParams = startParams;
    }

    public MyRecognizer getMyRecognizer() {
        return myRecognizer;
    }

    /**
     * The dialog adds itself to this chain while it is open and removes itself in onDestroy.
     */
    public ChainRecogListener getListener() {
        return listener;
    }

    public Map<String, Object> getStartParams() {
        return startParams;
    }
}
