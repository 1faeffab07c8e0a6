/*
 * Static clamp of floats into [0, 1].
 */
package com.example.gui;

/** Easing helpers for GUI animation. */
public final class Easing {

    private Easing() {}

    /** The value clamped to [0, 1]. */
    public static float clamp01(float value) {
        // NaN comes back as NaN.
        return value < 0f ? 0f : Math.min(1f, value);
    }
}
