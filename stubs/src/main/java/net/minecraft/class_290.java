// Stand-in for the game's vertex formats, so that the mod builds and runs here.
package net.minecraft;

/** The vertex formats. */
public final class class_290 {
    /** Position, texture coordinate and colour. */
    public static final class_293 field_1575 = new class_293();

    private class_290() {}
}
