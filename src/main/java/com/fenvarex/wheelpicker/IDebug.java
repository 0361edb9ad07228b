/*
 * Lets a component switch its debug mode with a single boolean setter.
 */
package com.fenvarex.wheelpicker;

public interface IDebug {

    void setDebug(boolean debug);
}
