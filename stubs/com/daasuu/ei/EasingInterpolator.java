// Stand-in for EasingInterpolator (com.daasuu.ei): an animation interpolator following an Ease curve.
package com.daasuu.ei;

import android.view.animation.Interpolator;

public class EasingInterpolator implements Interpolator {
    private final Ease ease;

    public EasingInterpolator(Ease ease) {
        this.ease = ease;
    }

    public Ease getEase() {
        return ease;
    }

    @Override
    public float getInterpolation(float t) {
        float u = 1 - t;
        switch (ease) {
            case QUART_OUT:
                return 1 - u * u * u * u;
            case QUAD_OUT:
            default:
                return 1 - u * u;
        }
    }
}
