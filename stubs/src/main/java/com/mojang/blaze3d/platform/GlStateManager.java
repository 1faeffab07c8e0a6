// Stand-in for the game's GL state class, so that the mod builds here; it holds only the blend factors.
package com.mojang.blaze3d.platform;

/** GL state: here only the blend factors. */
public final class GlStateManager {
    private GlStateManager() {}

    /** Source blend factors. */
    public enum class_4535 {
        /** Factor one. */
        ONE
    }

    /** Destination blend factors. */
    public enum class_4534 {
        /** Factor one minus the source alpha. */
        ONE_MINUS_SRC_ALPHA
    }
}
