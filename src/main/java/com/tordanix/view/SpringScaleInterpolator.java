package com.tordanix.view;

import android.view.animation.Interpolator;

/**
 * Overshoots and settles like a spring; a smaller factor gives more swings.
 */
public class SpringScaleInterpolator implements Interpolator {

    private float factor;

    public SpringScaleInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
    }
}
