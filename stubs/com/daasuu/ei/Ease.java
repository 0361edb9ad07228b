// Stand-in for EasingInterpolator (com.daasuu.ei): the easing curves the code uses.
package com.daasuu.ei;

public enum Ease {
    /** decelerating, 1 - (1 - t)^2 */
    QUAD_OUT,
    /** decelerating harder, 1 - (1 - t)^4 */
    QUART_OUT
}
