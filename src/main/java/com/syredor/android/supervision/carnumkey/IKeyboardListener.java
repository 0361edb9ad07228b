/*
 * Contract for receiving each new input string as a single call.
 */
package com.syredor.android.supervision.carnumkey;

public interface IKeyboardListener {

    void onNewInput(String newInput);
}
