// Stand-in for the speech recognition engine, an outside service that can't be had: a recognition started
// with "asr.start" reports that it is ready, then ends with no result ("asr.finish" with error 7), then exits;
// "asr.stop" and "asr.cancel" end a running one. Events arrive on the main thread, as the engine's do.
package com.baidu.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventManagerFactory {
    private EventManagerFactory() {
    }

    public static EventManager create(Context context, String name) {
        return new EventManager() {
            private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
            private final Handler handler = new Handler(Looper.getMainLooper());
            private boolean running;

            @Override
            public void registerListener(EventListener listener) {
                listeners.add(listener);
            }

            @Override
            public void unregisterListener(EventListener listener) {
                listeners.remove(listener);
            }

            @Override
            public void send(String command, String params, byte[] data, int offset, int length) {
                // The params are ignored here, while the real engine reads its recognition
                // settings from them.
                if ("asr.start".equals(command) && !running) {
                    running = true;
                    post("asr.ready", "{}");
                    post("asr.finish", "{\"error\":7,\"sub_error\":7001,\"desc\":\"No recognition result match\"}");
                    post("asr.exit", "{}");
                } else if (("asr.stop".equals(command) || "asr.cancel".equals(command)) && running) {
                    handler.removeCallbacksAndMessages(null);
                    post("asr.exit", "{}");
                }
            }

            private void post(String event, String json) {
                handler.post(() -> {
                    if ("asr.exit".equals(event)) {
                        running = false;
                    }
                    for (EventListener l : listeners) {
                        l.onEvent(event, json, null, 0, 0);
                    }
                });
            }
        };
    }
}
