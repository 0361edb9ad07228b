// Stand-in for the speech engine's event callback (the engine is an outside service): name, JSON params.
package com.baidu.speech;

public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}
