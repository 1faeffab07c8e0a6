// Stand-in for the game's vertex format, so that the mod builds and runs here.
package net.minecraft;

/** Vertex format. */
public final class class_293 {
    /** Draw modes. */
    public enum class_5596 {
        /** Quads, four vertices each. */
        field_27382
    }
}
