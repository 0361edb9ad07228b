/*
 * Wraps one speech engine event manager made for "asr". start, cancel and release send commands to
 * the engine. engineListener parses each event's JSON params and calls the matching IRecogListener
 * method. The listener given at construction can be replaced with setEventListener, and release
 * unregisters from the engine and drops it.
 */
package com.syredor.android.baiduspeech.recog;

import android.content.Context;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The speech recognizer: starts, stops and cancels recognitions of the speech engine and turns the engine's
 * events into the IRecogListener reports.
 */
public class MyRecognizer {
    private final EventManager asr;
    /**
     * Becomes null after release; events that come later are dropped.
     */
    private IRecogListener listener;
    private final EventListener engineListener = new EventListener() {
        @Override
        public void onEvent(String name, String params, byte[] data, int offset, int length) {
            if (listener == null) {
                return;
            }
            try {
                // Missing or empty params are read as an empty object, so the opt lookups below
                // give their defaults.
                JSONObject json = new JSONObject(params == null || params.isEmpty() ? "{}" : params);
                switch (name) {
                    case "asr.ready":
                        listener.onAsrReady();
                        break;
                    case "asr.partial":
                        String[] results = results(json);
                        // Partial and final texts come in the same event, and only result_type
                        // tells them apart.
                        if ("final_result".equals(json.optString("result_type"))) {
                            listener.onAsrFinalResult(results);
                        } else {
                            listener.onAsrPartialResult(results);
                        }
                        break;
                    case "asr.finish":
                        // A finish without an error code reports nothing here, because success has
                        // already come through final_result.
                        if (json.optInt("error") != 0) {
                            listener.onAsrFinishError(json.optInt("error"), json.optString("desc"));
                        }
                        break;
                    case "asr.exit":
                        listener.onAsrExit();
                        break;
                    default:
                        break;
                }
            } catch (JSONException e) {
                // Params that are not valid JSON are reported as error −1.
                listener.onAsrFinishError(-1, "事件数据错误");
            }
        }
    };

    public MyRecognizer(Context context, IRecogListener listener) {
        this.listener = listener;
        // Uses the application context, so the engine keeps no reference to the screen that made
        // it.
        asr = EventManagerFactory.create(context.getApplicationContext(), "asr");
        asr.registerListener(engineListener);
    }

    public void setEventListener(IRecogListener listener) {
        this.listener = listener;
    }

    public void start(Map<String, Object> params) {
        // The map is sent as a JSON object, so its values must be ones JSONObject can write.
        asr.send("asr.start", new JSONObject(params).toString(), null, 0, 0);
    }

    public void cancel() {
        asr.send("asr.cancel", "{}", null, 0, 0);
    }

    public void release() {
        // Any running recognition is cancelled before the engine listener is unregistered.
        cancel();
        asr.unregisterListener(engineListener);
        listener = null;
    }

    private static String[] results(JSONObject json) {
        JSONArray array = json.optJSONArray("results_recognition");
        // A missing results array gives an empty array, not null.
        String[] out = new String[array == null ? 0 : array.length()];
        for (int i = 0; i < out.length; i++) {
            out[i] = array.optString(i);
        }
        return out;
    }
}
