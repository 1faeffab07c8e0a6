// Stand-in for the game's set of shader defines, so that the mod builds and runs here.
package net.minecraft;

/** Shader defines. */
public final class class_10149 {
    /** The empty set of defines. */
    public static final class_10149 field_53930 = new class_10149();
}
