// Stand-in for the game's shader uniform, so that the mod builds and runs here; it only keeps its values.
package net.minecraft;

/** Shader uniform: keeps the floats last set. */
public final class class_284 {
    float[] values = new float[0];

    /** Sets two floats. */
    public void method_1255(float x, float y) {
        values = new float[] {x, y};
    }

    /** Sets four floats. */
    public void method_35657(float a, float b, float c, float d) {
        values = new float[] {a, b, c, d};
    }
}
