package com.syredor.android.baiduspeech.recog;

/** What a speech recognition reports, in order: ready, partial texts, then the final texts or an error, then exit. */
public interface IRecogListener {
    void onAsrReady();

    /**
     * The arrays may be empty; the listeners here use only the first entry.
     */
    void onAsrPartialResult(String[] results);

    void onAsrFinalResult(String[] results);

    void onAsrFinishError(int errorCode, String descMessage);

    void onAsrExit();
}
