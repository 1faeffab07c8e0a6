// Stand-in for the game's matrix stack, so that the mod builds and runs here; it holds one identity entry.
package net.minecraft;

import org.joml.Matrix4f;

/** Matrix stack with a single entry. */
public final class class_4587 {
    private final Entry entry = new Entry();

    /** The top entry. */
    public Entry method_23760() {
        return entry;
    }

    /** One entry of the stack. */
    public static final class Entry {
        private final Matrix4f position = new Matrix4f();

        /** The position matrix. */
        public Matrix4f method_23761() {
            return position;
        }
    }
}
