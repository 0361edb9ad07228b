/*
 * Passes every recognition report on to each listener in the list, in the order they were added.
 * Screens join and leave with addListener and removeListener.
 */
package com.syredor.android.baiduspeech.recog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands every recognition report on to all the listeners added. */
public class ChainRecogListener implements IRecogListener {
    /**
     * A copy-on-write list, so a listener may add or remove listeners during a report. Each report
     * runs over the list as it stood when that report began.
     */
    private final List<IRecogListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(IRecogListener listener) {
        // The same listener added twice gets each report twice.
        listeners.add(listener);
    }

    public void removeListener(IRecogListener listener) {
        // Removes one entry of the listener; it does nothing if the listener is not in the list.
        listeners.remove(listener);
    }

    @Override
    public void onAsrReady() {
        for (IRecogListener l : listeners) {
            l.onAsrReady();
        }
    }

    @Override
    public void onAsrPartialResult(String[] results) {
        for (IRecogListener l : listeners) {
            l.onAsrPartialResult(results);
        }
    }

    @Override
    public void onAsrFinalResult(String[] results) {
        for (IRecogListener l : listeners) {
            l.onAsrFinalResult(results);
        }
    }

    @Override
    public void onAsrFinishError(int errorCode, String descMessage) {
        for (IRecogListener l : listeners) {
            l.onAsrFinishError(errorCode, descMessage);
        }
    }

    @Override
    public void onAsrExit() {
        for (IRecogListener l : listeners) {
            l.onAsrExit();
        }
    }
}
